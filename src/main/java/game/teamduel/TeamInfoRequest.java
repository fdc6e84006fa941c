/*
 * Requests a result list for MapCell.targetId under command -18 and keeps mode, which
 * TeamListResponseHandler uses to choose between wins, losses and all.
 */
package game.teamduel;

import app.game2.GameMain;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;

class TeamInfoRequest {
   public boolean loaded;
   final MapCell team;
   byte mode;

   public TeamInfoRequest(MapCell teamList, int rankType) {
      this.team = teamList;
      // rankType is narrowed to a byte; 1 selects wins, 2 selects losses and any other value
      // selects all.
      this.mode = (byte)rankType;

      try {
         GameMain.loader.registerHandler(new TeamListResponseHandler(this));
         ByteArrayOutputStream os = new ByteArrayOutputStream();
         DataWriter dw = new DataWriter(os);
         // The payload is byte 0, the target id as an int, byte 10, then byte 1.
         dw.writeByte((byte)0);
         dw.writeInt(teamList.targetId);
         dw.writeByte((byte)10);
         dw.writeByte((byte)1);
         byte[] data = os.toByteArray();
         dw.close();
         os.close();
         GameMain.loader.sendBytes((byte)-18, data);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
