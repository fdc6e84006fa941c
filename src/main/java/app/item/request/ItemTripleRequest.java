/*
 * Encodes a request as tag byte 7, the item id as an int, the slot as a byte and the count as an
 * int, for ItemLoader to send as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ItemTripleRequest implements Packet {

  private int itemId;
  private int slot;
  private int count;

  public ItemTripleRequest(int itemId, int slot, int count) {
    this.itemId = itemId;
    this.slot = slot;
    this.count = count;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    dos.writeByte(7);
    dos.writeInt(this.itemId);
    // The slot uses writeByte while its neighbours use writeInt, so the widths and this order must
    // match what the reader expects.
    dos.writeByte(this.slot);
    dos.writeInt(this.count);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
