/*
 * One rule row in WordSlotPanel: a white label with a check box, plus the 1-based rule index that
 * WordSlotPanel writes into the word's status when the row is picked.
 */
package app.activity.reward;

import app.ui.cell.Cell;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.CheckBox;
import platform.ui.graphics.Graphics;

class WordSlotItem extends Cell
{
  private CheckBox checkBox;
  private int index;
  private StyledText labelText;
  final TargetListPanel owner;
  /**
   * Fixed spacing used by paint: the label sits 138 left and the check box 138 right of the draw
   * x, whatever itemWidth was passed.
   */
  private int width = 276;

  public WordSlotItem(TargetListPanel panel, String label, int index, int itemWidth, int itemHeight)
  {
    this.owner = panel;
    this.index = index;
    this.labelText = new StyledText(GameUtil.FONT_22, label);
    this.labelText.setBaseColor(16777215);
    this.checkBox = new CheckBox();
    setBounds(this.anchorX, this.anchorY, itemWidth, itemHeight, this.align);
  }

  @Override
  public void paint(Graphics g)
  {
    this.labelText.setPosition(getDrawX() - (this.width >> 1), getDrawY(), 6);
    this.labelText.paint(g);
    this.checkBox.setPosition(getDrawX() + (this.width >> 1), getDrawY(), 10);
    this.checkBox.paint(g);
  }

  public void setChecked(boolean checked)
  {
    this.checkBox.setChecked(checked);
  }

  public boolean isChecked()
  {
    return this.checkBox.isChecked();
  }

  public int getIndex()
  {
    return this.index;
  }
}
