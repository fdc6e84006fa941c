/*
 * Confirmation dialog for challenging the team in a chosen PlayerRow, with the team's name in its
 * title. onOpened removes the dialog, pushes a menu screen and registers a ChallengeErrorHandler,
 * then sends the team's rank followed by byte 1 under command -17.
 */
package game.teamduel;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import game.contest.ui.PlayerRow;
import java.io.ByteArrayOutputStream;

class TeamChallengeDialog extends BaseDialogScreen {
   final ChallengeScreen parent;
   private PlayerRow team;

   public TeamChallengeDialog(ChallengeScreen parentScreen, PlayerRow selectedRow) {
      this.parent = parentScreen;
      this.team = selectedRow;
      this.init(this.parent.view.getDrawX(), this.parent.view.getDrawY(), 3);
   }

   protected String getTitle() {
      return "是否挑战\u00a4ffff00" + this.team.getData().getName() + "\u00a4ffffff小队？";
   }

   protected void onOpened() {
      GameMain.removeScene(this);
      if (this.team.getData() != null) {
         // The menu screen pushed here is popped by ChallengeErrorHandler when the reply arrives.
         GameUtil.pushMenuScreen();

         try {
            GameMain.loader.registerHandler(new ChallengeErrorHandler(this.parent));
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            DataWriter dw = new DataWriter(os);
            // The target team is identified by its rank value, written as an int.
            dw.writeInt(this.team.getData().getRank());
            dw.writeByte((byte)1);
            byte[] data = os.toByteArray();
            dw.close();
            os.close();
            GameMain.loader.sendBytes((byte)-17, data);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   protected void onClosed() {
      GameMain.removeScene(this);
   }
}
