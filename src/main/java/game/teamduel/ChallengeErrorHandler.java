/*
 * Handles the one-shot reply with message id 239 to a team challenge. It closes the menu screen
 * that TeamChallengeDialog pushed, reads one result byte, shows a matching message and then
 * removes itself from GameMain.loader.
 */
package game.teamduel;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ChallengeErrorHandler implements PacketHandler {
   final ChallengeScreen parent;

   ChallengeErrorHandler(ChallengeScreen challengeScreen) {
      this.parent = challengeScreen;
   }

   public String getMessageId() {
      return String.valueOf(239);
   }

   public void handle(ByteArrayInputStream data) {
      // Popped before parsing, so the screen pushed by TeamChallengeDialog.onOpened goes away even
      // when the payload is malformed.
      GameUtil.popScreen();

      try {
         DataReader dr = new DataReader(data);
         // Codes 1 to 8 each map to a fixed message shown with style 2; any other code shows
         // nothing.
         switch(dr.readByte()) {
         case 1:
            GameUtil.showMessage("发生未知错误", 2);
            break;
         case 2:
            GameUtil.showMessage("该队伍正忙，暂时不能接受挑战", 2);
            break;
         case 3:
            GameUtil.showMessage("该队伍已经不存在", 2);
            break;
         case 4:
            GameUtil.showMessage("该队伍正在战斗中", 2);
            break;
         case 5:
            GameUtil.showMessage("竞技房间不接受挑战", 2);
            break;
         case 6:
            GameUtil.showMessage("不能跟自己战斗", 2);
            break;
         case 7:
            GameUtil.showMessage("您还没有加入比赛", 2);
            break;
         case 8:
            GameUtil.showMessage("不能挑战不同赛场的玩家", 2);
         }

         dr.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Outside the try, so the handler is unregistered even when reading it throws.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
