/*
 * Menu entry with sports icon and word images. Activating it plays sound 4 and switches to
 * TeamMainScreen.
 */
package app.menu2;

import app.game2.GameMain;
import audio.SoundEffects;
import game.teamduel.TeamMainScreen;
import game.ui.hud.SkillSlot;
import platform.ui.graphics.Image;

public class SportsItem extends SkillSlot {
   public SportsItem() {
   }

   protected Image createExtraA() {
      return this.loadBitmap("menu_icon_pk_big.png",24);
   }

   protected Image createExtraB() {
      return this.loadBitmap("word_sports.png",20);
   }

   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      GameMain.switchScene(new TeamMainScreen());
   }
}
