/*
 * Team duel scene holding a background overlay, a bottom FunctionMenu panel and one active panel
 * chosen by ScreenSwitcher. A LoadingAnimation blocks all input while present. update removes it
 * once the active panel's isVisible returns true, and any tab change raises it again through
 * ensureMessageBox. Painting draws the background, the buttons, the panel and then the animation
 * on top.
 */
package game.teamduel;

import app.ui.contract.Widget;
import app.loading.LoadingAnimation;
import platform.ui.graphics.Graphics;
import engine.Scene;
import game.contest.ui.BottomPanel;
import game.contest.ui.FunctionMenu;
import game.ui.screen.Overlay;

public class TeamMainScreen extends Scene {
   Widget activePanel;
   Overlay background = new Overlay();
   private ScreenSwitcher listener = new ScreenSwitcher(this);
   public BottomPanel buttons;
   private LoadingAnimation messageBox;

   public TeamMainScreen() {
      this(0);
   }

   /**
    * Modes 0 to 3 select the challenge, sports, plunder and rank tabs; the menu tab is selected
    * before the listener builds the matching panel.
    */
   public TeamMainScreen(int mode) {
      FunctionMenu menu = new FunctionMenu();
      menu.setListener(this.listener);
      menu.selectTab(mode);
      this.buttons = new BottomPanel(menu);
      switch(mode) {
      case 0:
         this.listener.challenge();
         break;
      case 1:
         this.listener.sports();
         break;
      case 2:
         this.listener.plunder();
         break;
      case 3:
         this.listener.rank();
      }

      // The animation is set after the panel is built, so input stays blocked until an update sees
      // the panel ready.
      this.messageBox = new LoadingAnimation();
   }

   public void update() {
      // One-way: once cleared here, only ensureMessageBox brings the animation back.
      if (this.messageBox != null && this.activePanel.isVisible()) {
         this.messageBox = null;
      }

   }

   public void onDrag(int x, int y) {
      if (this.messageBox == null) {
         // The bottom buttons take priority; the panel only receives points outside them.
         if (this.buttons.containsTouch(x, y)) {
            this.buttons.handlePress(x, y);
         } else {
            this.activePanel.handlePress(x, y);
         }

      }
   }

   public void paint(Graphics g) {
      this.background.paint(g);
      // The buttons sit 14 pixels above the background's bottom edge with anchor 33, and their
      // position is recomputed every frame.
      this.buttons.setPosition(this.background.getDrawX(), this.background.getBottom() - 14, 33);
      this.buttons.paint(g);
      this.activePanel.paint(g);
      if (this.messageBox != null) {
         this.messageBox.onTick();
         this.messageBox.paint(g);
      }

   }

   public void onPress(int x, int y) {
      if (this.messageBox == null) {
         this.activePanel.handleRelease(x, y);
         this.buttons.handleRelease(x, y);
      }
   }

   public void onRelease(int x, int y) {
      if (this.messageBox == null) {
         this.activePanel.handleDrag(x, y);
      }

   }

   public void ensureMessageBox() {
      if (this.messageBox == null) {
         this.messageBox = new LoadingAnimation();
      }

   }

   /**
    * Each part is checked for null before releaseResources.
    */
   public void hide() {
      if (this.background != null) {
         this.background.releaseResources();
      }

      if (this.buttons != null) {
         this.buttons.releaseResources();
      }

      if (this.activePanel != null) {
         this.activePanel.releaseResources();
      }

   }
}
