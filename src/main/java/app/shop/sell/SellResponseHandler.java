/*
 * Handles the reply to a single-item sale sent by SellRequest. It pops the screen that SellRequest
 * pushed. On result 0 it resets the shop panel and reloads the config, and on results 1 to 5 it
 * shows a message. It unregisters itself at the end whatever the result, so it handles one reply
 * per request.
 */
package app.shop.sell;

import app.data3.GameConfig;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataReader;

import java.io.ByteArrayInputStream;

class SellResponseHandler implements PacketHandler {
   final SellRequest request;
   SellResponseHandler(SellRequest request) {
      super();
      this.request = request;
   }
   @Override
   public String getMessageId() {
      return String.valueOf(62);
   }
   @Override
   public void handle(ByteArrayInputStream input) {
      // Popped before reading, so the screen goes away even if the read throws.
      GameUtil.popScreen();
      try {
         DataReader reader = new DataReader(input);
         byte result = reader.readByte();
         switch(result) {
            case 0: {
               SoundEffects.playSound((byte) 16, 1);
               // The panel is reached through the request, which keeps the screen that opened the
               // dialog.
               request.panel.reset();
               GameConfig.loadConfig();
               break;
            }
            case 1: {
               GameUtil.showMessage("\u51fa\u552e\u5931\u8d25", 2);
               break;
            }
            case 2: {
               GameUtil.showMessage("\u5546\u5e97\u952e\u503c\u9519\u8bef", 1);
               break;
            }
            case 3: {
               GameUtil.showMessage("\u8ddd\u79bb\u592a\u8fdc", 1);
               break;
            }
            case 4: {
               GameUtil.showMessage("\u8be5\u5e97\u4e0d\u6536\u8d2d\u7269\u54c1", 2);
               break;
            }
            case 5: {
               GameUtil.showMessage("\u9053\u5177\u952e\u503c\u9519\u8bef", 1);
            }
         }
         reader.close();
      } catch(Exception e) {
         e.printStackTrace();
      }

      // Runs after the try block, so the handler is removed even when reading fails.
      String messageId = this.getMessageId();
      GameMain.loader.unregisterHandler(messageId);
   }
}
