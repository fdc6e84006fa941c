/*
 * Turns a status record into a placeholder quest and asks the server for its details. A
 * TaskInfoReader registered here handles the reply, and QuestScreen polls responded to know when
 * to open the dialog.
 */
package app.quest;

import app.data.quest.QuestData;
import app.status.record.Record;
import app.game2.GameMain;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;

class QuestRequest {
   final QuestScreen screen;
   public QuestData quest;
   public boolean responded;

   // Builds a placeholder quest from the record and asks the server for its details
   public QuestRequest(QuestScreen screen, Record record) {
      this.screen = screen;
      this.quest = new QuestData();
      this.quest.setKey(record.getLabel());
      // A valid record gets type 3, which QuestDialog shows with a complete button. Any other
      // record gets type 0, for which QuestDialog builds no panel.
      this.quest.setType((byte)(record.isValid() ? 3 : 0));

      try {
         GameMain.loader.registerHandler(new TaskInfoReader(this));
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(buffer);
         // The request goes out under message id -119: a byte 2 followed by the record label.
         writer.writeByte(2);
         writer.writeUTF(record.getLabel());
         byte[] payload = buffer.toByteArray();
         GameMain.loader.sendBytes((byte)-119, payload);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
