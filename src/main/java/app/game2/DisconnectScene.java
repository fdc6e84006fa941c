/*
 * Full-screen disconnect notice that paints the background and a centered confirm dialog and
 * routes touches to it.
 */
package app.game2;

import platform.ui.graphics.Graphics;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import engine.Scene;
import game.ui.dialog.MessageDialog;

class DisconnectScene extends Scene {
   private MessageDialog dialog;
   final ConnectionListener owner;
   {
      // Runs after super() but before owner is set; the dialog reads owner only when confirmed.
      this.dialog = new DisconnectConfirm(this, "与服务器断开连接！", GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
   }

   public DisconnectScene(ConnectionListener listener) {
      super();
      this.owner = listener;
   }

   @Override
   public void onDrag(int x, int y) {
      // Drags outside the dialog are ignored, while presses are forwarded wherever they land.
      if(this.dialog.contains(x, y)) {
         this.dialog.handlePress(x, y);
      }
   }

   @Override
   public void onPress(int x, int y) {
      this.dialog.handleRelease(x, y);
   }

   @Override
   public void paint(Graphics g) {
      GameMain.saveStack();
      GameUtil.drawBackground(g);
      this.dialog.paint(g);
   }
}
