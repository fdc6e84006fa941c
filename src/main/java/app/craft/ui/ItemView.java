package app.craft.ui;

import app.data2.ItemTable;
import app.game2.GameMain;
import app.model.item.Item;
import app.shop.select.DragSlotPanel;
import app.shop.select.MainPanel;
import app.ui.contract.Countable;
import app.ui.contract.Widget;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.BaseView;
import game.slot.Slot;
import platform.ui.graphics.Graphics;
import java.util.Vector;

/**
 * The bag page (ShopPage page 0, and the recharge screen's trade tab): the bag's items (table 41)
 * in a grid. A tapped item opens its action dialog. The page reports visible once the bag has
 * loaded.
 */
public class ItemView extends BaseView implements Widget {

	public DragSlotPanel slots;

	private ItemTable bag;

	public ItemView(final Countable parent, final int anchorX, final int anchorY, final int width, final int height, final int align) {
		setBounds(anchorX, anchorY, width, height, align);
		// The grid starts 112 px below the top, like the other pages of the screen.
		slots = new DragSlotPanel(getX(), getTop() + 112, width, height - 112, 20) {
			@Override
			protected void onItemDropped(Slot slot) {
				GameMain.switchScene(new MainPanel(slot.getItem(), ItemView.this.getDrawX(), ItemView.this.getDrawY(), 3));
			}
		};
		slots.setGapX(8);
		slots.setGapY(24);
		bag = new ItemTable() {
			@Override
			protected void onLoaded() {
				Vector items = getQueue(5);
				for (int i = 0; i < items.size(); i++) {
					ItemSlot slot = new ItemSlot();
					slot.setItem((Item) items.elementAt(i));
					slots.addItem(slot);
				}
			}
		};
		// The table is registered before request 41 is sent.
		GameMain.loader.registerHandler(bag);
		try {
			GameMain.loader.sendByte((byte) 41);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handlePress(int x, int y) {
		if (slots.contains2(x, y)) {
			slots.handlePress(x, y);
		}
	}

	@Override
	public void paint(Graphics g) {
		slots.paint(g);
	}

	@Override
	public void handleRelease(int x, int y) {
		slots.handleRelease(x, y);
	}

	@Override
	public void handleDrag(int x, int y) {
		slots.handleDrag(x, y);
	}

	@Override
	public boolean isVisible() {
		return bag.isLoaded();
	}

	@Override
	protected void onDestroy() {
		if (slots != null) {
			slots.release3();
		}
	}
}
