/*
 * Handles the server's reply to a completion request: a kind byte of 3, then a status byte. A
 * success reply then carries, in order, a skipped string, experience, money and prestige amounts,
 * a text line, two counted item lists and the completed quest key. Each positive amount and any
 * non-empty text is announced. Success also drops the quest's cached record, refreshes actors,
 * posts a chat line and applies tutorial settings keyed on the completed quest. The handler
 * unregisters itself afterwards.
 */
package app.quest;

import app.status.record.RecordCache;
import app.entity.SceneController;
import app.feature.FeatureUnlocks;
import app.game.Announcer;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.item.UseItemGuard;
import app.team.TeamScreen;
import app.tutorial.GameSettings;
import app.tutorial.flow.FlowStack;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import game.chat.ChatMessage;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class CompleteResponseHandler implements PacketHandler {
   final CompleteButton owner;

   CompleteResponseHandler(CompleteButton owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(87);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      try {
         DataReader reader = new DataReader(stream);
         // Any other kind byte returns from inside the try, skipping the unregister call at the
         // end, so the handler stays registered.
         if (reader.readByte() != 3) {
            return;
         }

         byte status = reader.readByte();
         switch(status) {
         case 0:
            // This string is read only to advance the stream. Every field must be consumed in
            // order so that later reads line up.
            reader.readUTF();
            int experience = reader.readInt();
            if (experience > 0) {
               Announcer.showExperience(experience);
            }

            int money = reader.readInt();
            if (money > 0) {
               Announcer.showMoney(money);
            }

            int prestige = reader.readInt();
            if (prestige > 0) {
               Announcer.showPrestige(prestige);
            }

            String text = reader.readUTF();
            if (!text.equals("")) {
               Announcer.showText(text);
            }

            // The counts are signed bytes, so a count read as zero or negative skips its loop
            // entirely.
            byte firstCount = reader.readByte();

            for(int index = 0; index < firstCount; ++index) {
               String itemName = reader.readUTF();
               // Java evaluates arguments left to right, so each entry is read as name, int, byte,
               // byte, even though the name is passed second.
               Announcer.showItemGain(reader.readInt(), itemName, reader.readByte(), reader.readByte());
            }

            byte secondCount = reader.readByte();

            for(int index = 0; index < secondCount; ++index) {
               String itemName = reader.readUTF();
               Announcer.showItemGain(reader.readInt(), itemName, reader.readByte(), reader.readByte());
            }

            RecordCache.remove(this.owner.quest.getKey());
            SceneController.sendAllActorIds();
            StringBuffer message = (new StringBuffer()).append('\u00a4').append("ffcc33").append("完成任务").append('\u00a4').append("ffffff").append("『").append('\u00a4').append("33A1C9").append(this.owner.quest.getName()).append('\u00a4').append("ffffff").append("』");
            TeamScreen.chatPanel.addMessage(new ChatMessage(128, "", message.toString()));
            SoundEffects.playSound((byte)5, 1);
            // This is the last field of a success reply. It is read after the chat and sound
            // steps, which consume nothing from the stream.
            String completedKey = reader.readUTF();
            GameScreen.effectHolder.start();
            // Completing "1_1" while tutorial step 1 is enabled resets the flow stack and the item
            // guard, sets step 1's state to 2 and step 2's to 1, then saves the settings.
            if (GameSettings.isTutorialOn() && GameSettings.isStepEnabled((byte)1) && completedKey.equals("1_1")) {
               FlowStack.reset();
               UseItemGuard.clear();
               GameSettings.stepStates[1] = 2;
               GameSettings.stepStates[2] = 1;
               GameSettings.save();
            }

            if (completedKey.equals("1_2")) {
               FeatureUnlocks.showWarning(-1);
            }
            break;
         case 1:
         case 2:
         case 3:
         case 4:
            // Statuses 1 to 4 log the status and show one shared message. Status 5 shows its own
            // message, and any other value is only logged.
            System.out.println("错误状态：" + status);
            GameUtil.showMessage("任务状态异常", 1);
            break;
         case 5:
            GameUtil.showMessage("东西塞不下啦，记得及时扩充背包哟！", 2);
            break;
         default:
            System.out.println("任务未知错误");
         }

         reader.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
