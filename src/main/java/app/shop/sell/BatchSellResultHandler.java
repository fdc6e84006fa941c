/*
 * Handles the replies to a batch sale started from multi-select mode. SellAllButton sends one
 * request per marked cell and sets the remaining count before sending. Each reply with result 0
 * counts down, and only when the count reaches zero is the screen reset, the config reloaded and
 * multi-select left. Results 1 to 5 show a message and leave multi-select, which also unregisters
 * this handler while the pool is still set.
 */
package app.shop.sell;

import app.data3.GameConfig;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataReader;

import java.io.ByteArrayInputStream;

class BatchSellResultHandler implements PacketHandler {
   final ShopScreen panel;
   /**
    * Replies still expected for the current batch. SellAllButton sets it before the requests go
    * out, and each result-0 reply counts it down.
    */
   private int remaining;
   BatchSellResultHandler(ShopScreen shop) {
      super();
      panel = shop;
   }
   @Override
   public String getMessageId() {
      // Same number as the command byte the sell requests are sent with.
      return String.valueOf(62);
   }
   public void setRemaining(int count) {
      remaining = count;
   }
   @Override
   public void handle(ByteArrayInputStream input) {
      try {
         DataReader reader = new DataReader(input);
         byte result = reader.readByte();
         switch(result) {
            case 0: {
               // One reply per sold item; finish once all have arrived.
               GameUtil.popScreen();
               remaining = remaining - 1;
               // With 3 items sold, remaining goes 3, 2, 1, 0, and only the third reply runs this
               // block. Using <= rather than == also ends the batch if the count was already zero.
               if(remaining <= 0) {
                  SoundEffects.playSound((byte) 16, 1);
                  GameUtil.showMessage("\u51fa\u552e\u6210\u529f", 2);
                  panel.reset();
                  GameConfig.loadConfig();
                  panel.buttonListener.exitMultiSelect();
               }
               break;
            }
            case 1: {
               GameUtil.showMessage("\u51fa\u552e\u5931\u8d25", 2);
               panel.buttonListener.exitMultiSelect();
               break;
            }
            case 2: {
               GameUtil.showMessage("\u5546\u5e97\u952e\u503c\u9519\u8bef", 1);
               panel.buttonListener.exitMultiSelect();
               break;
            }
            case 3: {
               GameUtil.showMessage("\u8ddd\u79bb\u592a\u8fdc", 1);
               panel.buttonListener.exitMultiSelect();
               break;
            }
            case 4: {
               // Zeroing the count ends the batch. The handler is then removed from the loader
               // here as well as through exitMultiSelect.
               this.remaining = 0;
               GameUtil.showMessage("\u8be5\u5e97\u4e0d\u6536\u8d2d\u7269\u54c1", 2);
               panel.buttonListener.exitMultiSelect();
               String messageId = this.getMessageId();
               GameMain.loader.unregisterHandler(messageId);
               GameUtil.popScreen();
               break;
            }
            case 5: {
               GameUtil.showMessage("\u9053\u5177\u952e\u503c\u9519\u8bef", 1);
               panel.buttonListener.exitMultiSelect();
            }
         }
         reader.close();
      } catch(Exception e) {
         e.printStackTrace();
         GameUtil.popScreen();
         panel.buttonListener.exitMultiSelect();
      }
   }
}
