/*
 * Builds a scroll window for one item: a quantity tab bar on top, the AmountPanel as footer, a
 * ResourceBar at the side, and Cancel, Confirm and Detailed as button items. The scene forwards
 * its touch events and paint calls to the window. setMode passes the mode to both the tab bar and
 * the amount panel; in the panel, mode 0 bounds the amount by stock and mode 1 by count. close
 * removes the scene from GameMain, and the buttons call it.
 */
package app.shop.select;

import app.game2.GameMain;
import app.model.item.Item;
import app.ui.contract.IndexSelectable;
import engine.Scene;
import platform.ui.graphics.Graphics;

// AmountDialog — модалка "выбери количество"; по подтверждению callback получает количество через IndexSelectable.selectIndex.
//
// Кнопки: [Cancel][Confirm][Detailed].
public class AmountDialog extends Scene {
   ScrollPanel window;
   private ResourceBar levelBar;
   AmountPanel amountPanel;
   private ShopQuantityPanel tabBar;
   Item item;
   IndexSelectable callback;
   byte mode;
   byte level;

   public AmountDialog(Item item, int x, int y, int width, int height) {
      this.item = new Item(item);
      this.window = new ScrollPanel(x, y, 368, height);
      this.tabBar = new ShopQuantityPanel(this);
      // The window must exist before this line, because the AmountPanel constructor reads
      // dialog.window.getSpan().
      this.amountPanel = new AmountPanel(this, this.item);
      this.levelBar = new ResourceBar(this, this.item);
      this.window.setTopWidget(this.tabBar);
      this.window.setFooterWidget(this.amountPanel);
      this.window.setSideWidget(this.levelBar);
      this.window.addItem(new CancelButton(this));
      this.window.addItem(new AmountConfirmButton(this));
      this.window.addItem(new DetailButton(this));
   }

   public void setCallback(IndexSelectable callback) {
      this.callback = callback;
   }

   public void setLevel(byte level) {
      this.level = level;
      this.levelBar.setIconType(level);
   }

   @Override
   public void onPress(int x, int y) {
      this.window.handleRelease(x, y);
   }

   @Override
   public void onDrag(int x, int y) {
      if (this.window.containsTouch(x, y)) {
         this.window.handlePress(x, y);
      }

   }

   @Override
   public void onRelease(int x, int y) {
      this.window.handleDrag(x, y);
   }

   @Override
   public void paint(Graphics graphics) {
      this.window.paint(graphics);
   }

   public void setMode(byte mode) {
      this.mode = mode;
      this.tabBar.setMode(mode);
      // Resets the picker's bounds for the new mode. Modes other than 0 and 1 leave the bounds
      // unchanged.
      this.amountPanel.selectPreset(mode);
   }

   final void close() {
      GameMain.removeScene(this);
   }
}
