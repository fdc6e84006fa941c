/*
 * Encodes a request as tag byte 13 followed by two values written with writeInt, first then
 * second, for ItemLoader to send as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ItemSwapRequest implements Packet {

  private int first;
  private int second;

  public ItemSwapRequest(int first, int second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    // For type 13, ResponseHandler gives result codes 1 and 2 separate messages.
    dos.writeByte(13);
    dos.writeInt(this.first);
    dos.writeInt(this.second);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
