/*
 * Scrolling list of FriendItem rows with single selection and a scroll indicator. A press marks
 * the row under the point as pressed. A release that was not a drag moves the highlight to the
 * tapped enabled row and records that row as selected, and every release then clears the pressed
 * look on all rows. Actions read the choice through getSelected, and the confirm dialogs call
 * clearSelection after removing that row.
 */
package app.activity.reward;

import app.game.ProgressBar;
import app.ui.layout.VerticalSnapList;
import app.ui.tiles.TiledBar;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import java.util.Vector;

class FriendListPanel extends VerticalSnapList
{
	final FriendListView owner;
	private Image rectImage;
	private ProgressBar scrollBar;
	private FriendItem selected;
	
	public FriendListPanel(final FriendListView owner, final int x, final int y, final int width, final int height, final int align)
	{
		super(x, y, width, height, align);
		// One row background is tiled to the list's span once, and every row created in addEntry
		// shares it.
		this.rectImage = new TiledBar(loadBitmap("rect7.png", 5), getSpan()).getImage();
		this.scrollBar = new ProgressBar(getY());
		this.owner = owner;
	}
	
	@Override
	public void handlePress(final int x, final int y)
	{
		super.handlePress(x, y);
		if (this.isTouched())
		{
			final FriendItem item = (FriendItem) this.findChildAt(x, y);
			if (item != null)
			{
				item.setPressed(true);
			}
		}
	}
	
	public void addEntry(final FriendEntry data)
	{
		final FriendItem item = new FriendItem(this.owner, this.rectImage);
		item.bindData(data);
		super.appendChild(item);
	}
	
	@Override
	public void paint(final Graphics g)
	{
		super.paint(g);
		// The indicator is drawn only when at least one row exists, because updateBar measures
		// from the first child's top.
		if (!this.isEmpty())
		{
			this.scrollBar.setPosition(this.getLeft() + 4, this.getDrawY(), 6);
			this.scrollBar.updateBar(this.getTop(), this.getFirstChild().getTop(), this.getContentHeight(), this.getY(), this.getScrollOffset());
			this.scrollBar.paint(g);
		}
	}
	
	@Override
	public void handleRelease(final int x, final int y)
	{
		super.handleRelease(x, y);
		if (!this.isDragged(y))
		{
			final FriendItem item = (FriendItem) this.findChildAt(x, y);
			if (item != null && item.isEnabled())
			{
				if (this.selected != null)
				{
					this.selected.setPressed(false);
					this.selected.setHighlight(false);
				}
				item.setHighlight(true);
				this.selected = item;
			}
		}
		final Vector rows = this.getChildren();
		for (int size = rows.size(), i = 0; i < size; ++i)
		{
			((FriendItem) rows.elementAt(i)).setPressed(false);
		}
	}
	
	@Override
	public void handleDrag(final int x, final int y)
	{
		super.handleDrag(x, y);
		// Once the gesture counts as a drag, the selected row loses its pressed look, so a scroll
		// does not read as a tap.
		if (this.isDragged(y) && this.selected != null)
		{
			this.selected.setPressed(false);
		}
		if (this.isTouched())
		{
			this.scrollBar.startTimer();
		}
	}
	
	public FriendItem getSelected()
	{
		return this.selected;
	}
	
	public void clearSelection()
	{
		this.selected = null;
	}
}
