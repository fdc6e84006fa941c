/*
 * Message handler contract: getMessageId gives the key the handler is registered under, and handle
 * receives the packet after its id byte.
 */
package net.valroza;

import java.io.ByteArrayInputStream;

public abstract interface PacketHandler {
  public abstract String getMessageId();

  public abstract void handle(ByteArrayInputStream packet);
}
