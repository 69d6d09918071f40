/*
 * Decodes one typed value from a ByteBuffer's current position.
 */
package br.com.solmerix.udp;

import java.nio.ByteBuffer;

public interface Field<T> {

  T read(ByteBuffer buffer);

}
