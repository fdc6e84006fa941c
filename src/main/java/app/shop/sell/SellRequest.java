/*
 * Sells one item once the amount dialog picks a quantity. selectIndex registers a new
 * SellResponseHandler before sending command 62, so a handler is in place when the reply comes.
 * setItem instead switches to an ItemLoader scene for the item's id.
 */
package app.shop.sell;

import app.ui.contract.IndexSelectable;
import app.item2.ItemLoader;
import app.item.request.ItemListRequest;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import app.game2.GameMain;
import data.stream.DataWriter;

import java.io.ByteArrayOutputStream;

class SellRequest implements IndexSelectable {
   final ShopScreen panel;
   private int itemId;
   public SellRequest(ShopScreen shop, int itemId) {
      panel = shop;
      this.itemId = itemId;
   }
   @Override
   public void selectIndex(int amount) {
      try {
         // SellResponseHandler pops this pushed screen when the reply is handled.
         GameUtil.pushMenuScreen();
         GameMain.loader.registerHandler(new SellResponseHandler(this));
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(stream);
         writer.writeInt(panel.owner.getMode());
         writer.writeInt(itemId);
         // The amount is written as a single byte, after the mode and item id ints.
         writer.writeByte(amount);
         byte[] data = stream.toByteArray();
         stream.close();
         writer.close();
         byte command = 62;
         GameMain.loader.sendBytes(command, data);
      } catch(Exception e) {
         e.printStackTrace();
      }

   }
   @Override
   public void setItem(Item item) {
      ItemListRequest request = new ItemListRequest(item.getId());
      GameMain.switchScene(new ItemLoader(request));
   }
}
