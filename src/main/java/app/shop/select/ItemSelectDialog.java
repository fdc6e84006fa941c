/*
 * Holds one ItemSelectWindow, centred on the screen at each paint, and an optional loading popup.
 * While the popup exists, all input is ignored. Paint drops the popup once the window reports that
 * the filter has loaded, and the popup only appears if init was called. items, when given, lists
 * items to keep out of the list; SelectedItemFilter reads it when the load ends.
 */
package app.shop.select;

import app.game2.GameMain;
import app.loading.LoadingAnimation;
import app.ui.contract.ItemBindable;
import engine.GameCanvas;
import engine.Scene;
import java.util.Vector;
import platform.ui.graphics.Graphics;

// ItemSelectDialog — модалка выбора предмета; предметы из items в список не попадают.
//
// fireCallback закрывает сцену и вызывает callback.start(); content window берёт на себя всю UI логику.
public class ItemSelectDialog extends Scene {
   private ItemSelectWindow content;
   Vector items;
   ItemBindable callback;
   private LoadingAnimation pendingPopup;
   private boolean closed;

   public ItemSelectDialog() {
      this.content = new ItemSelectWindow(this);
   }

   public void setCallback(ItemBindable callback) {
      this.callback = callback;
   }

   /**
    * Shows the loading popup, which blocks input until the item table has loaded.
    */
   public void init() {
      this.pendingPopup = new LoadingAnimation();
   }

   public ItemSelectDialog(Vector items) {
      this.items = items;
      this.content = new ItemSelectWindow(this);
   }

   public void close() {
      this.closed = true;
   }

   @Override
   public void onDrag(int x, int y) {
      if (this.pendingPopup == null && this.content.containsTouch(x, y)) {
         this.content.handlePress(x, y);
      }

   }

   @Override
   public void onPress(int x, int y) {
      if (this.pendingPopup == null) {
         this.content.handleRelease(x, y);
      }

   }

   @Override
   public void onRelease(int x, int y) {
      if (this.pendingPopup == null) {
         this.content.handleDrag(x, y);
      }

   }

   @Override
   public void paint(Graphics graphics) {
      this.content.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
      this.content.paint(graphics);
      if (this.pendingPopup != null) {
         this.pendingPopup.paint(graphics);
         // Checked after the popup is painted, so the popup shows for at least one frame after
         // init.
         if (this.content.hasSelectedItem()) {
            this.pendingPopup = null;
            return;
         }
      }

   }

   @Override
   public void hide() {
      // Releases the window's resources when the scene is hidden.
      this.content.releaseResources();
   }

   final void fireCallback() {
      // Removes the scene before starting the callback.
      GameMain.removeScene(this);
      if (this.callback != null) {
         this.callback.start();
      }

   }
}
