/*
 * Encodes a request as tag byte 3 followed by two values written with writeInt, first then second,
 * for ItemLoader to send as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ItemPairRequest implements Packet {

  private int first;
  private int second;

  public ItemPairRequest(int first, int second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    // Type 3 takes ResponseHandler's common path, where any nonzero result code shows one item
    // error.
    dos.writeByte(3);
    dos.writeInt(this.first);
    dos.writeInt(this.second);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
