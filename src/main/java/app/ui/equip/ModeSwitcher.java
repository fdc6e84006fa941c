/*
 * Turns tab choices from the action bar into screen swaps on GamePanel. Each of the four tab
 * methods plays a click sound, except on the first call, which GamePanel's constructor makes.
 * Then, unless the scene already has the target type, it shows loading, releases and clears the
 * old scene, and builds the new one from the overlay's bounds. Choosing the tab already shown
 * changes nothing but the sound.
 */
package app.ui.equip;

import app.game2.GameMain;
import app.ui.skilltree.ActionBarListener;
import audio.SoundEffects;
import engine.Scene;

class ModeSwitcher implements ActionBarListener {
   /**
    * False until the first tab call, so the initial selection made during construction plays no
    * sound.
    */
   private boolean started;
   final GamePanel panel;

   ModeSwitcher(GamePanel panel) {
      this.panel = panel;
   }

   @Override
   public void showState() {
      if (!this.started) {
         this.started = true;
      } else {
         SoundEffects.playSound((byte)4, 1);
      }

      // The instanceof check keeps the current screen when its tab is chosen again.
      if (!(this.panel.scene instanceof MenuCallback)) {
         this.panel.showLoading();
         if (this.panel.scene != null) {
            this.panel.scene.releaseResources();
            this.panel.scene = null;
         }

         // Every screen gets the same bounds, taken from playerData's x, top, span and y.
         this.panel.scene = new MenuCallback(this.panel, this.panel.playerData.getX(), this.panel.playerData.getTop(), this.panel.playerData.getSpan(), this.panel.playerData.getY(), 20);
      }

   }

   @Override
   public void equip() {
      if (!this.started) {
         this.started = true;
      } else {
         SoundEffects.playSound((byte)4, 1);
      }

      if (!(this.panel.scene instanceof EquipScreen)) {
         // Loading starts before the new screen exists, so GamePanel ignores input until the new
         // screen reports visible.
         this.panel.showLoading();
         if (this.panel.scene != null) {
            this.panel.scene.releaseResources();
            this.panel.scene = null;
         }

         this.panel.scene = new EquipScreen(this.panel, this.panel.playerData.getX(), this.panel.playerData.getTop(), this.panel.playerData.getSpan(), this.panel.playerData.getY(), 20);
      }

   }

   @Override
   public void destiny() {
      if (!this.started) {
         this.started = true;
      } else {
         SoundEffects.playSound((byte)4, 1);
      }

      if (!(this.panel.scene instanceof DestinyScreen)) {
         this.panel.showLoading();
         if (this.panel.scene != null) {
            this.panel.scene.releaseResources();
            this.panel.scene = null;
         }

         this.panel.scene = new DestinyScreen(this.panel, this.panel.playerData.getX(), this.panel.playerData.getTop(), this.panel.playerData.getSpan(), this.panel.playerData.getY(), 20);
      }

   }

   @Override
   public void change() {
      if (!this.started) {
         this.started = true;
      } else {
         SoundEffects.playSound((byte)4, 1);
      }

      if (!(this.panel.scene instanceof CastlePanel)) {
         this.panel.showLoading();
         if (this.panel.scene != null) {
            this.panel.scene.releaseResources();
            this.panel.scene = null;
         }

         this.panel.scene = new CastlePanel(this.panel, this.panel.playerData.getX(), this.panel.playerData.getTop(), this.panel.playerData.getSpan(), this.panel.playerData.getY(), 20);
      }

   }

   @Override
   public void exit() {
      SoundEffects.playSound((byte)3, 1);
      GameMain.switchScene((Scene)null);
   }
}
