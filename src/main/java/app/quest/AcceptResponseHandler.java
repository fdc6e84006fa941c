/*
 * Handles the server's reply to an accept request: a leading kind byte, then a status byte. On
 * success it refreshes actors, reports the quest key back through AcceptButton.sendQuestName,
 * posts a chat line and plays a sound. Each other listed status shows a message. The handler
 * unregisters itself after processing.
 */
package app.quest;

import app.entity.SceneController;
import app.game2.GameMain;
import app.team.TeamScreen;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import game.chat.ChatMessage;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class AcceptResponseHandler implements PacketHandler {
   final AcceptButton owner;

   AcceptResponseHandler(AcceptButton owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageId() {
      // Message id 87 is also used by CompleteResponseHandler, so both handlers register under the
      // same key.
      return String.valueOf(87);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      try {
         DataReader reader = new DataReader(stream);
         // A kind byte other than 1 returns from inside the try. That skips the unregister call at
         // the end, so the handler stays registered for the next id-87 packet.
         if (reader.readByte() != 1) {
            return;
         }

         switch(reader.readByte()) {
         case 0:
            SceneController.sendAllActorIds();
            this.owner.sendQuestName(this.owner.quest.getKey());
            StringBuffer message = (new StringBuffer()).append('\u00a4').append("ffcc33").append("接受任务").append('\u00a4').append("ffffff").append("『").append('\u00a4').append("33A1C9").append(this.owner.quest.getName()).append('\u00a4').append("ffffff").append("』");
            TeamScreen.chatPanel.addMessage(new ChatMessage(128, "", message.toString()));
            SoundEffects.playSound((byte)6, 1);
            break;
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
            // Statuses 1 to 5 share one message with second argument 1. Status 10 also passes 1,
            // statuses 6 to 9 pass 2, and any unlisted status shows nothing.
            GameUtil.showMessage("任务状态异常", 1);
            break;
         case 6:
            GameUtil.showMessage("任务已达接取上限", 2);
            break;
         case 7:
            GameUtil.showMessage("该任务已存在", 2);
            break;
         case 8:
            GameUtil.showMessage("没有完成前置任务", 2);
            break;
         case 9:
            GameUtil.showMessage("等级不足，无法接受此任务", 2);
            break;
         case 10:
            GameUtil.showMessage("队长任务分享次数已达上限", 1);
         }

         reader.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
