/*
 * Shows a DialogPanel as a scene whose text is the constructor's message; painting delegates to
 * the panel.
 */
package ad.follow;

import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

public class MessageDialog extends Scene {
   private boolean dismissOnClick = true;
   private DialogPanel panel;

   public MessageDialog(String text, int x, int y, int width, int height, int style) {
      this.panel = new DialogPanel(text, x, y, width, height, style);
   }

   @Override
   public void onDrag(int x, int y) {
      // While dismissOnClick is true, its default, any drag closes the dialog by switching to no
      // scene.
      if(this.dismissOnClick) {
         GameMain.switchScene((Scene)null);
      }

   }

   @Override
   public void paint(Graphics g) {
      this.panel.paint(g);
   }

   public void setDismissOnClick(boolean dismissOnClick) {
      this.dismissOnClick = dismissOnClick;
   }

   @Override
   public void show() {
   }
}
