package app.activity.reward;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import game.ui.badge.LevelTwoBadge;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import app.ui.layout.ColorBlock;
import app.ui.layout.ImageWidget;

/**
 * An open tactical slot that may hold a word. In the word skill panel a tap clears the word;
 * otherwise the slot is added to the level's items.
 */
class WordEntrySlot extends JobPanelBase
{
  private ColorBlock background;
  private LevelTwoBadge description;
  private StyledText effectText;
  private ImageWidget icon;
  private int index;
  private StyledText levelText;
  final TargetListPanel owner4;
  private ImageWidget slotIcon;
  private JobSlot word;

  public WordEntrySlot(TargetListPanel panel, int index)
  {
    super(panel.owner.screen);
    this.owner4 = panel;
    setBounds(this.anchorX, this.anchorY, 240, 56, this.align);
    this.index = index;
    this.slotIcon = new ImageWidget(loadBitmap("make_word_" + index + "..png", 7));
    this.background = new ColorBlock(getSpan() - 40, getY(), 1929379839);
  }

  public void setWord(JobSlot slot)
  {
    this.word = slot;
    // The word's level is overwritten with this slot's 1-based index. slot must not be null.
    this.word.setLevel(this.index);
    this.icon = new ImageWidget(loadBitmap(slot.getJob().getId() + ".png", 3));
    // Names with a string width under 9 use the 24 font, others the 18 font.
    if (TextUtil.stringWidth(slot.getJob().getName()) < 9)
    {
      this.effectText = new StyledText(GameUtil.FONT_24, slot.getJob().getName());
    }
    else
    {
      this.effectText = new StyledText(GameUtil.FONT_18, slot.getJob().getName());
    }
    this.effectText.setBaseColor(16777215);
    this.description = new LevelTwoBadge();
    this.description.setText(String.valueOf(slot.getJob().getLevel()));
    // The label is "< rule >", with the rule described from the word's status.
    this.levelText = new StyledText(GameUtil.FONT_12, "< " + this.owner4.owner.screen.describeRule(slot.getStatus()) + " >");
    this.levelText.setBaseColor(16777215);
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
      // Word details are drawn only while a word is held. clearWord nulls them together with the
      // word.
      if (this.word != null)
      {
        this.icon.setPosition(this.slotIcon.getLeft() + 20, this.slotIcon.getDrawY(), 3);
        this.icon.paint(g);
        this.effectText.setPosition(20 + this.icon.getDrawX(), this.icon.getDrawY(), 6);
        this.effectText.paint(g);
        this.description.setPosition(112 + this.effectText.getX(), this.icon.getDrawY(), 6);
        this.description.paint(g);
        this.levelText.setPosition(getLeft(), getBottom() - 2, 40);
        this.levelText.paint(g);
      }
    }
  }

  public void refreshLevelText()
  {
    // Does nothing without a word. An existing label is reused instead of rebuilt.
    if (this.word != null)
    {
      if (this.levelText == null)
      {
        this.levelText = new StyledText(GameUtil.FONT_12, "< " + this.owner4.owner.screen.describeRule(this.word.getStatus()) + " >");
        this.levelText.setBaseColor(16777215);
      }
      else
      {
        this.levelText.setText("< " + this.owner4.owner.screen.describeRule(this.word.getStatus()) + " >");
      }
    }
  }

  @Override
  public void refresh()
  {
    // A tap in the word skill panel empties the slot. Otherwise the slot becomes the selected one
    // and the slot panel opens for its word.
    if ((this.owner4.activePanel instanceof WordSkillPanel))
    {
      SoundEffects.playSound((byte)3, 1);
      clearWord();
    }
    else
    {
      SoundEffects.playSound((byte)4, 1);
      this.owner4.itemList.setSelectedSlot(this);
      this.owner4.switchToSlotPanel();
    }
  }

  public void clearWord()
  {
    // levelText is kept and stays hidden without a word. setWord and refreshLevelText replace it.
    this.word = null;
    this.icon = null;
    this.effectText = null;
    this.description = null;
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
