/*
 * Describes a datagram layout as an ordered field list, used to decode buffers and to assemble
 * datagrams for a caller-supplied factory. builder and add collect fields into a mutable list, and
 * build freezes them with List.copyOf. read and datagramBuilder seed a LinkedHashMap with every
 * field in list order, so later puts keep that order.
 */
package br.com.solmerix.udp;

import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.Function;

public record DatagramSpec(List<Field<?>> fields) {

  public static DatagramSpec builder() {
    return new DatagramSpec(new ArrayList<>());
  }

  public DatagramSpec add(Field<?> field) {
    fields.add(field);
    return this;
  }

  public DatagramSpec build() {
    return new DatagramSpec(List.copyOf(fields));
  }

  public Datagram read(ByteBuffer buffer) {
    Datagram datagram = datagramBuilder(null).datagram();
    // Each field reads from the buffer's current position in turn, so list order must match wire
    // order.
    datagram.values().replaceAll((field, value) -> (BufferWritable) field.read(buffer));
    return datagram;
  }

  public <M> DatagramBuilder<M> datagramBuilder(Function<Datagram, M> factory) {
    Datagram datagram = new Datagram(new LinkedHashMap<>());
    fields.forEach(field -> datagram.values().put(field, null));
    return new DatagramBuilder<>(datagram, factory);
  }

  public record DatagramBuilder<M>(Datagram datagram, Function<Datagram, M> factory) {

    public <T extends BufferWritable> DatagramBuilder<M> put(Field<T> field, T value) {
      datagram.values().put(field, value);
      return this;
    }

    public M build() {
      return factory.apply(datagram);
    }

  }

}
