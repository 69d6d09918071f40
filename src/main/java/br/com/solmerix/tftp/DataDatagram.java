/*
 * Represents a TFTP DATA packet as a two-byte opcode, a block number and a payload, laid out in
 * that order by one shared spec. `get` builds a packet from a block number and bytes, and `read`
 * parses one from a buffer through the same spec. Each field reader consumes its own bytes, the
 * opcode reader checks the value, and the payload reader takes the rest.
 */
package br.com.solmerix.tftp;

import br.com.solmerix.udp.BufferWritable;
import br.com.solmerix.udp.Datagram;
import br.com.solmerix.udp.DatagramSpec;
import br.com.solmerix.udp.Field;
import br.com.solmerix.udp.Message;
import br.com.solmerix.udp.UdpShort;

import java.nio.ByteBuffer;

class DataDatagram implements Message {

  public static final Field<OpCode> OPCODE = OpCode.DATA.field();

  public static final Field<UdpShort> BLOCK_NUMBER = UdpShort.field("block");

  public static final Field<Data> DATA = Data.field();

  /**
   * Field order here is the wire order, and DATA must stay last because its reader consumes every
   * remaining byte.
   */
  private static final DatagramSpec SPEC = DatagramSpec.builder()
      .add(OPCODE).add(BLOCK_NUMBER).add(DATA).build();

  private final Datagram datagram;

  private DataDatagram(Datagram datagram) {
    this.datagram = datagram;
  }

  public static DataDatagram get(int blockNumber, byte[] data) {
    // The caller's array is held by reference in `Data`, not copied, so later changes to it alter
    // the packet.
    return builder().put(OPCODE, OpCode.DATA).put(BLOCK_NUMBER, UdpShort.of(blockNumber))
        .put(DATA, Data.wrap(data)).build();
  }

  public static DataDatagram read(ByteBuffer buffer) {
    return new DataDatagram(SPEC.read(buffer));
  }

  private static DatagramSpec.DatagramBuilder<DataDatagram> builder() {
    return SPEC.datagramBuilder(DataDatagram::new);
  }

  @Override
  public Datagram datagram() {
    return datagram;
  }

  @Override
  public <T extends BufferWritable> T get(Field<T> field) {
    return datagram.get(field);
  }

  enum OpCode implements BufferWritable {

    DATA(3);

    private final short code;

    OpCode(int code) {
      // Narrowing to short matches the two-byte `putShort`/`getShort` used on the wire.
      this.code = (short) code;
    }

    Field<OpCode> field() {
      return buffer -> {
        // Reading always consumes two bytes and throws for any other opcode, e.g. a packet
        // starting 0x0004.
        if (buffer.getShort() != code) {
          throw new IllegalArgumentException("not " + this);
        }
        return this;
      };
    }

    public void write(ByteBuffer buffer) {
      buffer.putShort(code);
    }

  }

  record Data(byte[] bytes) implements BufferWritable {

    static Data wrap(byte[] bytes) {
      return new Data(bytes);
    }

    static Field<Data> field() {
      return buffer -> {
        // This takes everything left after the opcode and block, so an empty remainder yields a
        // zero-length payload.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return wrap(bytes);
      };
    }

    public void write(ByteBuffer buffer) {
      buffer.put(bytes);
    }

  }

}
