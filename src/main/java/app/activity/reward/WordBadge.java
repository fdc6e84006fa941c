/*
 * Shows the word being edited as one row: the numbered slot icon for the word's level, the job's
 * icon and the job name in white.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

class WordBadge extends BaseView
{
  private ImageWidget countIcon;
  final WordSlotPanel owner;
  private StyledText text;
  private ImageWidget wordIcon;

  public WordBadge(WordSlotPanel panel, JobSlot slot)
  {
    this.owner = panel;
    this.wordIcon = new ImageWidget(loadBitmap("make_word_" + slot.getLevel() + "..png", 7));
    this.countIcon = new ImageWidget(loadBitmap(slot.getJob().getId() + ".png", 3));
    this.text = new StyledText(GameUtil.FONT_18, slot.getJob().getName());
    this.text.setBaseColor(16777215);
    // Width is the three parts' spans plus 16, and height is the text's getY value. The level
    // picks the numbered icon because WordEntrySlot.setWord stores the slot index as the word's
    // level.
    setBounds(this.anchorX, this.anchorY, 16 + (this.wordIcon.getSpan() + this.countIcon.getSpan() + this.text.getSpan()), this.text.getY(), this.align);
  }

  @Override
  public void paint(Graphics g)
  {
    this.wordIcon.setPosition(getX(), getDrawY(), 6);
    this.wordIcon.paint(g);
    this.countIcon.setPosition(8 + this.wordIcon.getLeft(), getDrawY(), 6);
    this.countIcon.paint(g);
    this.text.setPosition(getLeft(), getDrawY(), 10);
    this.text.paint(g);
  }
}
