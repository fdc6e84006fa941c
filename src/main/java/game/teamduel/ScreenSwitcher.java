/*
 * Receives tab selections from the FunctionMenu and swaps TeamMainScreen.activePanel among four
 * panel types, each sized to the owner's background overlay. Every tab method follows the same
 * order: raise the loading animation, release the current panel, clear the reference, then build
 * the new panel. Reselecting the tab already shown does nothing beyond the click sound.
 */
package game.teamduel;

import app.game2.GameMain;
import audio.SoundEffects;
import engine.Scene;
import game.contest.ui.FunctionMenuListener;

class ScreenSwitcher implements FunctionMenuListener {
   final TeamMainScreen owner;
   private boolean initialized;

   ScreenSwitcher(TeamMainScreen ownerScreen) {
      this.owner = ownerScreen;
   }

   public void challenge() {
      // the first call plays no click sound
      if (!this.initialized) {
         // TeamMainScreen's constructor calls challenge for mode 0, so that automatic selection is
         // the silent one.
         this.initialized = true;
      } else {
         SoundEffects.playSound((byte)4, 1);
      }

      // The loading animation is raised before the new panel exists, so input stays blocked until
      // that panel's isVisible turns true.
      if (!(this.owner.activePanel instanceof Actor)) {
         this.owner.ensureMessageBox();
         if (this.owner.activePanel != null) {
            this.owner.activePanel.releaseResources();
            // Nulled before construction, so a panel whose constructor throws does not leave an
            // already released panel referenced.
            this.owner.activePanel = null;
         }

         // Position and size come from the background's getX, getTop, getSpan and getY with anchor
         // 20, the same as the other tabs.
         this.owner.activePanel = new Actor(this.owner, this.owner.background.getX(), this.owner.background.getTop(), this.owner.background.getSpan(), this.owner.background.getY(), 20);
      }

   }

   public void sports() {
      SoundEffects.playSound((byte)4, 1);
      if (!(this.owner.activePanel instanceof SportsMatchPanel)) {
         this.owner.ensureMessageBox();
         if (this.owner.activePanel != null) {
            this.owner.activePanel.releaseResources();
            this.owner.activePanel = null;
         }

         this.owner.activePanel = new SportsMatchPanel(this.owner, this.owner.background.getX(), this.owner.background.getTop(), this.owner.background.getSpan(), this.owner.background.getY(), 20);
      }

   }

   public void plunder() {
      SoundEffects.playSound((byte)4, 1);
      if (!(this.owner.activePanel instanceof MapCell)) {
         this.owner.ensureMessageBox();
         if (this.owner.activePanel != null) {
            this.owner.activePanel.releaseResources();
            this.owner.activePanel = null;
         }

         this.owner.activePanel = new MapCell(this.owner, this.owner.background.getX(), this.owner.background.getTop(), this.owner.background.getSpan(), this.owner.background.getY(), 20);
      }

   }

   public void rank() {
      SoundEffects.playSound((byte)4, 1);
      if (!(this.owner.activePanel instanceof RankPanel)) {
         this.owner.ensureMessageBox();
         if (this.owner.activePanel != null) {
            this.owner.activePanel.releaseResources();
            this.owner.activePanel = null;
         }

         this.owner.activePanel = new RankPanel(this.owner, this.owner.background.getX(), this.owner.background.getTop(), this.owner.background.getSpan(), this.owner.background.getY(), 20);
      }

   }

   public void exit() {
      SoundEffects.playSound((byte)3, 1);
      // Uses sound 3 rather than the tab sound 4, then passes a null scene to
      // GameMain.switchScene.
      GameMain.switchScene((Scene)null);
   }
}
