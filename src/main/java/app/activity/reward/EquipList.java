/*
 * Footer widget of the equipment panel that wraps an EquipListView grid, filling it with one slot
 * per item in the given vector and passing touch events on to it. When a slot is chosen, it opens
 * EnhanceConfirmDialog with the stored target item and the chosen one.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.model.item.Item;
import app.ui.layout.BaseView;
import java.util.Vector;
import platform.ui.graphics.Graphics;

class EquipList extends BaseView {

	final EquipPickPanel owner;

	private EquipListView listView;

	private Item target;

	public EquipList(EquipPickPanel owner, Item target, Vector items, int width, int height) {
		this.owner = owner;
		setBounds(anchorX, anchorY, width, height, align);
		this.target = target;
		// The grid is 28 narrower than this view (a width of 320 gives 292) and takes getY() as
		// its height.
		listView = new EquipListView(this, getSpan() - 28, getY());
		for (int i = 0; i < items.size(); i++) {
			Item item = (Item) items.elementAt(i);
			listView.addItem(item);
		}
	}

	void openConfirm(Item item) {
		// The dialog's owner is the window two levels up, not this list.
		EnhanceConfirmDialog dialog = new EnhanceConfirmDialog(owner.owner, target, item);
		GameMain.switchScene(dialog);
	}

	public void handlePress(int x, int y) {
		if (listView.containsTouch(x, y)) {
			listView.handlePress(x, y);
		}
	}

	public void paint(Graphics g) {
		listView.setPosition(getDrawX(), getDrawY(), 3);
		listView.paint(g);
	}

	public void handleRelease(int x, int y) {
		listView.handleRelease(x, y);
	}

	public void handleDrag(int x, int y) {
		listView.handleDrag(x, y);
	}

	protected void onDestroy() {
		listView.releaseResources();
	}

}
