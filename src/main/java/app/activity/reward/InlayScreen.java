/*
 * Entry scene for inlaying: it shows a loading animation while InlayCandidates requests and
 * filters items, and then shows the inlay window. Each paint checks whether the scan has finished.
 * At that point the overlay is dropped, and if no candidate was found the scene closes with a
 * message. Input reaches the window only once the overlay is gone, and listener runs after a
 * successful inlay.
 */
package app.activity.reward;

import game.command.Action;
import app.model.item.Item;
import app.loading.LoadingAnimation;
import app.ui.shop.GameUtil;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import engine.GameCanvas;
import engine.Scene;

public class InlayScreen extends Scene {
   private InlayWindow window;
   Action listener;
   Item player;
   /**
    * Non-null while loading; once it becomes null, painting and input switch to the window.
    */
   private LoadingAnimation overlay;
   private InlayCandidates inlayState;

   public InlayScreen(Item player) {
      this.player = player;
      this.overlay = new LoadingAnimation();
      this.inlayState = new InlayCandidates(this);
   }

   void openWindow(InlayCandidates state) {
      this.window = new InlayWindow(this, this.player, state.candidates);
      this.window.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
   }

   private void finishIfEmpty() {
      // Checked after every paint, so the switch happens on the first frame after the scan reports
      // loaded.
      if(this.overlay != null && this.inlayState != null && this.inlayState.scanner.isLoaded()) {
         if(this.inlayState.candidates.isEmpty()) {
            this.closeScreen();
            GameUtil.showMessage("没有可以镶嵌的装备", 2);
         }

         this.overlay = null;
      }

   }

   final void closeScreen() {
      GameMain.switchScene((Scene)null);
   }

   @Override
   public void onDrag(int x, int y) {
      if(this.overlay == null && this.window.containsTouch(x, y)) {
         this.window.handlePress(x, y);
      }

   }

   public void setListener(Action listener) {
      this.listener = listener;
   }

   @Override
   public void paint(Graphics g) {
      if(this.overlay == null) {
         this.window.paint(g);
      } else {
         this.overlay.paint(g);
      }

      this.finishIfEmpty();
   }

   @Override
   public void onPress(int x, int y) {
      if(this.overlay == null) {
         this.window.handleRelease(x, y);
      }

   }

   @Override
   public void onRelease(int x, int y) {
      if(this.overlay == null) {
         this.window.handleDrag(x, y);
      }

   }

   @Override
   public void hide() {
      if(this.window != null) {
         this.window.releaseResources();
      }

   }
}
