/*
 * Complete button on a quest dialog. When the quest offers choice rewards, it first checks that
 * one was picked. It then closes the dialog, registers a CompleteResponseHandler and sends the
 * completion request under message id 87.
 */
package app.quest;

import app.data.quest.QuestData;
import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataWriter;
import platform.ui.graphics.Image;
import java.io.ByteArrayOutputStream;

public class CompleteButton extends WordFrameButton {
   final QuestDialog owner;
   QuestData quest;

   public CompleteButton(QuestDialog owner, QuestData quest) {
      this.owner = owner;
      this.quest = quest;
   }

   @Override
   public Image createLightImage() {
      return this.loadBitmap("word_complete.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      // A negative progress value blocks completion only when choice rewards exist. Without them
      // the value is sent as it is.
      int progress = this.owner.panel.getProgress();
      // A quest with choosable rewards can't be completed before one is picked
      if (this.quest.choiceRewards != null && this.quest.choiceRewards.length > 0 && progress < 0) {
         GameUtil.showMessage("您还没有选择奖励", 2);
      } else {
         this.owner.close();

         try {
            // The handler is registered before sending so it exists when the reply comes.
            GameMain.loader.registerHandler(new CompleteResponseHandler(this));
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(buffer);
            writer.writeByte(this.quest.getType());
            writer.writeInt(this.owner.npcId);
            writer.writeUTF(this.quest.getKey());
            // The header matches the accept request, followed by the progress value as one byte.
            writer.writeByte(progress);
            byte[] payload = buffer.toByteArray();
            GameMain.loader.sendBytes((byte)87, payload);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
