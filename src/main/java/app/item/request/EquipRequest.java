/*
 * Encodes a request as tag byte 14 followed by the slot written with writeByte; ItemLoader sends
 * the result as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class EquipRequest implements Packet {

  private int slot;

  public EquipRequest(int slot) {
    this.slot = slot;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    // Type 14 takes ResponseHandler's common path, where any nonzero result code shows one item
    // error.
    dos.writeByte(14);
    dos.writeByte(this.slot);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
