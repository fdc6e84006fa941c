package game.battle;

import app.battle.item.BattleItem;
import app.battle.item.BattleItemPanel;
import app.battle.item.ObjectSelectScreen;
import app.game2.GameMain;
import game.battle.ui.widget.MenuButton;
import game.net.BattleState;
import platform.ui.graphics.Graphics;

import java.util.Vector;

/**
 * A row of battle menu buttons that scrolls sideways under the finger. A press goes down on the
 * button under it; a release on the same button clicks it and makes it the selected one, unless
 * the finger moved far enough to scroll the row instead.
 */
public class ItemList {
	/** Movement beyond this many pixels turns a touch into scrolling. */
	private static final int SCROLL_SLOP = 8;
	private int spacing;
	private int x;
	private int y;
	private int anchor;
	private Vector entries = new Vector();
	private int scroll;
	private int pressX;
	private int lastX;
	private boolean dragging;
	private boolean scrolling;
	private MenuButton pressed;
	private MenuButton selectedItem;
	private Cursor focused = new Cursor();

	/**
	 * The key focus of the list: its state is NONE while keys do not drive the list, which is
	 * always the case on a touch screen; position is the entry a key press would hit.
	 */
	public static class Cursor {
		public final byte NONE = -1;
		private byte state = -1;
		private MenuButton position;

		public byte getState() {
			return this.state;
		}

		public MenuButton getPosition() {
			return this.position;
		}
	}

	/** spacing is the distance between two buttons' centres. */
	public ItemList(int spacing, int x, int y, int anchor) {
		this.spacing = spacing;
		this.x = x;
		this.y = y;
		this.anchor = anchor;
	}

	public void addEntry(MenuButton entry) {
		this.entries.addElement(entry);
	}

	/** Adds an entry for a battle item; clicking it opens the choice of who gets the item. */
	public void addItem(final BattleItem item, final BattleState battle, final BattleItemPanel panel) {
		ListEntry entry = new ListEntry(this.x, this.getListY(), 6, item.getName() + " x" + item.getCount()) {
			public void onClick() {
				battle.getStore().putSprite("BattleItemList", this);
				panel.setActive(false);
				GameMain.switchScene(new ObjectSelectScreen(battle, item, panel));
			}

			protected void paintOverlay(Graphics g) {
			}

			public int getId() {
				return item.getId();
			}
		};
		this.addEntry(entry);
	}

	/** The entry added last. */
	public ListEntry getSelected() {
		return (ListEntry) this.entries.lastElement();
	}

	/** Lays the entries out in a row from the list's anchor. */
	public void build() {
		int left = this.x;
		if ((this.anchor & 1) != 0) {
			left -= (this.entries.size() - 1) * this.spacing >> 1;
		} else if ((this.anchor & 8) != 0) {
			left -= (this.entries.size() - 1) * this.spacing;
		}
		for (int i = 0; i < this.entries.size(); i++) {
			((MenuButton) this.entries.elementAt(i)).setPosition(left + i * this.spacing + this.scroll, this.y, 3);
		}
		if (this.focused.position == null) {
			this.resetCursor();
		}
	}

	public int getListY() {
		return this.y;
	}

	public int getDrawY() {
		return this.y;
	}

	public Cursor getFocused() {
		return this.focused;
	}

	/** Puts the cursor back on the first entry; a button clicked last turn can be pressed again. */
	public void resetCursor() {
		for (int i = 0; i < this.entries.size(); i++) {
			((MenuButton) this.entries.elementAt(i)).setEnabled(true);
		}
		this.focused.state = -1;
		this.focused.position = this.entries.isEmpty() ? null : (MenuButton) this.entries.firstElement();
	}

	public void handlePress(int px, int py) {
		this.dragging = true;
		this.scrolling = false;
		this.pressX = px;
		this.lastX = px;
		this.pressed = null;
		for (int i = 0; i < this.entries.size(); i++) {
			MenuButton entry = (MenuButton) this.entries.elementAt(i);
			if (entry.containsTouch(px, py)) {
				entry.handlePress(px, py);
				this.pressed = entry;
				return;
			}
		}
	}

	public void handleDrag(int px, int py) {
		if (!this.dragging) {
			return;
		}
		if (!this.scrolling && Math.abs(px - this.pressX) > SCROLL_SLOP) {
			this.scrolling = true;
			if (this.pressed != null) {
				this.pressed.setPressed(false);
			}
		}
		if (this.scrolling) {
			this.scroll += px - this.lastX;
			this.build();
		}
		this.lastX = px;
	}

	/** A release that did not scroll clicks the pressed entry; isDragging stays true until commit. */
	public void handleRelease(int px, int py) {
		this.selectedItem = null;
		if (this.dragging && !this.scrolling && this.pressed != null) {
			this.pressed.handleRelease(px, py);
			if (this.pressed.containsTouch(px, py)) {
				for (int i = 0; i < this.entries.size(); i++) {
					((MenuButton) this.entries.elementAt(i)).setSelected(false);
				}
				this.selectedItem = this.pressed;
				this.pressed.setSelected(true);
			}
		}
		this.pressed = null;
	}

	/** Ends the touch that handlePress started. */
	public void commit() {
		this.dragging = false;
		this.scrolling = false;
	}

	public boolean isDragging() {
		return this.dragging;
	}

	public boolean isScrolling() {
		return this.scrolling;
	}

	public MenuButton getSelectedItem() {
		return this.selectedItem;
	}

	public void clearSelection() {
		this.selectedItem = null;
	}

	/** Disabling cancels the touch in progress and clears every entry's selected look. */
	public void setEnabled(boolean enabled) {
		if (!enabled) {
			if (this.pressed != null) {
				this.pressed.setPressed(false);
				this.pressed = null;
			}
			for (int i = 0; i < this.entries.size(); i++) {
				((MenuButton) this.entries.elementAt(i)).setSelected(false);
			}
		}
	}

	public void paint(Graphics g) {
		for (int i = 0; i < this.entries.size(); i++) {
			((MenuButton) this.entries.elementAt(i)).paint(g);
		}
	}

	/** Per frame; the row only moves under the finger. */
	public void onTick() {
	}

	public void releaseResources() {
		for (int i = 0; i < this.entries.size(); i++) {
			((MenuButton) this.entries.elementAt(i)).releaseResources();
		}
		this.entries.removeAllElements();
	}
}
