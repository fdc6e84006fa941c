/*
 * Encodes a request as tag byte 9 followed by one value written with writeInt; ItemLoader sends
 * the result as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ItemIntRequest implements Packet {

  private int value;

  public ItemIntRequest(int value) {
    this.value = value;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    // Type 9 takes ResponseHandler's common path, where any nonzero result code shows one item
    // error.
    dos.writeByte(9);
    dos.writeInt(this.value);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
