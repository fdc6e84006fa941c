package app.shop.sell;

import app.common.Sellable;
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
   public void onItemDropped(Sellable entry) {
      if(panel.messageBox != null) {
         if(entry.isSelected()) {
            panel.messageBox.deactivate(entry);
         } else {
            panel.messageBox.activate(entry);
         }

         panel.dialogHandler.updateSellLabel(panel.messageBox.getActive().size());
      } else {
         AmountDialog dialog = new AmountDialog(entry.getItem(), panel.getDrawX(), panel.getDrawY(), 368, 3);
         dialog.setMode((byte) 1);
         SellRequest request = new SellRequest(panel, entry.getItem().getId());
         dialog.setCallback(request);
         GameMain.switchScene(dialog);
      }

   }
}
