/*
 * Bar of 304 by 24 pixels with a header image and one RewardCountLabel per positive quest amount.
 * addRewards fills the badge list, and paint lays the badges out starting from the bar's left
 * edge.
 */
package app.quest;

import app.data.quest.QuestData;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import java.util.Vector;

class TaskRewardBar extends BaseView {
   final StoryPanel owner;
   private Vector rewardBadges;
   private Image headerImage;

   public TaskRewardBar(StoryPanel owner) {
      this.owner = owner;
      this.setBounds(this.anchorX, this.anchorY, 304, 24, this.align);
      this.headerImage = this.loadBitmap("word_taskreward.png", 7);
      this.rewardBadges = new Vector();
   }

   /**
    * Badges are added for gems, money, experience and prestige, in that order, skipping zero or
    * negative amounts. Nothing clears the list, so calling this again appends duplicates.
    */
   public void addRewards(QuestData quest) {
      if (quest.getGems() > 0) {
         this.rewardBadges.addElement(new RewardCountLabel(this, this.loadBitmap("icon_gem.png", 6), quest.getGems()));
      }

      if (quest.getMoney() > 0) {
         this.rewardBadges.addElement(new RewardCountLabel(this, this.loadBitmap("icon_money.png", 6), quest.getMoney()));
      }

      if (quest.getExp() > 0) {
         this.rewardBadges.addElement(new RewardCountLabel(this, this.loadBitmap("icon_exp.png", 6), quest.getExp()));
      }

      if (quest.getPrestige() > 0) {
         this.rewardBadges.addElement(new RewardCountLabel(this, this.loadBitmap("prestige.png", 9), quest.getPrestige()));
      }

   }

   @Override
   public void paint(Graphics g) {
      g.drawImage(this.headerImage, this.getX(), this.getDrawY(), 6);

      // Badges are laid out right to left, each one left of the previous
      for(int index = 0; index < this.rewardBadges.size(); ++index) {
         RewardCountLabel badge = (RewardCountLabel)this.rewardBadges.elementAt(index);
         if (index > 0) {
            RewardCountLabel previous = (RewardCountLabel)this.rewardBadges.elementAt(index - 1);
            // Each badge is placed 8 pixels left of the previous badge's x on the same row, with
            // anchor 10. The first badge uses the bar's left edge.
            badge.setPosition(previous.getX() - 8, previous.getDrawY(), 10);
         } else {
            badge.setPosition(this.getLeft(), this.getDrawY(), 10);
         }

         badge.paint(g);
      }

   }
}
