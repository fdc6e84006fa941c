/*
 * Shows the numbered tactical word slots in a scrolling list inside a framed panel and routes
 * touches to them. setSlots fills the list from per-slot levels and the words already set.
 * addWord, refreshSlots and the slots' own tap actions change it afterwards, and getWords and
 * hasWordAssigned read it back. A slot's tap action runs only when press and release land on it
 * with no drag past 8 in between.
 */
package app.activity.reward;

import app.ui.tiles.NinePatchFrame;
import platform.ui.graphics.Graphics;
import java.util.Vector;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.layout.VerticalSnapList;
import app.game.ProgressBar;

class TacticalSkillPanel extends BaseView
{
  private ImageWidget frame;
  private ImageWidget line;
  final TargetListPanel owner;
  /**
   * The slot last pressed, or the first slot after setSlots. Other panels read it through
   * getSelected, and WordEntrySlot sets it through setSelectedSlot.
   */
  private JobPanelBase selected;
  /**
   * The slot a tap started on. It is cleared on release and on a drag, so handleRelease can tell a
   * tap from a scroll.
   */
  private JobPanelBase pressed;
  private VerticalSnapList slotList;
  private ProgressBar scrollBar;
  private ImageWidget titleIcon;

  public TacticalSkillPanel(TargetListPanel panel)
  {
    this.owner = panel;
    setBounds(this.anchorX, this.anchorY, 272, panel.getY(), this.align);
    this.frame = new ImageWidget(new NinePatchFrame(loadBitmap("rect14.png", 5), getSpan(), getY() + 12).getImage());
    this.line = new ImageWidget(loadBitmap("line5.png", 5));
    this.titleIcon = new ImageWidget(loadBitmap("word_tactical_skill.png", 7));
    this.slotList = new VerticalSnapList(getSpan(), getY() - 32);
    this.scrollBar = new ProgressBar(this.slotList.getY() - 48);
  }

  @Override
  public void handlePress(int x, int y)
  {
    if (this.slotList.containsTouch(x, y))
    {
      this.slotList.handlePress(x, y);
      JobPanelBase slot = (JobPanelBase)this.slotList.findChildAt(x, y);
      if (slot != null)
      {
        slot.setSelected(true);
        this.selected = slot;
        this.pressed = slot;
      }
    }
  }

  public void setSelectedSlot(JobPanelBase slot)
  {
    this.selected = slot;
  }

  // puts the word into the first open slot that has none yet
  public void addWord(JobSlot word)
  {
    Vector children = this.slotList.getChildren();
    for (int i = 0; i < children.size(); i++)
    {
      JobPanelBase slot = (JobPanelBase)children.elementAt(i);
      if ((slot instanceof WordEntrySlot))
      {
        WordEntrySlot entry = (WordEntrySlot)slot;
        // If every entry slot already holds a word, or there are no entry slots, the word is
        // dropped without notice.
        if (!entry.hasWord())
        {
          entry.setWord(word);
          return;
        }
      }
    }
  }

  /**
   * Levels above 0 mark locked slots: the first becomes a FirstWordSlot, later ones
   * ActiveWordSlots, and the rest open WordEntrySlots numbered from 1. Example: levels [0, 0, 3,
   * 5] give entry slots 1 and 2, FirstWordSlot 3 with level 3 and ActiveWordSlot 4 with level 5.
   */
  public void setSlots(Vector words, Vector levels)
  {
    int first = 1;
    for (int j = 0; j < levels.size(); j++)
    {
      int level = ((Integer)levels.elementAt(j)).intValue();
      if (level > 0)
      {
        if (first != 0)
        {
          this.slotList.appendChild(new FirstWordSlot(this.owner, j + 1, level));
          first = 0;
        }
        else
        {
          this.slotList.appendChild(new ActiveWordSlot(this.owner, j + 1, level));
        }
      }
      else
        this.slotList.appendChild(new WordEntrySlot(this.owner, j + 1));
    }
    // Words are matched to slots by position: word k goes into child k only if that child is a
    // WordEntrySlot, so a word whose position falls on a locked slot is not placed.
    for (int k = 0; k < words.size(); k++)
    {
      JobPanelBase slot = (JobPanelBase)this.slotList.getChild(k);
      if ((slot instanceof WordEntrySlot))
        ((WordEntrySlot)slot).setWord((JobSlot)words.elementAt(k));
    }
    // An empty levels vector leaves selected unchanged.
    if (!this.slotList.isEmpty())
      this.selected = ((JobPanelBase)this.slotList.getFirstChild());
  }

  @Override
  public void paint(Graphics g)
  {
    this.frame.setPosition(getX(), getTop(), 20);
    this.frame.paint(g);
    this.line.setPosition(getDrawX(), getBottom() - 28, 33);
    this.line.paint(g);
    this.titleIcon.setPosition(24 + getX(), getBottom() - 4, 36);
    this.titleIcon.paint(g);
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
    this.slotList.handleRelease(x, y);
    JobPanelBase slot = (JobPanelBase)this.slotList.findChildAt(x, y);
    JobPanelBase pressedSlot = this.pressed;
    this.pressed = null;
    // Only a release on the slot where the press started refreshes it, and refresh is what runs
    // the slot's tap action.
    if ((slot != null) && (slot == pressedSlot))
    {
      slot.setSelected(false);
      slot.refresh();
    }
  }

  @Override
  public void handleDrag(int x, int y)
  {
    this.slotList.handleDrag(x, y);
    if (this.slotList.isTouched())
      this.scrollBar.startTimer();
    if (this.slotList.isDragged(8))
      this.pressed = null;
    if ((this.slotList.isDragged(8)) && (this.selected != null))
      this.selected.setSelected(false);
  }

  // opens the first unlockable slot and makes the next locked one unlockable
  public void refreshSlots()
  {
    // Trace: [Entry1, Entry2, First3, Active4, Active5] becomes [Entry1, Entry2, Entry3, First4,
    // Active5]. The break opens at most one slot per call, and with no FirstWordSlot nothing
    // changes.
    int i = 0;
    while (i < this.slotList.getChildCount())
    {
      if (!(this.slotList.getChild(i) instanceof FirstWordSlot))
      {
        ++i;
        continue;
      }
      this.slotList.removeChildAt(i);
      this.slotList.addChildAt(new WordEntrySlot(this.owner, i + 1), i);
      if (i + 1 < this.slotList.getChildCount())
      {
        JobPanelBase next = (JobPanelBase)this.slotList.getChild(i + 1);
        if ((next instanceof ActiveWordSlot))
        {
          this.slotList.removeChildAt(i + 1);
          this.slotList.addChildAt(new FirstWordSlot(this.owner, i + 2, ((ActiveWordSlot)next).getLevel()), i + 1);
        }
      }
      break;
    }
  }

  /**
   * Collects the words of filled entry slots in list order, skipping empty and locked slots.
   */
  public Vector getWords()
  {
    Vector words = new Vector();
    for (int i = 0; ; i++)
    {
      if (i >= this.slotList.getChildCount())
        return words;
      JobPanelBase slot = (JobPanelBase)this.slotList.getChild(i);
      if ((slot instanceof WordEntrySlot))
      {
        WordEntrySlot entry = (WordEntrySlot)slot;
        if (entry.getWord() != null)
          words.addElement(entry.getWord());
      }
    }
  }

  public JobPanelBase getSelected()
  {
    return this.selected;
  }

  /**
   * True when at least one entry slot holds a word. Empty and locked slots are skipped, and an
   * empty list gives false.
   */
  public boolean hasWordAssigned()
  {
    boolean assigned = false;
    for (int i = 0; ; i++)
    {
      if (i >= this.slotList.getChildCount())
        return assigned;
      if ((this.slotList.getChild(i) instanceof WordEntrySlot))
      {
        if (!((WordEntrySlot)this.slotList.getChild(i)).hasWord())
          continue;
        assigned = true;
      }
    }
  }
}
