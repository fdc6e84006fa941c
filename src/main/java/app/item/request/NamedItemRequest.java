/*
 * Encodes a request as tag byte 6, the name written with writeUTF and then the amount as an int,
 * for ItemLoader to send as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class NamedItemRequest implements Packet {

  private String name;
  private int amount;

  public NamedItemRequest(String name, int amount) {
    this.name = name;
    this.amount = amount;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    dos.writeByte(6);
    // The name comes before the amount, so a reader must take the string before the int.
    dos.writeUTF(this.name);
    dos.writeInt(this.amount);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
