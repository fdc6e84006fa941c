/*
 * Panel that holds the inlay window's scrollable list of candidate items and turns a tapped item
 * into a confirmation dialog. The constructor fills a GemScrollList with every item of the given
 * vector. Painting and touch events are forwarded to that list, which calls back openConfirm.
 */
package app.activity.reward;

import app.model.item.Item;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import java.util.Vector;
import app.ui.layout.BaseView;

class GemListPanel extends BaseView {
   final InlayWindow owner;
   private Item equipment;
   private GemScrollList list;

   public GemListPanel(InlayWindow owner, Item equipment, Vector items, int width, int height) {
      super();
      this.owner = owner;
      this.setBounds(this.anchorX, this.anchorY, width, height, this.align);
      this.equipment = equipment;
      // The list is 28 narrower than the panel, and getY() supplies the list's height argument.
      this.list = new GemScrollList(this, this.getSpan() - 28, this.getY());

      for(int i = 0; i < items.size(); ++i) {
         this.list.addGem((Item)items.elementAt(i));
      }

   }

   void openConfirm(Item item) {
      // The dialog belongs to the InlayScreen two owners up, which lets a successful inlay close
      // that screen.
      GameMain.switchScene(new InlayConfirmDialog(this.owner.owner, this.equipment, item));
   }

   @Override
   public void handlePress(int x, int y) {
      // Only presses inside the list reach it, while release and drag below are forwarded
      // unconditionally, so a gesture that leaves the list still ends there.
      if(this.list.containsTouch(x, y)) {
         this.list.handlePress(x, y);
      }

   }

   @Override
   public void paint(Graphics g) {
      this.list.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.list.paint(g);
   }

   @Override
   public void handleRelease(int x, int y) {
      this.list.handleRelease(x, y);
   }

   @Override
   public void handleDrag(int x, int y) {
      this.list.handleDrag(x, y);
   }

   @Override
   protected void onDestroy() {
      this.list.releaseResources();
   }
}
