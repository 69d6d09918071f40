/*
 * Exposes a message's underlying datagram and typed access to its field values.
 */
package br.com.solmerix.udp;

public interface Message {

  Datagram datagram();

  <T extends BufferWritable> T get(Field<T> field);

}
