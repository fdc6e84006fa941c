/*
 * Keeps a vertical, clipped list of views in one of two arrangements. Stacked, each item slides
 * down until it sits under the previous one; collapsed, the first item snaps to the list top and
 * the rest slide up onto it. Each paint first runs settleItems for that animation. In stacked
 * mode, once an item has reached the bottom edge, paint also runs layoutItems for drag-following
 * and snapping back. contentHeight is kept in step by add, insert and remove, and it decides
 * whether dragging scrolls at all.
 */
package game.task;

import app.game.RandomUtil;
import app.status.record.Record;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class TaskList extends BaseView {

	protected Vector items;
	protected boolean scrolling;
	private int touchY;
	private int lastTouchY;
	/**
	 * Sum of each added item's getY() plus itemGap; with no gap, three items with getY() of 40
	 * give 120.
	 */
	private int contentHeight;
	private int itemGap;
	private boolean stacked;
	protected byte scrollMode;
	/**
	 * Pixels an item may move per paint in settleItems: 30 when stacked and 60 when collapsed.
	 */
	private byte step = 30;
	/**
	 * Latest drag movement in pixels; each layoutItems call halves it.
	 */
	private int scrollDelta;
	/**
	 * Set once a stacked item's top reaches the list bottom, and cleared in collapsed mode.
	 */
	private boolean needsScroll;

	public TaskList(int x, int y, int width, int height, int anchor) {
		setBounds(x, y, width, height, anchor);
		items = new Vector();
	}

	public BaseView getItem(int i) {
		return (BaseView) items.elementAt(i);
	}

	@Override
	public void handlePress(int x, int y) {
		// Both touch anchors are recorded even for a press outside the list, so exceedsTapSlop
		// always measures from this press. Only the first item under the point receives the press.
		if (!items.isEmpty()) {
			lastTouchY = y;
			touchY = y;
			if (containsTouch(x, y)) {
				scrolling = true;
				int size = items.size();
				for (int i = 0; i < size; i++) {
					BaseView task = (BaseView) items.elementAt(i);
					if (task.containsTouch(x, y)) {
						task.handlePress(x, y);
						return;
					}
				}

			}
		}
	}

	public void addItem(BaseView item) {
		// New items start at the list's top-left corner; settleItems or positionItems moves them
		// into place later.
		item.setPosition(getX(), getTop(), 20);
		items.addElement(item);
		contentHeight += item.getY() + itemGap;
	}

	public void insertItem(BaseView item, int position) {
		item.setPosition(getX(), getTop(), 20);
		items.insertElementAt(item, position);
		contentHeight += item.getY() + itemGap;
	}

	@Override
	public void paint(Graphics g) {
		// settleItems runs on every paint, so the slide animation advances one step per frame.
		settleItems();
		if (stacked) {
			if (needsScroll) {
				layoutItems();
			}
		} else {
			needsScroll = false;
		}
		int size = items.size();
		// Drawing is clipped to the list, and items lying wholly outside it are skipped.
		g.setClip(getX(), getTop(), getSpan(), getY());
		for (int j = 0; j < size; j++) {
			BaseView task = (BaseView) items.elementAt(j);
			if (isInView(task)) {
				task.paint(g);
			}
		}
		GameUtil.clearScreen(g);
	}

	public void setStacked(boolean stacked) {
		this.stacked = stacked;
	}

	public boolean containsTask(Record task) {
		boolean contains = false;
		for (int i = 0; i < getItemCount(); i++) {
			// Matches by label and treats every item as a TaskItem; an empty list gives false.
			if (task.getLabel().equals(
					((TaskItem) getItem(i)).getTask().getLabel())) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	@Override
	public void onTick() {
		int size = items.size();
		for (int i = 0; i < size; i++) {
			((BaseView) items.elementAt(i)).onTick();
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		scrolling = false;
		int size = items.size();
		// Every item receives the release, and each one decides from its own selected state
		// whether to react.
		for (int i = 0; i < size; i++) {
			((BaseView) items.elementAt(i)).handleRelease(x, y);
		}
	}

	public void removeItem(BaseView item) {
		if (!items.isEmpty()) {
			contentHeight -= item.getY() + itemGap;
			items.removeElement(item);
		}

	}

	public boolean exceedsTapSlop(int releaseY) {
		// Vertical travel of more than 8 pixels from the press counts as a drag, so pressing at
		// 100 and releasing at 105 is still a tap.
		return Math.abs(touchY - releaseY) > 8;
	}

	@Override
	public void handleDrag(int x, int y) {
		// Dragging only scrolls when the content is taller than the list. scrollDelta holds the
		// movement since the previous drag event, so going from 120 to 135 gives 15.
		if (scrolling && contentHeight > height) {
			scrollDelta = y - lastTouchY;
			lastTouchY = y;
			int size = items.size();
			for (int i = 0; i < size; i++) {
				((BaseView) items.elementAt(i)).handleDrag(x, y);
			}

		}
	}

	protected boolean isInView(BaseView task) {
		// True when the item overlaps the list vertically at all, edges included.
		return (task.getTop() <= getBottom() && task.getBottom() >= getTop());
	}

	public BaseView itemAt(int x, int y) {
		int size = items.size();
		for (int i = 0; i < size; i++) {
			BaseView task = (BaseView) items.elementAt(i);
			if (task.containsTouch(x, y)) {
				return task;
			}
		}
		return null;
	}

	protected void layoutItems() {
		if (!items.isEmpty()) {
			BaseView firstItem = (BaseView) items.firstElement();
			BaseView lastItem = (BaseView) items.lastElement();
			// The mode is re-chosen only while no drag is in progress, so a drag keeps whatever
			// mode was already running.
			if (!scrolling) {
				// For overflowing content, a first item below the list top snaps back up (1), a
				// gap under the last item moves the content down to the bottom (2), and otherwise
				// the content follows the drag (0). Content that fits snaps to the top whenever it
				// is displaced.
				if (contentOverflows()) {
					if (firstItem.getTop() > getTop()) {
						scrollMode = 1;
					} else if (firstItem.getTop() != getTop()
							&& lastItem.getBottom() < getBottom()) {
						scrollMode = 2;
					} else {
						scrollMode = 0;
					}
				} else {
					if (firstItem.getTop() != getTop()) {
						scrollMode = 1;
					} else {
						scrollMode = 0;
					}
				}
			}
			switch (scrollMode) {
			case 0: // Following the drag
				// Only the first item is moved here; the loop below re-chains the others beneath
				// it.
				firstItem.setPosition(getX(), firstItem.getTop() + scrollDelta,
						20);
				break;
			case 1: // Scrolling to top
				if (getTop() != firstItem.getTop()) {
					// RandomUtil.moveToward steps the first item toward the list top, and the mode
					// returns to 0 once it has arrived.
					firstItem.setPosition(getX(),
							RandomUtil.moveToward(getTop(), firstItem.getTop()),
							20);
				} else {
					scrollMode = 0;
				}
				break;
			case 2: // Scrolling to bottom
				if (getBottom() != lastItem.getBottom()) {
					// The target is the first-item top that puts the content's bottom on the
					// list's bottom: a bottom of 300 with a contentHeight of 400 gives -100.
					firstItem
							.setPosition(getX(),
									RandomUtil.moveToward(getBottom()
											- contentHeight,
											firstItem.getTop()), 20);
				} else {
					scrollMode = 0;
				}
				break;

			}
			int size = items.size();
			for (int i = 1; i < size; i++) {
				BaseView currentTask = (BaseView) items.elementAt(i);
				BaseView previousTask = (BaseView) items.elementAt(i - 1);
				currentTask.setPosition(getX(), previousTask.getBottom()
						+ itemGap, 20);
			}
			// Halving lets the drag movement coast out over successive frames: 20, 10, 5, 2, 1, 0.
			scrollDelta /= 2;
		}

	}

	public BaseView getFirstItem() {
		return (BaseView) items.firstElement();
	}

	public BaseView getLastItem() {
		return (BaseView) items.lastElement();
	}

	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onDestroy() {
		// Empties the list and resets contentHeight, so later adds start counting from zero.
		items.removeAllElements();
		contentHeight = 0;
	}

	public Vector getItems() {
		return items;
	}

	public boolean contentOverflows() {
		// Compares against getY(), the same extent that paint uses as the clip height.
		return (contentHeight > getY());
	}

	public void positionItems() {
		// Lays the items out at once with no animation: the first at the list top, and each next
		// one at the previous bottom plus the gap.
		if (!items.isEmpty()) {
			((BaseView) items.firstElement()).setPosition(getX(), getTop(), 20);
			int size = items.size();
			for (int i = 1; i < size; i++) {
				((BaseView) items.elementAt(i)).setTop(((BaseView) items
						.elementAt(i - 1)).getBottom()
						+ itemGap);
			}

		}
	}

	public boolean isStacked() {
		return stacked;
	}

	public void settleItems() {
		if (!items.isEmpty()) {
			if (stacked) {
				// Each item moves down 30 pixels per paint toward the previous item's bottom plus
				// the gap, and snaps there when it is within reach or below it. With a target of
				// 100, a top of 40 goes to 70 and then 100, while a top of 130 jumps straight to
				// 100.
				step = 30;
				int size = items.size();
				for (int i = 1; i < size; i++) {
					BaseView currentTask = (BaseView) items.elementAt(i);
					BaseView previousTask = (BaseView) items.elementAt(i - 1);
					if (currentTask.getTop() >= previousTask.getBottom()
							+ itemGap) {
						currentTask.setTop(previousTask.getBottom() + itemGap);
					} else if (currentTask.getTop() + step > previousTask
							.getBottom() + itemGap) {
						currentTask.setTop(previousTask.getBottom() + itemGap);
					} else {
						currentTask.setTop(currentTask.getTop() + step);
					}
					// An item reaching the list bottom switches on layoutItems in paint.
					if (currentTask.getTop() >= getBottom()) {
						needsScroll = true;
					}
				}
			} else {
				// The first item snaps to the list top, and each later item rises 60 pixels per
				// paint onto the previous item's top: from 130, with the previous item at 20, it
				// goes to 70 and then 20.
				step = 60;
				BaseView firstTask = (BaseView) items.firstElement();
				if (firstTask.getTop() != getTop()) {
					firstTask.setTop(getTop());
				}
				int size = items.size();
				for (int i = 1; i < size; i++) {
					BaseView currentTask = (BaseView) items.elementAt(i);
					BaseView previousTask = (BaseView) items.elementAt(i - 1);
					if (currentTask.getTop() <= previousTask.getTop()) {
						currentTask.setTop(previousTask.getTop());
					} else if (currentTask.getTop() - step < previousTask
							.getTop()) {
						currentTask.setTop(previousTask.getTop());
					} else {
						currentTask.setTop(currentTask.getTop() - step);
					}

				}
			}
		}

	}

	public boolean isAtBottom() {
		// True once the last item has risen to the list top, which in collapsed mode means the
		// pile has finished closing.
		return !items.isEmpty()
				&& ((BaseView) items.lastElement()).getTop() == getTop();
	}

}
