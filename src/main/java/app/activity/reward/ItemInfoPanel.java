/*
 * Cell that shows one equipment slot with its durability text underneath, drawn as a column
 * centred on the cell.
 */
package app.activity.reward;

import app.ui.itemslot.ItemSlot;
import app.ui.cell.Cell;
import app.model.item.EquipItem;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;

class ItemInfoPanel extends Cell {
	private ItemSlot itemView;
	final RepairPanel owner;
	private StyledText nameLabel;

	public ItemInfoPanel(RepairPanel panel, EquipItem equipItem) {
		super();
		this.itemView = new ItemSlot();
		this.owner = panel;
		this.itemView.setItem(equipItem);
		// Label text comes from TextUtil.formatHealth with the current and maximum durability, and
		// is drawn in white.
		this.nameLabel = new StyledText(GameUtil.FONT_16, TextUtil.formatHealth(equipItem.getDurability(), equipItem.getMaxDurability()));
		this.nameLabel.setBaseColor(16777215);
		// Height is the slot's getY() value plus 24, which leaves room for the label below the
		// slot.
		this.setBounds(anchorX, anchorY, this.itemView.getSpan(), this.itemView.getY() + 24, align);
	}

	@Override
	public void paint(Graphics graphics) {
		// The slot is placed first because the label's position is taken from the slot's drawn
		// position and bottom; the label sits 8 below the slot.
		this.itemView.setPosition(this.getDrawX(), this.getTop(), 17);
		this.itemView.paint(graphics);
		this.nameLabel.setPosition(this.itemView.getDrawX(), this.itemView.getBottom() + 8, 17);
		this.nameLabel.paint(graphics);
	}

	public Item getItem() {
		return this.itemView.getItem();
	}

	@Override
	protected void onDestroy() {
		// Only the slot holds resources to release here.
		this.itemView.releaseResources();
	}
}
