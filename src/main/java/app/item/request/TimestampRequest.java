/*
 * Encodes a request as tag byte 15 followed by the timestamp written with writeLong; ItemLoader
 * sends the result as message 75.
 */
package app.item.request;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TimestampRequest implements Packet {

  private long timestamp;

  public TimestampRequest(long timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public byte[] encode() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataWriter dos = new DataWriter(bos);
    // Type 15 takes ResponseHandler's common path, where any nonzero result code shows one item
    // error.
    dos.writeByte(15);
    dos.writeLong(this.timestamp);
    byte[] result = bos.toByteArray();
    bos.close();
    dos.close();
    return result;
  }
}
