/*
 * Encodes a request as tag byte 11, the item id written with writeInt and then the count written
 * with writeByte, for ItemLoader to send as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SlotCountRequest implements Packet {

  private int itemId;
  private int count;

  public SlotCountRequest(int itemId, int count) {
    this.itemId = itemId;
    this.count = count;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    dos.writeByte(11);
    dos.writeInt(this.itemId);
    // The count is written as one byte, unlike the int count in ItemTripleRequest.
    dos.writeByte(this.count);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
