/*
 * A selectable row for one effect.SkillEntry in WordSkillPanel. It wraps the skill in a skill-tree
 * SkillEntry view for drawing and keeps the data object for getWord, which the panel passes to
 * addItem on a tap.
 */
package app.activity.reward;

import app.ui.skilltree.SkillEntry;
import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;
import app.ui.layout.ColorBlock;

class WordChoiceItem extends Cell
{
  private ColorBlock background;
  final TargetListPanel owner;
  private SkillEntry wordIcon;
  private effect.SkillEntry word;

  public WordChoiceItem(TargetListPanel panel, effect.SkillEntry skill, int itemWidth, int itemHeight)
  {
    this.owner = panel;
    this.word = skill;
    // Both the highlight and the cell are 16 narrower than itemWidth.
    this.background = new ColorBlock(itemWidth - 16, itemHeight, 1929379839);
    this.wordIcon = new SkillEntry(skill);
    setBounds(this.anchorX, this.anchorY, this.background.getSpan(), this.background.getY(), this.align);
  }

  @Override
  public void paint(Graphics g)
  {
    this.background.setPosition(getLeft(), getDrawY(), 10);
    if (isSelected())
      this.background.paint(g);
    this.wordIcon.setPosition(12 + getDrawX(), getDrawY(), 3);
    this.wordIcon.paint(g);
  }

  public effect.SkillEntry getWord()
  {
    return this.word;
  }
}
