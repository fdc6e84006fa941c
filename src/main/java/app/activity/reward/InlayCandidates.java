/*
 * Holds the items offered for inlay and starts loading them. It registers its InlayScanTask before
 * sending message 41, so the reply is caught, and that task later fills candidates.
 */
package app.activity.reward;

import app.game2.GameMain;
import java.util.Vector;

class InlayCandidates {
   final InlayScreen owner;
   public Vector candidates;
   public InlayScanTask scanner;

   public InlayCandidates(InlayScreen owner) {
      super();
      this.owner = owner;
      this.candidates = new Vector();
      this.scanner = new InlayScanTask(this);
      GameMain.loader.registerHandler(this.scanner);

      try {
         GameMain.loader.sendByte((byte)41);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
