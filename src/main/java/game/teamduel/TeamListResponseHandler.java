/*
 * Parses the reply with message id 238 for a TeamInfoRequest into PlayerData entries, each locked
 * and carrying a team of Hero objects. It passes them to the MapCell's result list through one of
 * three methods chosen by the request's mode. loaded is set only after a successful parse and
 * dispatch; the handler unregisters itself either way.
 */
package game.teamduel;

import app.game2.GameMain;
import data.stream.DataReader;
import game.contest.ui.PlayerData;
import game.model.hero.Hero;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class TeamListResponseHandler implements PacketHandler {
   final TeamInfoRequest request;

   TeamListResponseHandler(TeamInfoRequest requestContext) {
      this.request = requestContext;
   }

   public String getMessageId() {
      return String.valueOf(238);
   }

   public void handle(ByteArrayInputStream data) {
      try {
         DataReader dr = new DataReader(data);
         // A leading byte is read and discarded to keep the stream aligned.
         dr.readByte();
         // Player and hero counts are signed bytes, so each is limited to 127; a negative count
         // throws and is caught below.
         PlayerData[] players = new PlayerData[dr.readByte()];

         for(int i = 0; i < players.length; ++i) {
            PlayerData player = new PlayerData();
            player.setLocked(true);
            player.setRank(dr.readInt());
            player.setName(dr.readUTF());
            player.setPrestige(dr.readInt());
            player.setPoints(dr.readInt());
            player.setMoney(dr.readInt());
            player.setMode(dr.readByte());
            Hero[] team = new Hero[dr.readByte()];

            for(int j = 0; j < team.length; ++j) {
               Hero orCreate = new Hero();
               orCreate.setId(dr.readInt());
               orCreate.setLevel(dr.readInt());
               orCreate.setPower(dr.readInt());
               orCreate.setSkill(dr.readInt());
               orCreate.setRole(dr.readByte());
               orCreate.setSlot(dr.readShort());
               // skipped field
               dr.readInt();
               team[j] = orCreate;
            }

            // Of the three bytes that follow the heroes, only the middle one is kept, as status.
            dr.readByte();
            player.setStatus(dr.readByte());
            dr.readByte();
            player.setTeam(team);
            players[i] = player;
         }

         // Mode 1 shows wins, 2 shows losses and any other value shows all players.
         switch(this.request.mode) {
         case 1:
            this.request.team.resultList.showWins(players);
            break;
         case 2:
            this.request.team.resultList.showLosses(players);
            break;
         default:
            this.request.team.resultList.showAll(players);
         }

         dr.close();
         this.request.loaded = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
