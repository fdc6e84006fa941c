/*
 * Shows one BagSlot per equipment entry in a list and turns a release on an enabled slot into a
 * use-item request. A press marks the touched slot as selected. A release passes to the list;
 * then, if the slot under the point is enabled, it pushes a menu screen, registers a UseItemReply
 * and sends the player id and item id as message 0x38. The reply's handler later reaches back
 * through the parent MainPanel.
 */
package app.shop.select;

import app.game2.GameMain;
import app.model.item.Item;
import app.model.data.Equipment;
import app.ui.layout.BaseView;
import app.ui.layout.HorizontalSnapList;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Graphics;

class BagPanel extends BaseView {

	final MainPanel parent;
	private Item player;
	private HorizontalSnapList grid;

	public BagPanel(MainPanel parent, Item t, Equipment[] items, int width) {
		this.parent = parent;
		player = t;
		// The height of 112 matches the fixed height of PropBlock, which sets each slot's height.
		setBounds(anchorX, anchorY, width, 112, align);
		grid = new HorizontalSnapList(getSpan(), getY());
		for (int k = 0; k < items.length; k++) {
			BagSlot s = new BagSlot(this);
			s.setItem(items[k]);
			grid.appendItem(s);
		}
	}

	@Override
	public void handlePress(int mouseX, int mouseY) {
		// Presses outside the list are ignored entirely, so no slot is marked.
		if (grid.containsTouch(mouseX, mouseY)) {
			grid.handlePress(mouseX, mouseY);
			BagSlot s = (BagSlot) grid
					.findChildAt(mouseX, mouseY);
			if (s != null) {
				s.setSelected(true);
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		grid.setPosition(getDrawX(), getDrawY(), 3);
		grid.paint(g);
	}

	@Override
	public void handleRelease(int mouseX, int mouseY) {
		grid.handleRelease(mouseX, mouseY);
		// Release is not limited to the list's area, so the lookup can return null, and that case
		// is skipped.
		BagSlot s = (BagSlot) grid
				.findChildAt(mouseX, mouseY);
		if (s != null && s.isEnabled()) {
			s.setSelected(true);
			try {
				GameUtil.pushMenuScreen();
				// The handler is registered before the request goes out so that it is in place
				// when the reply arrives.
				GameMain.loader.registerHandler(new UseItemReply(this, s));
				// use-item request: player id, then item id
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				DataWriter dos = new DataWriter(out);
				dos.writeInt(player.getId());
				dos.writeInt(s.getItem().getId());
				byte[] data = out.toByteArray();
				out.close();
				dos.close();
				// 0x38 is 56, the id under which UseItemReply is registered.
				GameMain.loader.sendBytes((byte) 0x38, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void handleDrag(int mouseX, int mouseY) {
		grid.handleDrag(mouseX, mouseY);
	}
}
