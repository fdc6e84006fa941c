/*
 * Lets the player pick the rule for the selected word slot. setWords shows a WordBadge for the
 * word and ten rule rows labelled by describeRule(1..10), checking the row that matches the word's
 * status. A release on the pressed row unchecks every row, writes that row's index as the status
 * of the word in the item list's selected slot, and refreshes that slot's rule text. Then it
 * checks the row.
 */
package app.activity.reward;

import app.ui.tiles.NinePatchFrame;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.layout.VerticalSnapList;
import app.game.ProgressBar;

class WordSlotPanel extends BaseView
{
  private WordBadge wordInfo;
  private ImageWidget frame;
  private ImageWidget line;
  final TargetListPanel owner;
  private VerticalSnapList slotList;
  private ProgressBar scrollBar;
  /**
   * The row last pressed, or after setWords the row matching the word's status; release acts only
   * on this row.
   */
  private WordSlotItem selectedSlot;

  public WordSlotPanel(TargetListPanel panel)
  {
    this.owner = panel;
    setBounds(this.anchorX, this.anchorY, 328, panel.getY(), this.align);
    this.frame = new ImageWidget(new NinePatchFrame(loadBitmap("rect14.png", 5), getSpan(), getY() + 12).getImage());
    this.line = new ImageWidget(loadBitmap("line5.png", 5));
    this.slotList = new VerticalSnapList(getSpan(), getY() - 32);
    this.scrollBar = new ProgressBar(this.slotList.getY() - 48);
  }

  @Override
  public void handlePress(int x, int y)
  {
    if (this.slotList.containsTouch(x, y))
    {
      this.slotList.handlePress(x, y);
      WordSlotItem item = (WordSlotItem)this.slotList.findChildAt(x, y);
      if (item != null)
      {
        item.setSelected(true);
        this.selectedSlot = item;
      }
    }
  }

  public void setWords(JobSlot slot)
  {
      WordSlotItem item;
    // A null slot leaves the panel with no badge and no rows.
    if (slot != null)
    {
      this.wordInfo = new WordBadge(this, slot);
      for (int i = 0; ; i++)
      {
        if (i >= 10)
          return;
        // The rows hold describeRule(1) to describeRule(10) with indices 1 to 10, each 16 narrower
        // than the panel and 42 high.
        item = new WordSlotItem(this.owner, this.owner.owner.screen.describeRule(i + 1), i + 1, getSpan() - 16, 42);
        // item indices are 1-based, as is the stored status
        if (i + 1 == slot.getStatus())
        {
          item.setChecked(true);
          this.selectedSlot = item;
        }
        this.slotList.appendChild(item);
      }
    }
  }

  @Override
  public void paint(Graphics g)
  {
    this.frame.setPosition(getX(), getTop(), 20);
    this.frame.paint(g);
    this.line.setPosition(getDrawX(), getBottom() - 28, 33);
    this.line.paint(g);
    if (this.wordInfo != null)
    {
      this.wordInfo.setPosition(getLeft() - 24, getBottom() - 4, 40);
      this.wordInfo.paint(g);
    }
    this.slotList.setPosition(getDrawX(), getTop(), 17);
    if (!this.slotList.isEmpty())
    {
      this.slotList.paint(g);
      this.scrollBar.setPosition(this.slotList.getLeft() - 16, this.slotList.getDrawY(), 10);
      this.scrollBar.updateBar(this.slotList.getTop(), this.slotList.getFirstChild().getTop(), this.slotList.getContentHeight(), this.slotList.getY(), this.slotList.getScrollOffset());
      this.scrollBar.paint(g);
    }
  }

  @Override
  public void handleRelease(int x, int y)
  {
    WordSlotItem item;
    this.slotList.handleRelease(x, y);
    item = (WordSlotItem)this.slotList.findChildAt(x, y);
    if ((item != null) && (item == this.selectedSlot))
    {
      SoundEffects.playSound((byte)4, 1);
      // uncheck all rules and store the tapped one on the selected word slot, then toggle it
      for (int i = 0; ; i++)
      {
        if (i >= this.slotList.getChildCount())
        {
          item.setSelected(false);
          // The tapped row was unchecked in the loop, so here it is found unchecked and ends up
          // checked. The break and the final uncheck run only if it is still checked at this
          // point.
          if (item.isChecked())
              break;
          item.setChecked(true);
          return;
        }
        ((WordSlotItem)this.slotList.getChild(i)).setChecked(false);
        // This runs once per row, so the same status is written and the rule text refreshed once
        // for every row. A selected slot that is not a WordEntrySlot is left alone.
        if ((this.owner.itemList.getSelected() instanceof WordEntrySlot))
        {
          WordEntrySlot entry = (WordEntrySlot)this.owner.itemList.getSelected();
          entry.getWord().setStatus(item.getIndex());
          entry.refreshRuleText();
        }
      }
      item.setChecked(false);
    }
  }

  @Override
  public void handleDrag(int x, int y)
  {
    this.slotList.handleDrag(x, y);
    if (this.slotList.isTouched())
      this.scrollBar.startTimer();
    if ((this.slotList.isDragged(y)) && (this.selectedSlot != null))
      this.selectedSlot.setSelected(false);
  }
}
