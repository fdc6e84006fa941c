/*
 * A locked tactical word slot that is not next in line to open, drawn as its numbered slot icon
 * with a lock icon beside it. TacticalSkillPanel.setSlots makes one for each locked slot after the
 * first. refreshSlots later reads getLevel to replace it with a FirstWordSlot that keeps the same
 * level.
 */
package app.activity.reward;

import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import app.ui.layout.ColorBlock;
import app.ui.layout.ImageWidget;

class ActiveWordSlot extends JobPanelBase
{
  private ColorBlock background;
  private ImageWidget icon;
  private int level;
  private ImageWidget lockIcon;
  final TargetListPanel listPanel;

  public ActiveWordSlot(TargetListPanel panel, int slotNumber, int level)
  {
    super(panel.owner.screen);
    this.listPanel = panel;
    setBounds(this.anchorX, this.anchorY, 240, 56, this.align);
    this.level = level;
    // Loads the same numbered icon name that WordEntrySlot uses for this slot number, whether the
    // slot is locked or open.
    this.icon = new ImageWidget(loadBitmap("make_word_" + slotNumber + "..png", 7));
    this.background = new ColorBlock(getSpan() - 40, getY(), 1929379839);
    this.lockIcon = new ImageWidget(loadBitmap("j_word_lock.png", 7));
  }

  @Override
  public void paint(Graphics g)
  {
    this.background.setPosition(getLeft(), getDrawY(), 10);
    // Only the background depends on isSelected(). The icons are placed and drawn either way.
    if (isSelected())
      this.background.paint(g);
    if (this.icon != null)
    {
      this.icon.setPosition(32 + getX(), 22 + getTop(), 10);
      this.icon.paint(g);
      this.lockIcon.setPosition(getDrawX() + this.icon.getSpan(), this.icon.getDrawY(), 3);
      this.lockIcon.paint(g);
    }
  }

  public int getLevel()
  {
    return this.level;
  }

  // a locked slot only plays a sound
  @Override
  public void refresh()
  {
    SoundEffects.playSound((byte)0, 1);
  }
}
