/*
 * Holds one chat message: a kind, a text that is never null, a body that callers may replace, a
 * segment store that setSerial and setColor append to, and an extras store that is created only
 * when the first extra is added.
 */
package game.chat;

public class ChatMessage {
   private int kind;
   private String text = "";
   private String body;
   private MessageStore segments;
   private MessageStore extras;

   public ChatMessage(int kind, String text, String body) {
      if(text == null) {
         text = "";
      }

      this.kind = kind;
      this.text = text;
      this.body = body;
      this.segments = new MessageStore();
   }

   public int getKind() {
      return this.kind;
   }

   public void setBody(String body) {
      this.body = body;
   }

   public String getBody() {
      return this.body;
   }

   public String getText() {
      return this.text;
   }

   public void setSerial(int serial) {
      this.segments.addInt(serial);
   }

   private MessageStore ensureExtras() {
      if(this.extras == null) {
         this.extras = new MessageStore();
      }

      return this.extras;
   }

   public void setColor(int color) {
      this.segments.addColor(color);
   }

   /**
    * Falls back to the text as the only segment when the store reports no entries, so once
    * setSerial or setColor has run the text is not added.
    */
   public MessageStore getSegments() {
      if(this.segments.size() == 0) {
         this.segments.addText(this.text);
      }

      return this.segments;
   }

   public void addExtraText(String extraText) {
      this.ensureExtras().addText(extraText);
   }

   public void addExtraValue(int extraValue) {
      this.ensureExtras().addInt(extraValue);
   }

   public void addExtraFlag(int extraFlag) {
      this.ensureExtras().addColor(extraFlag);
   }

   /**
    * Returns null if no addExtra method has been called.
    */
   public MessageStore getExtras() {
      return this.extras;
   }
}
