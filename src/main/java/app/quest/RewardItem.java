/*
 * List cell that wraps an ItemSlot for QuestRewardBoard. Its pressed state is kept in the slot,
 * and a separate selected flag serves the board as confirmation before details open.
 */
package app.quest;

import app.ui.itemslot.ItemSlot;
import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;

class RewardItem extends Cell {
   final QuestRewardBoard owner;
   public ItemSlot rewardView;
   private boolean selected;

   public RewardItem(QuestRewardBoard owner, ItemSlot rewardView) {
      this.owner = owner;
      this.rewardView = rewardView;
      // Width comes from the board's itemWidth, so every cell matches the list widths that
      // setQuest computes.
      this.setBounds(this.anchorX, this.anchorY, owner.itemWidth, rewardView.getY(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      this.rewardView.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.rewardView.paint(g);
   }

   /**
    * The board sets this on the first tap of the chosen reward and clears it when a different
    * reward is chosen.
    */
   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   /**
    * The pressed state is stored in the slot's own selected flag, not in this cell's selected
    * field.
    */
   @Override
   public void setPressed(boolean highlight) {
      this.rewardView.setSelected(highlight);
   }

   @Override
   public boolean isPressed() {
      return this.rewardView.isSelected();
   }

   public boolean getSelected() {
      return this.selected;
   }

   @Override
   protected void onDestroy() {
      if (this.rewardView != null) {
         this.rewardView.releaseResources();
      }

   }
}
