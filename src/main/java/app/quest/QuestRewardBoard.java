/*
 * Reward section of a quest panel, showing fixed rewards and choice rewards as two horizontal
 * lists of RewardItem cells. setQuest builds the lists, and setChoosable turns on picking one
 * choice reward. Press and release handling tracks the pressed item and the chosen item, and a
 * completed tap opens an item-detail scene through ItemLoader. setChoosable must be called before
 * setQuest, because setQuest preselects the first choice only when picking is already on.
 * getChosenIndex reports the pick as a position in the choice list.
 */
package app.quest;

import app.data.quest.QuestData;
import app.game2.GameMain;
import app.item.request.ItemTripleRequest;
import app.item2.ItemLoader;
import app.ui.effect.Highlight;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.BaseView;
import app.ui.layout.HorizontalSnapList;
import app.ui.layout.ImageWidget;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class QuestRewardBoard extends BaseView {
   final InfoPanel owner;
   /**
    * Width of every reward cell. RewardItem uses it for its own width, and setQuest multiplies it
    * by the item count.
    */
   int itemWidth = 96;
   private HorizontalSnapList fixedRewards;
   private HorizontalSnapList choiceRewards;
   private Highlight pointer;
   private ImageWidget leftNameStrip;
   private ImageWidget rightNameStrip;
   private ImageWidget chooseLabel;
   private ImageWidget propRewardLabel;
   private QuestData questData;
   /**
    * Last item pressed in either list. It stays set after release until another item is pressed.
    */
   private RewardItem selectedItem;
   /**
    * Current pick among the choice rewards. It is set only in choose mode.
    */
   private RewardItem chosenItem;
   private boolean choosable;
   /**
    * Group code sent with detail requests: 2 for fixed rewards, 1 for choice rewards.
    */
   private byte selectedGroup;

   public QuestRewardBoard(InfoPanel owner) {
      this.owner = owner;
      // The board spans the owner's width and is 144 pixels high.
      this.setBounds(this.anchorX, this.anchorY, owner.getSpan(), 144, this.align);
      this.leftNameStrip = new ImageWidget(this.loadBitmap("name_strip.png", 5));
      this.rightNameStrip = new ImageWidget(this.loadBitmap("name_strip.png", 5));
      this.propRewardLabel = new ImageWidget(this.loadBitmap("word_propreward.png", 7));
   }

   @Override
   public void handlePress(int x, int y) {
      // Both lists are tested, so a touch that hits neither leaves selectedItem as it was after
      // the earlier press.
      if (this.fixedRewards != null && this.fixedRewards.containsTouch(x, y)) {
         this.fixedRewards.handlePress(x, y);
         RewardItem item = (RewardItem)this.fixedRewards.findChildAt(x, y);
         if (item != null) {
            item.setPressed(true);
            this.selectedItem = item;
            this.selectedGroup = 2;
         }
      }

      if (this.choiceRewards != null && this.choiceRewards.containsTouch(x, y)) {
         this.choiceRewards.handlePress(x, y);
         RewardItem item = (RewardItem)this.choiceRewards.findChildAt(x, y);
         if (item != null) {
            item.setPressed(true);
            this.selectedItem = item;
            if (this.choosable) {
               // Switching the pick clears the old pick's selected flag, so the new pick needs its
               // own confirming tap before its details open.
               if (this.chosenItem != null && this.selectedItem != this.chosenItem) {
                  this.chosenItem.setSelected(false);
               }

               this.chosenItem = item;
            }

            this.selectedGroup = 1;
         }
      }

   }

   public void setQuest(QuestData quest) {
      this.questData = quest;
      if (quest.fixedRewards != null && quest.fixedRewards.length > 0) {
         // Example with a span of 400: a list shown alone is capped at 392, so three 96-pixel
         // items keep 288. With both groups shown the cap is 192, so the same three items are
         // narrowed to 192.
         int maxWidth = this.getSpan() - 8;
         int listWidth;
         // With both reward groups shown, each list gets at most half of the board
         if (quest.choiceRewards != null && quest.choiceRewards.length > 0) {
            // This label is created again in the choice branch below, which always runs whenever
            // this branch does.
            this.chooseLabel = new ImageWidget(this.loadBitmap("word_choosereward.png", 7));
            listWidth = this.itemWidth * quest.fixedRewards.length;
            if (listWidth > (this.getSpan() >> 1) - 8) {
               listWidth = (this.getSpan() >> 1) - 8;
            }
         } else {
            listWidth = this.itemWidth * quest.fixedRewards.length;
            if (maxWidth <= listWidth) {
               listWidth = maxWidth;
            }
         }

         // Both lists are 112 pixels high.
         this.fixedRewards = new HorizontalSnapList(listWidth, 112);

         for(int index = 0; index < quest.fixedRewards.length; ++index) {
            ItemSlot slot = new ItemSlot();
            RewardItem item = new RewardItem(this, slot);
            slot.setItem(quest.fixedRewards[index]);
            this.fixedRewards.appendItem(item);
         }
      }

      if (quest.choiceRewards != null && quest.choiceRewards.length > 0) {
         this.chooseLabel = new ImageWidget(this.loadBitmap("word_choosereward.png", 7));
         int maxWidth = this.getSpan() - 8;
         int listWidth;
         if (quest.fixedRewards != null && quest.fixedRewards.length > 0) {
            listWidth = this.itemWidth * quest.choiceRewards.length;
            if (listWidth > (this.getSpan() >> 1) - 8) {
               listWidth = (this.getSpan() >> 1) - 8;
            }
         } else {
            listWidth = this.itemWidth * quest.choiceRewards.length;
            if (maxWidth <= listWidth) {
               listWidth = maxWidth;
            }
         }

         this.choiceRewards = new HorizontalSnapList(listWidth, 112);

         for(int index = 0; index < quest.choiceRewards.length; ++index) {
            ItemSlot slot = new ItemSlot();
            RewardItem item = new RewardItem(this, slot);
            slot.setItem(quest.choiceRewards[index]);
            this.choiceRewards.appendItem(item);
         }

         // Preselects the first choice reward, so a pick exists before any tap.
         if (this.choosable) {
            RewardItem first = (RewardItem)this.choiceRewards.getFirstChild();
            this.chosenItem = first;
            this.selectedItem = this.chosenItem;
         }
      }

   }

   public void setChoosable(boolean choosable) {
      this.choosable = choosable;
      // Any old highlight is released before a new one is made. Passing false leaves an existing
      // highlight in place.
      if (choosable) {
         if (this.pointer != null) {
            this.pointer.releaseResources();
            this.pointer = null;
         }

         this.pointer = new Highlight(90, 120);
      }

   }

   @Override
   public void paint(Graphics g) {
      // When choice rewards exist, they take the strip anchored at the board's x, and fixed
      // rewards move to the strip at the draw x. Without choice rewards, the fixed rewards take
      // the x-anchored strip.
      if (this.choiceRewards != null) {
         this.rightNameStrip.setPosition(this.getX(), this.getTop(), 20);
         this.rightNameStrip.paint(g);
         this.chooseLabel.setPosition(this.rightNameStrip.getX() + 16, this.rightNameStrip.getDrawY(), 6);
         this.chooseLabel.paint(g);
         this.choiceRewards.setPosition(this.rightNameStrip.getX(), this.rightNameStrip.getBottom() + 8, 20);
         this.choiceRewards.paint(g);
         if (this.fixedRewards != null) {
            this.leftNameStrip.setPosition(this.getDrawX(), this.getTop(), 20);
            this.leftNameStrip.paint(g);
            this.propRewardLabel.setPosition(this.leftNameStrip.getX() + 16, this.leftNameStrip.getDrawY(), 6);
            this.propRewardLabel.paint(g);
            this.fixedRewards.setPosition(this.leftNameStrip.getX(), this.leftNameStrip.getBottom() + 8, 20);
            this.fixedRewards.paint(g);
         }
      } else {
         this.leftNameStrip.setPosition(this.getX(), this.getTop(), 20);
         this.leftNameStrip.paint(g);
         this.propRewardLabel.setPosition(this.leftNameStrip.getX() + 16, this.leftNameStrip.getDrawY(), 6);
         this.propRewardLabel.paint(g);
         if (this.fixedRewards != null) {
            this.fixedRewards.setPosition(this.leftNameStrip.getX(), this.leftNameStrip.getBottom() + 8, 20);
            this.fixedRewards.paint(g);
         }
      }

      // The highlight follows the chosen item and shifts one pixel right and down while that item
      // is pressed.
      if (this.pointer != null && this.chosenItem != null) {
         if (this.chosenItem.isPressed()) {
            this.pointer.setPosition(this.chosenItem.getDrawX() + 2, this.chosenItem.getDrawY() + 1, 3);
         } else {
            this.pointer.setPosition(this.chosenItem.getDrawX() + 1, this.chosenItem.getDrawY(), 3);
         }

         this.pointer.paint(g);
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      // Both lists receive every release, wherever the press began.
      if (this.fixedRewards != null) {
         this.fixedRewards.handleRelease(x, y);
      }

      if (this.choiceRewards != null) {
         this.choiceRewards.handleRelease(x, y);
      }

      if (this.selectedItem != null) {
         // A tap counts only when the item is still pressed and the release lands inside it.
         if (this.selectedItem.isPressed() && this.selectedItem.containsTouch(x, y)) {
            SoundEffects.playSound((byte)4, 1);
            if (this.questData != null) {
               // In choose mode the item details only open on a second tap of the chosen reward
               if (this.chosenItem != null && this.selectedItem == this.chosenItem) {
                  // Example: the preselected first choice starts with its selected flag off. The
                  // first tap on it only sets the flag, and the second tap opens the detail scene.
                  // A fixed reward opens its details on the first tap.
                  if (this.chosenItem.getSelected()) {
                     ItemLoader loader = new ItemLoader(new ItemTripleRequest(this.questData.getId(), this.selectedGroup, this.selectedItem.rewardView.getItem().getId()));
                     loader.setLayout(this.selectedItem.rewardView.getLeft() - 48, this.selectedItem.rewardView.getTop() + 48, 36);
                     GameMain.switchScene(loader);
                  }

                  this.chosenItem.setSelected(true);
               } else {
                  // ItemTripleRequest gets the quest id, the group code and the item id. The
                  // loader is placed 48 pixels left of the slot's left edge and 48 below its top,
                  // with anchor 36.
                  ItemLoader loader = new ItemLoader(new ItemTripleRequest(this.questData.getId(), this.selectedGroup, this.selectedItem.rewardView.getItem().getId()));
                  loader.setLayout(this.selectedItem.rewardView.getLeft() - 48, this.selectedItem.rewardView.getTop() + 48, 36);
                  GameMain.switchScene(loader);
               }
            }
         }

         // The pressed state is cleared whether or not the tap counted, so releasing off the item
         // cancels it.
         this.selectedItem.setPressed(false);
      }

   }

   @Override
   public void handleDrag(int x, int y) {
      if (this.fixedRewards != null) {
         this.fixedRewards.handleDrag(x, y);
      }

      if (this.choiceRewards != null) {
         this.choiceRewards.handleDrag(x, y);
      }

   }

   public int getChosenIndex() {
      // Linear search over the choice list. For example, when the third cell is chosen it returns
      // 2. It returns -1 when nothing is chosen or the chosen item is not found.
      if (this.chosenItem != null && !this.choiceRewards.isEmpty()) {
         int count = this.choiceRewards.getChildCount();

         for(int index = 0; index < count; ++index) {
            if ((RewardItem)this.choiceRewards.getChild(index) == this.chosenItem) {
               return index;
            }
         }
      }

      return -1;
   }
}
