/*
 * Menu entry with rank icon and word images. Activating it plays sound 4 and switches to
 * SocialMenuScreen.
 */
package app.menu2;

import app.activity.reward.SocialMenuScreen;
import app.game2.GameMain;
import audio.SoundEffects;
import game.ui.hud.SkillSlot;
import platform.ui.graphics.Image;

public class RankItem extends SkillSlot {

   protected Image createExtraA() {
      return this.loadBitmap("icon_rank.png",20);
   }

   protected Image createExtraB() {
      return this.loadBitmap("word_rank.png",20);
   }

   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      GameMain.switchScene(new SocialMenuScreen());
   }
}
