/*
 * Common contract for requests that turn themselves into the byte payload ItemLoader sends.
 */
package app.item.request;

import java.io.IOException;

public interface Packet {
  
  byte[] encode() throws IOException;
}
