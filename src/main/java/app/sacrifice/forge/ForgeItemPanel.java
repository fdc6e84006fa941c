/*
 * Shows the forgeable equipment as draggable cards in a ForgeItemSlot, with a caption image and a
 * divider drawn below. The updater fills it through setItems. ForgeDialog.reset empties it through
 * refresh.
 */
package app.sacrifice.forge;

import app.model.item.EquipItem;
import app.ui.cards.BlockSlot;
import app.ui.cards.StarCard;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import java.util.Vector;
import platform.ui.graphics.Graphics;

class ForgeItemPanel extends BaseView {
	final ForgeDialog owner;
	private ImageWidget equipImage;
	private ImageWidget lineImage;
	private ForgeItemSlot itemList;

	public ForgeItemPanel(ForgeDialog owner) {
		this.owner = owner;
		setBounds(super.anchorX, super.anchorY, 296, 328, super.align);
		// The slot is centred horizontally at the panel top, and its height is getY() less 28.
		this.itemList = new ForgeItemSlot(this, getDrawX(), getTop(),
				getSpan(), getY() - 28, 17);
		this.lineImage = new ImageWidget(loadBitmap("line7.png", 5));
		this.equipImage = new ImageWidget(loadBitmap("word_equipment_list.png",
				7));
	}

	public void handlePress(int x, int y) {
		if (this.itemList.containsTouch(x, y))
			this.itemList.handlePress(x, y);
	}

	public void setItems(Vector items) {
		for (int i = 0; i < items.size(); i++) {
			// Every element must be an EquipItem, or the cast throws.
			EquipItem item = (EquipItem) items.elementAt(i);
			BlockSlot slot = new BlockSlot();
			StarCard card = new StarCard(item);
			// Each card has its badge turned on and is wrapped in its own BlockSlot.
			card.setBadgeShown(true);
			slot.setCard(card);
			this.itemList.addItem(slot);
		}
	}

	public void paint(Graphics g) {
		this.itemList.setPosition(getDrawX(), getTop(), 17);
		this.itemList.paint(g);
		this.equipImage.setPosition(getLeft() - 24, getBottom(), 40);
		this.equipImage.paint(g);
		// The divider is placed 4 above the caption's top, so the caption must be positioned
		// first.
		this.lineImage.setPosition(getDrawX(), this.equipImage.getTop() - 4, 33);
		this.lineImage.paint(g);
	}

	public void handleRelease(int x, int y) {
		this.itemList.handleRelease(x, y);
	}

	public void handleDrag(int x, int y) {
		this.itemList.handleDrag(x, y);
	}

	public void refresh() {
		// Clears the slots; new items arrive only when the next updater finishes loading.
		this.itemList.clear();
	}
}
