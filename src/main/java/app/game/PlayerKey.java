/*
 * Joins the head and tail of a new KeyParts into a key, stores it and returns it. If either part
 * is null, it returns null and leaves the stored key unchanged.
 */
package app.game;

import model.KeyParts;

public class PlayerKey {
   private String key = "";

   public String buildKey() {
      KeyParts parts = new KeyParts();
      String result;
      String head = parts.head();
      result = parts.tail();
      if (head == null) {
         result = null;
      } else if (result != null) {
         this.key = "" + head + "" + result + "";
         result = this.key;
      }

      return result;
   }
}
