/*
 * Encodes a request as tag byte 8 followed by the source slot and then the target slot, each
 * written with writeInt, for ItemLoader to send as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ItemMoveRequest implements Packet {

  private int fromSlot;
  private int toSlot;

  public ItemMoveRequest(int from, int to) {
    this.fromSlot = from;
    this.toSlot = to;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    // For type 8, ResponseHandler gives result codes 1 and 2 separate messages.
    dos.writeByte(8);
    dos.writeInt(this.fromSlot);
    dos.writeInt(this.toSlot);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
