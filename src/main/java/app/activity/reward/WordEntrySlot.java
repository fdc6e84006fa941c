/*
 * An open tactical word slot that can hold one JobSlot. setWord builds the icon, name, level badge
 * and rule text for the word, paint draws them only while a word is held, and clearWord drops
 * them. refresh runs the tap action chosen by which panel the list shows, and refreshRuleText
 * picks up a status change made in WordSlotPanel.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import game.ui.badge.LevelTwoBadge;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import app.ui.layout.ColorBlock;
import app.ui.layout.ImageWidget;

class WordEntrySlot extends JobPanelBase
{
  private ColorBlock background;
  private LevelTwoBadge levelBadge;
  private StyledText nameText;
  private ImageWidget icon;
  /**
   * The 1-based slot number; it picks the slot icon and is written into each word as its level.
   */
  private int index;
  private StyledText ruleText;
  final TargetListPanel listPanel;
  private ImageWidget slotIcon;
  private JobSlot word;

  public WordEntrySlot(TargetListPanel panel, int index)
  {
    super(panel.owner.screen);
    this.listPanel = panel;
    setBounds(this.anchorX, this.anchorY, 240, 56, this.align);
    this.index = index;
    this.slotIcon = new ImageWidget(loadBitmap("make_word_" + index + "..png", 7));
    this.background = new ColorBlock(getSpan() - 40, getY(), 1929379839);
  }

  public void setWord(JobSlot slot)
  {
    this.word = slot;
    // Stores the slot number on the word, which WordBadge later reads back to draw the matching
    // slot icon.
    this.word.setLevel(this.index);
    this.icon = new ImageWidget(loadBitmap(slot.getJob().getId() + ".png", 3));
    // Names whose TextUtil width is below 9 use the 24 font, and longer names drop to the 18 font.
    if (TextUtil.stringWidth(slot.getJob().getName()) < 9)
    {
      this.nameText = new StyledText(GameUtil.FONT_24, slot.getJob().getName());
    }
    else
    {
      this.nameText = new StyledText(GameUtil.FONT_18, slot.getJob().getName());
    }
    this.nameText.setBaseColor(16777215);
    this.levelBadge = new LevelTwoBadge();
    this.levelBadge.setText(String.valueOf(slot.getJob().getLevel()));
    // The rule line shows the screen's description of the word's status between angle brackets.
    this.ruleText = new StyledText(GameUtil.FONT_12, "< " + this.listPanel.owner.screen.describeRule(slot.getStatus()) + " >");
    this.ruleText.setBaseColor(16777215);
  }

  @Override
  public void paint(Graphics g)
  {
    this.background.setPosition(getLeft(), getDrawY(), 10);
    if (isSelected())
      this.background.paint(g);
    if (this.slotIcon != null)
    {
      this.slotIcon.setPosition(32 + getX(), 22 + getTop(), 10);
      this.slotIcon.paint(g);
      // icon, nameText and levelBadge are non-null only while a word is set, so this check keeps
      // paint from touching them after clearWord.
      if (this.word != null)
      {
        this.icon.setPosition(this.slotIcon.getLeft() + 20, this.slotIcon.getDrawY(), 3);
        this.icon.paint(g);
        this.nameText.setPosition(20 + this.icon.getDrawX(), this.icon.getDrawY(), 6);
        this.nameText.paint(g);
        this.levelBadge.setPosition(112 + this.nameText.getX(), this.icon.getDrawY(), 6);
        this.levelBadge.paint(g);
        this.ruleText.setPosition(getLeft(), getBottom() - 2, 40);
        this.ruleText.paint(g);
      }
    }
  }

  public void refreshRuleText()
  {
    // Without a word nothing changes. With one, the rule text is created when it is missing, and
    // otherwise only its text is replaced.
    if (this.word != null)
    {
      if (this.ruleText == null)
      {
        this.ruleText = new StyledText(GameUtil.FONT_12, "< " + this.listPanel.owner.screen.describeRule(this.word.getStatus()) + " >");
        this.ruleText.setBaseColor(16777215);
      }
      else
      {
        this.ruleText.setText("< " + this.listPanel.owner.screen.describeRule(this.word.getStatus()) + " >");
      }
    }
  }

  @Override
  public void refresh()
  {
    // A tap in the word skill panel empties the slot. Otherwise the slot becomes the selected one
    // and the slot panel opens for its word.
    if ((this.listPanel.activePanel instanceof WordSkillPanel))
    {
      SoundEffects.playSound((byte)3, 1);
      clearWord();
    }
    else
    {
      SoundEffects.playSound((byte)4, 1);
      this.listPanel.itemList.setSelectedSlot(this);
      this.listPanel.switchToSlotPanel();
    }
  }

  public void clearWord()
  {
    // ruleText is kept and stays hidden without a word. setWord and refreshRuleText replace it.
    this.word = null;
    this.icon = null;
    this.nameText = null;
    this.levelBadge = null;
  }

  public boolean hasWord()
  {
    return this.word != null;
  }

  public JobSlot getWord()
  {
    return this.word;
  }
}
