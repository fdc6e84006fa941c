/*
 * Hosts one of four tab screens under a shared player overlay and bottom bar. ModeSwitcher
 * replaces scene when a tab is chosen and shows a loading animation. update clears the animation
 * once the scene reports isVisible, and all input is ignored until then. While no loading
 * animation shows and the tutorial step is enabled, painting can open the equipment tutorial flow.
 */
package app.ui.equip;

import app.tutorial.GameSettings;
import app.tutorial.flow.FlowStack;
import app.tutorial.flow.equip.EquipFlow;
import app.loading.LoadingAnimation;
import app.ui.bottombar.BottomBar;
import app.ui.contract.Widget;
import app.ui.skilltree.ActionBar;
import engine.Scene;
import platform.ui.graphics.Graphics;
import game.ui.screen.Overlay;

public class GamePanel extends Scene {
   public int level;
   /**
    * The current tab screen. ModeSwitcher swaps it and releases the old one first.
    */
   Widget scene;
   Overlay playerData;
   private ModeSwitcher modeSwitcher;
   public BottomBar overlay;
   /**
    * Non-null while loading. Every input handler returns early while it is set.
    */
   private LoadingAnimation blocker;

   public GamePanel() {
      this(0);
   }

   public GamePanel(int mode) {
      this.playerData = new Overlay();
      this.modeSwitcher = new ModeSwitcher(this);
      ActionBar actionBar = new ActionBar();
      actionBar.selectTab(mode);
      actionBar.setListener(this.modeSwitcher);
      this.overlay = new BottomBar(actionBar);
      // Modes 0 to 3 call showState, equip, change and destiny.
      switch(mode) {
      case 0:
         this.modeSwitcher.showState();
         break;
      case 1:
         this.modeSwitcher.equip();
         break;
      case 2:
         this.modeSwitcher.change();
         break;
      case 3:
         this.modeSwitcher.destiny();
      }

      // Set here whatever the mode, so the panel always starts in the loading state.
      this.blocker = new LoadingAnimation();
   }

   @Override
   public void update() {
      // The animation is dropped once the current scene reports visible. For DestinyScreen that
      // means its data and the server reply are in.
      if (this.blocker != null && this.scene.isVisible()) {
         this.blocker = null;
      }

   }

   @Override
   public void onDrag(int x, int y) {
      if (this.blocker == null) {
         // The bottom bar takes the point when it contains it. Otherwise the scene takes it. Both
         // receive it as a press.
         if (this.overlay.contains(x, y)) {
            this.overlay.handlePress(x, y);
         } else {
            this.scene.handlePress(x, y);
         }
      }
   }

   @Override
   public void paint(Graphics g) {
      this.playerData.paint(g);
      // The bar is laid out against the overlay's bottom on every frame.
      this.overlay.setPosition(this.playerData.getDrawX(), this.playerData.getBottom() - 14, 33);
      this.overlay.paint(g);
      this.scene.paint(g);
      if (this.blocker != null) {
         this.blocker.paint(g);
      } else if (GameSettings.isTutorialOn() && GameSettings.isStepEnabled((byte)2)) {
         // The tutorial flow opens only when the flow stack depth is exactly 1.
         switch(FlowStack.depth) {
         case 1:
            FlowStack.open(new EquipFlow(this));
            break;
         default:
            break;
         }
      }

   }

   @Override
   public void onPress(int x, int y) {
      if (this.blocker == null) {
         this.scene.handleRelease(x, y);
         this.overlay.handleRelease(x, y);
      }

   }

   @Override
   public void onRelease(int x, int y) {
      if (this.blocker == null) {
         this.scene.handleDrag(x, y);
      }

   }

   public void showLoading() {
      // An animation already showing is kept rather than replaced.
      if (this.blocker == null) {
         this.blocker = new LoadingAnimation();
      }

   }

   @Override
   public void hide() {
      if (this.playerData != null) {
         this.playerData.releaseResources();
      }

      if (this.overlay != null) {
         this.overlay.releaseResources();
      }

      if (this.scene != null) {
         this.scene.releaseResources();
      }

   }
}
