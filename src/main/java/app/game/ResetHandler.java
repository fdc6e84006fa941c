/*
 * Passes each message 145 unparsed to its MessageHandler's queue; the kind -111 is 145 cast to a
 * byte.
 */
package app.game;

import java.io.ByteArrayInputStream;

import net.valroza.PacketHandler;

class ResetHandler implements PacketHandler {
   final MessageHandler owner;

   ResetHandler(MessageHandler owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(145);
   }

   @Override
   public void handle(ByteArrayInputStream data) {
      this.owner.enqueue((byte)-111, data);
   }
}
