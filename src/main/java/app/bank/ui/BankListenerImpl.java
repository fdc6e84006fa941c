/*
 * Switches the bank screen between its store and extract panels, and closes the screen on exit. A
 * panel is rebuilt only when the current one is of another type, so tapping the active tab again
 * costs no rebuild.
 */
package app.bank.ui;

import app.bank.BankListener;
import app.game2.GameMain;
import audio.SoundEffects;
import java.io.IOException;

class BankListenerImpl implements BankListener {
   final BankScreen owner;
   /**
    * The first onStore call sets this, and nothing here clears it.
    */
   private boolean busy;

   BankListenerImpl(BankScreen owner) {
      this.owner = owner;
   }

   public void onStore() {
      // the first call plays no sound
      if(!this.busy) {
         this.busy = true;
      } else {
         SoundEffects.playSound((byte)4, 1);
      }

      // The rebuild order is: show the loading overlay, release the old panel, then build the new
      // one from the header bounds. The overlay stays until the new panel reports visible.
      if(!(this.owner.currentPanel instanceof BankWindow)) {
         try {
            GameMain.loader.sendByte((byte)-84);
         } catch (IOException e) {
            e.printStackTrace();
         }

         this.owner.showLoading();
         if(this.owner.currentPanel != null) {
            this.owner.currentPanel.releaseResources();
            this.owner.currentPanel = null;
         }

         this.owner.currentPanel = new BankWindow(this.owner, this.owner.header.getX(), this.owner.header.getTop(), this.owner.header.getSpan(), this.owner.header.getY(), 20);
      }

   }

   public void onExtract() {
      // Extract always plays its sound, and unlike store it sends no byte before building.
      SoundEffects.playSound((byte)4, 1);
      if(!(this.owner.currentPanel instanceof BankPanel)) {
         this.owner.showLoading();
         if(this.owner.currentPanel != null) {
            this.owner.currentPanel.releaseResources();
            this.owner.currentPanel = null;
         }

         this.owner.currentPanel = new BankPanel(this.owner, this.owner.header.getX(), this.owner.header.getTop(), this.owner.header.getSpan(), this.owner.header.getY(), 20);
      }

   }

   /**
    * The scene is removed before its widgets are released. An exception in any step skips the
    * steps after it.
    */
   public void onExit() {
      try {
         SoundEffects.playSound((byte)3, 1);
         GameMain.removeScene(this.owner);
         GameMain.loader.sendByte((byte)-84);
         this.owner.disposeWidgets();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
