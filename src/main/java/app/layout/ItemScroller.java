/*
 * Holds ListItem entries and slides them horizontally toward anchors precomputed by layout and
 * indexed by direction. Each scrollStep widens the moving range by one item, from the front for
 * directions 0 and 1 and from the back for 2 and 3, and steps each item in range toward its slot
 * by its height plus 40. An item lands 5 pixels past its slot and settles on it the next step.
 * Press and release mark and report the item under the pointer; resetScroll rewinds the range and
 * offsets.
 */
package app.layout;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import java.util.Vector;
import platform.ui.graphics.Graphics;

public class ItemScroller extends BaseView
{
	/**
	 * Item count fixed at the first layout; scrollDown and scrollUp use it as their bound even if
	 * items are added later.
	 */
	private byte count;
    public final byte NONE = -1;
    /**
     * Boundary of the moving range: scrollDown moves items 0 to scrollIndex-1, scrollUp moves
     * scrollIndex to count-1.
     */
    private byte scrollIndex;
    /**
     * Anchor x values, filled once by layout and indexed by direction.
     */
    private int[] positions;
    private int itemGap = 0;
    private int originY = 0;
    /**
     * Added to an item's height to give its distance per step.
     */
    private int spacing = 40;
    private ListItem selectedItem;
    private ListItem pressedItem;
    private boolean  dragged;
    private int shadeWidth;
    /**
     * Selects both the anchor in positions and, through scrollStep, the routine: 0 and 1 use
     * scrollDown, 2 and 3 use scrollUp.
     */
    private byte direction = 1;
    private Vector items;

    
    public ItemScroller(int spacing, int y) {
      this.itemGap = spacing;
      items = new Vector();
      originY = y;
    }

    /**
     * Moves an item leftward toward pos; with height 20 each step is 60, so from x 200 to pos 50
     * it goes 140, then 80, then 80-60 falls below 45 so it lands on 45, and the next call finds
     * 45 at or below 50 and sets 50.
     */
    private void placeAbove(ListItem item, int pos, int index)
	{
		if (item.getX() > pos) {
			int dist = item.getHeight() + spacing;
			if (item.getX() - dist < pos - 5) {
				item.setPosition(pos - 5, getDrawY(), 6);
			}
			else {
				item.setPosition(item.getX() - dist, getDrawY(), 6);
			}
			item.setOffset(dist);
		}
		else {
			item.setPosition(pos, getDrawY(), 6);
			// When the last item sits count-1 gaps right of the anchor the run is done; direction
			// -1 matches no case in scrollStep or resetScroll, so further calls do nothing.
			if (index == count - 1 && item.getX() == positions[direction] + itemGap * (count - 1)) {
				direction = -1;
			}
		}
	}

	public void addItem(ListItem item) {
		items.addElement(item);
	}

	/**
	 * Mirror of placeAbove moving rightward by left edge: lands at pos+5, then settles on pos,
	 * drawn with layer 10 instead of 6.
	 */
	public void placeBelow(ListItem item, int pos, int index)
	{
		if (item.getLeft() < pos) {
			int dist = item.getHeight() + spacing;
			if (item.getLeft() + dist > pos + 5) {
				item.setPosition(pos + 5, getDrawY(), 6 + 4);
			}
			else {
				item.setPosition(item.getLeft() + dist, getDrawY(), 6 + 4);
			}
			item.setOffset(dist);
		}
		else {
			item.setPosition(pos, getDrawY(), 6 + 4);
			if (index == 0) {
				// The run ends when the first item sits count-1 gaps left of the anchor.
				if (item.getLeft() == positions[direction] - itemGap * (count - 1)) {
					direction = -1;
				}
			}
		}
	}

	@Override
	public void handlePress(int x, int y) {
		// Cleared first so a press outside every item leaves no pressed item.
		dragged = false;
		pressedItem = null;
		int count = items.size();
		for (int i = 0; i < count; ++i) {
			ListItem item = (ListItem) items.elementAt(i);
			if (item.containsPoint(x, y)) {
				item.setSelected(true);
				dragged = true;
				pressedItem = item;
				break;
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		if (shadeWidth > 0) {
			g.fillRect(0, getTop(), shadeWidth, getY());
		}
		int i = 0;
		for (i = 0; i < items.size(); ++i) {
			((ListItem) items.elementAt(i)).paint(g);
		}
		if (shadeWidth > 0) {
			g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		// selectedItem ends as the item under the release point, or null if none.
		selectedItem = null;
		int count = items.size();
		for (int i = 0; i < count; ++i) {
			ListItem item = (ListItem) items.elementAt(i);
			if (item.isHit(x, y)) {
				selectedItem = item;
				item.setSelected(false);
				dragged = true;
				break;
			}
		}
	}

	/**
	 * The coordinates are ignored; every item is deselected.
	 */
	public void deselectAll(int x, int y) {
		int count = items.size();
		for (int i = 0; i < count; ++i) {
			((ListItem) items.elementAt(i)).setSelected(false);
		}
	}

	public void deselectOthers(int x, int y)
	{
		int count = items.size();
		for (int i = 0; i < count; ++i) {
			ListItem item = (ListItem) items.elementAt(i);
			// Keeps the item under the point selected and clears all others.
			if (!item.containsPoint(x, y)) {
				item.setSelected(false);
			}
		}
	}

	public void layout() {
		// Runs once only; later calls keep the first anchors. At least one item is required, since
		// firstElement throws on an empty Vector.
		if (positions == null) {
			int last = items.size() - 1;
			int sum = itemGap * last + ((ListItem) items.firstElement()).getSpan();
			count = (byte) items.size();
			positions = new int[4];
			// With screen width 240, three items, gap 50 and span 40, sum is 140 and the anchors
			// become -160, 50 (centred), 190 and 380.
			positions[0] = -sum - 100 * 2 / 10;
			positions[1] = (GameCanvas.screenWidth - sum) / 2;
			positions[2] = GameCanvas.screenWidth - positions[1];
			positions[3] = GameCanvas.screenWidth + sum;
			setBounds(positions[1], originY, sum, ((ListItem) items.firstElement()).getY(), 6);
		}
	}

	public byte getDirection() {
		return direction;
	}

	public int getCount() {
		return items.size();
	}

	public void resetScroll() {
		// Directions 0 and 1 start with nothing moving; 2 and 3 start at count so each scrollUp
		// call adds one item from the end.
		switch (direction) {
			case 0: 
			case 1: {
				scrollIndex = 0;
				break;
			}
			case 2: 
			case 3: {
				scrollIndex = (byte) count;
				break;
			}
		}
		for (int i = 0; i < items.size(); ++i) {
			((ListItem) items.elementAt(i)).setOffset(0);
		}
	}

	public void setDirection(int dir) {
		direction = (byte) dir;
	}

	@Override
	public void onDestroy() {
		for (int i = 0; i < items.size(); ++i) {
			((ListItem) items.elementAt(i)).releaseResources();
		}
	}

	public void scrollStep() {
		switch (direction) {
			case 0: 
			case 1: {
				scrollDown();
				break;
			}
			case 2: 
			case 3: {
				scrollUp();
				break;
			}
		}
	}

	public void scrollUp() {
		// Decremented before placing, so the first call after a reset already moves the last item.
		if (scrollIndex > 0) {
			scrollIndex--;
		}
		ListItem previous = null;
		// Walks back from the last item; each one aims one gap left of the previous item's left
		// edge, so trailing items keep their spacing behind the leader.
		for (int i = count - 1; i >= scrollIndex; --i) {
			ListItem current = (ListItem) items.elementAt(i);
			if (previous == null) {
				placeBelow(current, positions[direction], i);
			}
			else {
				placeBelow(current, previous.getLeft() - itemGap, i);
			}
			previous = current;
		}
	}

	public void scrollDown() {
		if (scrollIndex < count) {
			scrollIndex++;
		}
		ListItem previous = null;
		// Each later item aims one gap right of the previous item's x.
		for (int i = 0; i < scrollIndex; ++i) {
			ListItem current = (ListItem) items.elementAt(i);
			if (previous == null) {
				placeAbove(current, positions[direction], i);
			}
			else {
				placeAbove(current, previous.getX() + itemGap, i);
			}
			previous = current;
		}
	}

}
