/*
 * Encodes a request as tag byte 16 followed by the item id written with writeInt; ItemLoader sends
 * the result as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ItemRefreshRequest implements Packet {

  private int itemId;

  public ItemRefreshRequest(int itemId) {
    this.itemId = itemId;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    // Type 16 takes ResponseHandler's common path, where any nonzero result code shows one item
    // error.
    dos.writeByte(16);
    dos.writeInt(this.itemId);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
