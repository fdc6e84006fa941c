/*
 * The locked tactical word slot that is next to open, drawn with a WordToggle that shows the level
 * it needs. A tap while the list shows the word skill panel opens a JobOpenConfirm scene for that
 * level. TacticalSkillPanel creates it for the first locked slot, and refreshSlots replaces it
 * with an open WordEntrySlot.
 */
package app.activity.reward;

import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import app.game2.GameMain;
import app.ui.layout.ColorBlock;
import app.ui.layout.ImageWidget;

class FirstWordSlot extends JobPanelBase
{
  private ColorBlock background;
  private ImageWidget icon;
  private int level;
  final TargetListPanel listPanel;
  private WordToggle toggle;

  public FirstWordSlot(TargetListPanel panel, int slotNumber, int level)
  {
    super(panel.owner.screen);
    this.listPanel = panel;
    setBounds(this.anchorX, this.anchorY, 240, 56, this.align);
    this.level = level;
    this.icon = new ImageWidget(loadBitmap("make_word_" + slotNumber + "..png", 7));
    this.background = new ColorBlock(getSpan() - 40, getY(), 1929379839);
    this.toggle = new WordToggle(this, level);
  }

  @Override
  public void paint(Graphics g)
  {
    this.background.setPosition(getLeft(), getDrawY(), 10);
    if (isSelected())
      this.background.paint(g);
    if (this.icon != null)
    {
      this.icon.setPosition(32 + getX(), 22 + getTop(), 10);
      this.icon.paint(g);
      this.toggle.setPosition(getDrawX() + this.icon.getSpan(), this.icon.getDrawY(), 3);
      this.toggle.paint(g);
    }
  }

  @Override
  public void refresh()
  {
    // When any other panel is showing, the tap only plays a sound.
    if ((this.listPanel.activePanel instanceof WordSkillPanel))
    {
      SoundEffects.playSound((byte)4, 1);
      GameMain.switchScene(new JobOpenConfirm(this.listPanel.owner.screen, this.level));
      return;
    }
    SoundEffects.playSound((byte)0, 1);
  }
}
