/*
 * Lists the available word skills in a framed scrolling panel and adds the tapped one to the list
 * panel's items. setItems fills the list, a press marks a cell, and a release on that same cell
 * hands its skill to owner.addItem. A drag only clears the highlight.
 */
package app.activity.reward;

import app.ui.cell.Cell;
import effect.SkillEntry;
import app.ui.tiles.NinePatchFrame;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import java.util.Vector;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.layout.VerticalSnapList;
import app.game.ProgressBar;

class WordSkillPanel extends BaseView
{
  private ImageWidget frame;
  private ImageWidget line;
  final TargetListPanel owner;
  /**
   * The cell last pressed. It stays set after release, so release compares against it but never
   * clears it.
   */
  private Cell selected;
  private VerticalSnapList slotList;
  private ImageWidget skillHint;
  private ProgressBar scrollBar;

  public WordSkillPanel(TargetListPanel panel)
  {
    this.owner = panel;
    // 328 wide, against TacticalSkillPanel's 272, with height taken from the list panel.
    setBounds(this.anchorX, this.anchorY, 328, panel.getY(), this.align);
    this.frame = new ImageWidget(new NinePatchFrame(loadBitmap("rect14.png", 5), getSpan(), getY() + 12).getImage());
    this.line = new ImageWidget(loadBitmap("line5.png", 5));
    this.skillHint = new ImageWidget(loadBitmap("word_have_skill.png", 7));
    this.slotList = new VerticalSnapList(getSpan(), getY() - 32);
    this.scrollBar = new ProgressBar(this.slotList.getY() - 48);
  }

  @Override
  public void handlePress(int x, int y)
  {
    if (this.slotList.containsTouch(x, y))
    {
      this.slotList.handlePress(x, y);
      Cell cell = (Cell)this.slotList.findChildAt(x, y);
      if (cell != null)
      {
        cell.setSelected(true);
        this.selected = cell;
      }
    }
  }

  /**
   * Appends one 47-high WordChoiceItem per element, and every element must be a SkillEntry. An empty
   * vector adds nothing.
   */
  public void setItems(Vector skills)
  {
    for (int i = 0; ; i++)
    {
      WordChoiceItem item;
      if (i >= skills.size())
        return;
      item = new WordChoiceItem(this.owner, (SkillEntry)skills.elementAt(i), getSpan() - 16, 47);
      this.slotList.appendChild(item);
    }
  }

  @Override
  public void paint(Graphics g)
  {
    this.frame.setPosition(getX(), getTop(), 20);
    this.frame.paint(g);
    this.line.setPosition(getDrawX(), getBottom() - 28, 33);
    this.line.paint(g);
    this.skillHint.setPosition(getLeft() - 24, getBottom() - 4, 40);
    this.skillHint.paint(g);
    this.slotList.setPosition(getDrawX(), getTop(), 17);
    // The list and scroll bar are skipped when the list is empty, because updateBar reads the
    // first child.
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
    this.slotList.handleRelease(x, y);
    Cell cell = (Cell)this.slotList.findChildAt(x, y);
    // A release counts only when it lands on the cell that got the press.
    if ((cell != null) && (cell == this.selected))
    {
      SoundEffects.playSound((byte)4, 1);
      cell.setSelected(false);
      // The cast holds because setItems only appends WordChoiceItem cells.
      this.owner.addItem(((WordChoiceItem)cell).getWord());
    }
  }

  @Override
  public void handleDrag(int x, int y)
  {
    this.slotList.handleDrag(x, y);
    if (this.slotList.isTouched())
      this.scrollBar.startTimer();
    // Unlike TacticalSkillPanel, a drag here does not forget the pressed cell, so releasing back
    // on it after scrolling still adds the skill.
    if ((this.slotList.isDragged(y)) && (this.selected != null))
      this.selected.setSelected(false);
  }
}
