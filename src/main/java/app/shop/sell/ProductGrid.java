/*
 * Reacts to a product cell dropped in the sell grid, which spaces its cells 8 apart across and 24
 * apart down. In multi-select mode it toggles the cell in the pool and updates the sell count.
 * Otherwise it opens an amount dialog whose chosen amount goes to a SellRequest for that item.
 */
package app.shop.sell;

import game.slot.Slot;
import app.shop.select.AmountDialog;
import app.shop.select.DragSlotPanel;
import app.game2.GameMain;

class ProductGrid extends DragSlotPanel {
   final ShopScreen panel;
   public ProductGrid(ShopScreen shop, int x, int y, int width, int height, int anchor) {
      super(x, y, width, height, anchor);
      panel = shop;
      super.setGapX(8);
      super.setGapY(24);
   }
   @Override
   public void onItemDropped(Slot slot) {
      ProductCell entry = (ProductCell) slot;
      if(panel.pool != null) {
         if(entry.isSelected()) {
            panel.pool.deactivate(entry);
         } else {
            panel.pool.activate(entry);
         }

         // The count passed is the pool's active size after this toggle, so marking a third cell
         // passes 3.
         panel.dialogHandler.updateSellLabel(panel.pool.getActive().size());
      } else {
         AmountDialog dialog = new AmountDialog(entry.getItem(), panel.getDrawX(), panel.getDrawY(), 368, 3);
         dialog.setMode((byte) 1);
         // The item id is captured now, so the request sells the item this cell held when the
         // dialog opened.
         SellRequest request = new SellRequest(panel, entry.getItem().getId());
         dialog.setCallback(request);
         GameMain.switchScene(dialog);
      }

   }
}
