package app.game;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.game2.GameMain;
import app.screen.GameScreen;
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
         byte count = in.readByte();

         for(int i = 0; i < count; ++i) {
            byte objType = in.readByte();
            int objId = in.readInt();
            String name = in.readUTF();
            byte level = in.readByte();
            in.readUTF();
            in.readInt();
            int worldId = in.readInt();
            int hp = in.readInt();
            short hps = in.readShort();
            short hpe = in.readShort();
            short mps = in.readShort();
            short mpe = in.readShort();
            if (objType == 1) {
               GameScreen.world.addRecord(objId, name, hp, worldId);
               GameScreen.world.setName(objId, name);
               GameScreen.world.setHps(objId, hps);
               GameScreen.world.setHpe(objId, hpe);
               GameScreen.world.setMps(objId, mps);
               GameScreen.world.setMpe(objId, mpe);
               GameScreen.world.setLevel(objId, level);
            }
         }

         GameScreen.world.refreshRecords();
      } catch (IOException e) {
         e.printStackTrace();
      }

      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
