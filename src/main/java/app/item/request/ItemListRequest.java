/*
 * Encodes a request as tag byte 1 followed by the page written with writeInt; ItemLoader sends the
 * result as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ItemListRequest implements Packet {

  private int page;

  public ItemListRequest(int page) {
    this.page = page;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    // Type 1 takes ResponseHandler's common path, where any nonzero result code shows one item
    // error.
    dos.writeByte(1);
    dos.writeInt(this.page);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
