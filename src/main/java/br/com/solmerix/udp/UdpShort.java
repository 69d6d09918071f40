/*
 * Unsigned 16-bit value, read and written as two bytes.
 */
package br.com.solmerix.udp;

import java.nio.ByteBuffer;

public record UdpShort(int value) implements BufferWritable {

  public static UdpShort of(int value) {
    return new UdpShort(value);
  }

  public static Field<UdpShort> field(String name) {
    // Masking with 0xFFFF maps signed shorts to 0..65535, so -1 becomes 65535.
    return buffer -> of(buffer.getShort() & 0xFFFF);
  }

  public void write(ByteBuffer buffer) {
    buffer.putShort((short) value);
  }

}
