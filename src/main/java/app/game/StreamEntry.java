/*
 * Holds a byte kind and a message stream for a MessageHandler owner. getKind widens the signed
 * byte, so -111 reads back as -111, not 145.
 */
package app.game;

import java.io.ByteArrayInputStream;

public class StreamEntry {
   final MessageHandler owner;
   private byte kind;
   private ByteArrayInputStream stream;

   public StreamEntry(MessageHandler owner, byte kind, ByteArrayInputStream stream) {
      this.owner = owner;
      this.kind = kind;
      this.stream = stream;
   }

   public short getKind() {
      return (short)this.kind;
   }

   public ByteArrayInputStream getStream() {
      return this.stream;
   }
}
