package app.craft.ui;

import app.data2.ItemTable;
import app.game2.GameMain;
import app.model.item.EquipItem;
import app.model.item.Item;
import app.shop.select.DragSlotPanel;
import app.shop.select.MainPanel;
import app.ui.contract.Countable;
import app.ui.contract.Widget;
import app.ui.itemslot.ItemSlot;
import app.ui.contract.ItemActionPanel;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import game.slot.Slot;
import net.valroza.PacketHandler;
import platform.ui.graphics.Graphics;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * The bag page (ShopPage page 0, and the recharge screen's trade tab): the bag's items (table 41)
 * in a grid. A tapped item opens its action dialog, and what it changes reloads the grid. The page
 * reports visible once the bag has loaded.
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
				MainPanel panel = new MainPanel(slot.getItem(), ItemView.this.getDrawX(), ItemView.this.getDrawY(), 3);
				panel.setDialog(new BagChange(panel));
				GameMain.switchScene(panel);
			}
		};
		slots.setGapX(8);
		slots.setGapY(24);
		reload();
	}

	/** Asks for the bag (table 41) and fills the grid with it once it arrives. */
	final void reload() {
		bag = new ItemTable() {
			@Override
			protected void onLoaded() {
				slots.clear();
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

	/**
	 * What the item dialog reports back: a use, split or discard changed the bag, so it is loaded
	 * again (a discarded item's dialog closes); equipping sends request 30 for the item.
	 */
	private class BagChange implements ItemActionPanel, PacketHandler {
		private final MainPanel panel;

		BagChange(MainPanel panel) {
			this.panel = panel;
		}

		public void reset() {
			reload();
		}

		public void setItem(Item item) {
			GameMain.removeScene(panel);
			reload();
		}

		public void setAction(EquipItem item) {
			try {
				GameUtil.pushMenuScreen();
				GameMain.loader.registerHandler(this);
				GameMain.loader.sendBytes((byte) 30, ByteBuffer.allocate(4).putInt(item.getId()).array());
			} catch (Exception e) {
				e.printStackTrace();
				GameUtil.popScreen();
				GameMain.loader.unregisterHandler(getMessageId());
			}
		}

		public void clear() {
		}

		public String getMessageId() {
			return String.valueOf(30);
		}

		/** Reply 30: [0, slot] worn, 1 no such item, 2 not equipment, 3 level too low. */
		public void handle(ByteArrayInputStream stream) {
			GameUtil.popScreen();
			GameMain.loader.unregisterHandler(getMessageId());
			int status = stream.read();
			if (status == 0) {
				reload();
			} else {
				GameUtil.showMessage(status == 3 ? "您等级不足，无法装备" : status == 2 ? "该物品不是装备" : "装备物品不存在", 2);
			}
		}
	}

	@Override
	public void handlePress(int x, int y) {
		if (slots.containsTouch(x, y)) {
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
			slots.releaseResources();
		}
	}
}
