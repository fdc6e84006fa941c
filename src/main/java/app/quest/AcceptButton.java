/*
 * Accept button on a quest dialog. Activating it closes the dialog, registers an
 * AcceptResponseHandler and sends the accept request under message id 87. When the server reports
 * success, the handler calls back into sendQuestName. The quest and the owning dialog reach that
 * handler through package-visible fields.
 */
package app.quest;

import app.data.quest.QuestData;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import data.stream.DataWriter;
import platform.ui.graphics.Image;
import java.io.ByteArrayOutputStream;

public class AcceptButton extends WordFrameButton {
   final QuestDialog owner;
   QuestData quest;

   public AcceptButton(QuestDialog owner, QuestData quest) {
      this.owner = owner;
      this.quest = quest;
   }

   @Override
   public Image createLightImage() {
      return this.loadBitmap("word_accept.png", 7);
   }

   /**
    * Sends the quest name as a single UTF string under message id 89. The accept handler calls
    * this only after a success reply.
    */
   void sendQuestName(String name) {
      try {
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(buffer);
         writer.writeUTF(name);
         byte[] payload = buffer.toByteArray();
         buffer.close();
         writer.close();
         GameMain.loader.sendBytes((byte)89, payload);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      this.owner.close();

      try {
         // The handler is registered before the request is sent, so it is already in place when
         // the reply arrives.
         GameMain.loader.registerHandler(new AcceptResponseHandler(this));
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(buffer);
         // The payload is the type byte, the NPC id int and the quest key UTF, in that order.
         // CompleteButton sends the same three fields, plus one more byte, under the same id.
         writer.writeByte(this.quest.getType());
         writer.writeInt(this.owner.npcId);
         writer.writeUTF(this.quest.getKey());
         byte[] payload = buffer.toByteArray();
         GameMain.loader.sendBytes((byte)87, payload);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // This runs even when building or sending the request throws.
      GameScreen.world.rebuildSprite();
   }
}
