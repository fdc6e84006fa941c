/*
 * Encodes a request as tag byte 12, the slot written with writeInt and then the value written with
 * writeByte, for ItemLoader to send as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SlotByteRequest implements Packet {

  private int slot;
  private int value;

  public SlotByteRequest(int slot, int value) {
    this.slot = slot;
    this.value = value;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    dos.writeByte(12);
    // The slot is an int but the value is a single writeByte, which is the reverse of the layout
    // SlotCountRequest uses.
    dos.writeInt(this.slot);
    dos.writeByte(this.value);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
