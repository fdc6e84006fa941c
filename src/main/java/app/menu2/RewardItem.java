/*
 * Menu entry with reward icon and word images. Activating it plays sound 4, then opens
 * JobManagerPanel if FeatureUnlocks reports level 1 reached, and otherwise shows the unlock hint.
 */
package app.menu2;

import app.activity.reward.JobManagerPanel;
import app.feature.FeatureUnlocks;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import game.ui.hud.SkillSlot;
import platform.ui.graphics.Image;

public class RewardItem extends SkillSlot {
   public RewardItem() {
   }

   protected Image createExtraA() {
      return this.loadBitmap("icon_reward.png",20);
   }

   protected Image createExtraB() {
      return this.loadBitmap("word_everydayreward.png",20);
   }

   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      // The same argument 1 goes to both the check and the hint, so the hint always matches the
      // lock that was tested.
      if(FeatureUnlocks.isLevelReached(1)) {
         GameMain.switchScene(new JobManagerPanel());
      } else {
         GameUtil.showMessage(FeatureUnlocks.getUnlockHint(1), 2);
      }

   }
}
