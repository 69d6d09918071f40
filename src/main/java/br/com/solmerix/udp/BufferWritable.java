/*
 * Contract for values that serialize themselves by appending bytes to a ByteBuffer.
 */
package br.com.solmerix.udp;

import java.nio.ByteBuffer;

public interface BufferWritable {

  void write(ByteBuffer buffer);

}
