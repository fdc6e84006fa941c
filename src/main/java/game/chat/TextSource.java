/*
 * Abstract indexed list of entries, each with text, width, height, an enabled flag and a type
 * byte. RichTextLabel reads it to build inline widgets, and ChatScreen reads it to serialise item
 * tags.
 */
package game.chat;

public abstract class TextSource {
   public abstract int size();

   public abstract String getText(int index);

   public abstract int getWidth(int index);

   public abstract int getHeight(int index);

   public abstract boolean isEnabled(int index);

   public abstract byte getType(int index);

   public abstract boolean containsType(int index);
}
