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

	public ForgeItemPanel(ForgeDialog paramForgeDialog) {
		this.owner = paramForgeDialog;
		// Fixed at 296 by 328, the same size given to the material list.
		setBounds(super.anchorX, super.anchorY, 296, 328, super.align);
		this.itemList = new ForgeItemSlot(this, getDrawX(), getTop(),
				getSpan(), getY() - 28, 17);
		this.lineImage = new ImageWidget(loadBitmap("line7.png", 5));
		this.equipImage = new ImageWidget(loadBitmap("word_equipment_list.png",
				7));
	}

	/**
	 * Only presses inside the list are forwarded. Release and drag are always forwarded.
	 */
	public void handlePress(int paramInt1, int paramInt2) {
		if (this.itemList.contains2(paramInt1, paramInt2))
			this.itemList.handlePress(paramInt1, paramInt2);
	}

	/**
	 * Appends without clearing, and refresh() empties the list on reset. Each item is shown as a
	 * badged StarCard inside a BlockSlot.
	 */
	public void setItems(Vector paramVector) {
		for (int i = 0; i < paramVector.size(); i++) {
			EquipItem localEquipItem = (EquipItem) paramVector.elementAt(i);
			BlockSlot localBlockSlot = new BlockSlot();
			StarCard localStarCard = new StarCard(localEquipItem);
			localStarCard.setBadgeShown(true);
			localBlockSlot.setCard(localStarCard);
			this.itemList.addItem((BaseView) localBlockSlot);
		}
	}

	public void paint(Graphics paramGraphics) {
		this.itemList.setPosition(getDrawX(), getTop(), 17);
		this.itemList.paint(paramGraphics);
		this.equipImage.setPosition(getLeft() - 24, getBottom(), 40);
		this.equipImage.paint(paramGraphics);
		// The line image sits 4 above the equipment caption, so the caption must be positioned
		// first.
		this.lineImage.setPosition(getDrawX(), this.equipImage.getTop() - 4, 33);
		this.lineImage.paint(paramGraphics);
	}

	public void handleRelease(int paramInt1, int paramInt2) {
		this.itemList.handleRelease(paramInt1, paramInt2);
	}

	public void handleDrag(int paramInt1, int paramInt2) {
		this.itemList.handleDrag(paramInt1, paramInt2);
	}

	public void refresh() {
		this.itemList.clear();
	}
}
