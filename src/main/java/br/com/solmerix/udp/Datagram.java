/*
 * Field values keyed by their field, serialized back to back into one buffer.
 */
package br.com.solmerix.udp;

import java.nio.ByteBuffer;
import java.util.Map;

public record Datagram(Map<Field<?>, BufferWritable> values) implements BufferWritable {

  public <T> T get(Field<T> field) {
    return (T) values.get(field);
  }

  public void write(ByteBuffer buffer) {
    // Values are written in the map's iteration order, so that order sets the byte layout.
    values.values().forEach(value -> value.write(buffer));
  }

}
