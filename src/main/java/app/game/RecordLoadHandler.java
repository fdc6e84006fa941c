/*
 * Handles message 151 once. It reads a skipped byte, a record count and that many fixed-layout
 * records. Only records of type 1 are added as children of GameScreen.world, with their name,
 * values and level. It then lays the children out and unregisters itself from GameMain.loader.
 */
package app.game;

import app.game3.GameScreen;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.game2.GameMain;
import data.stream.DataReader;
import net.valroza.PacketHandler;

class RecordLoadHandler implements PacketHandler {
   final MessageHandler owner;

   RecordLoadHandler(MessageHandler owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(151);
   }

   @Override
   public void handle(ByteArrayInputStream data) {
      DataReader in = new DataReader(data);

      try {
         in.readByte();
         // The count is a signed byte, so at most 127 records are read and a negative count reads
         // none.
         byte count = in.readByte();

         for(int i = 0; i < count; ++i) {
            byte objType = in.readByte();
            int objId = in.readInt();
            String name = in.readUTF();
            byte level = in.readByte();
            // Every field is read for each record, including records that are not added, so the
            // next record starts in the right place.
            in.readUTF();
            in.readInt();
            int worldId = in.readInt();
            int hp = in.readInt();
            short hps = in.readShort();
            short hpe = in.readShort();
            short mps = in.readShort();
            short mpe = in.readShort();
            if (objType == 1) {
               GameScreen.world.addChild(objId, name, hp, worldId);
               GameScreen.world.setChildName(objId, name);
               GameScreen.world.setChildSpeed(objId, hps);
               GameScreen.world.setChildBaseSpeed(objId, hpe);
               GameScreen.world.setChildAltSpeed(objId, mps);
               GameScreen.world.setChildSpeedAlt(objId, mpe);
               GameScreen.world.setChildPriority(objId, level);
            }
         }

         // If a read fails part way, the children added so far stay and this layout step is
         // skipped.
         GameScreen.world.layoutChildren();
      } catch (IOException e) {
         e.printStackTrace();
      }

      // This runs even after a read failure, so the handler never receives a second message 151.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
