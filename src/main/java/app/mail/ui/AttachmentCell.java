/*
 * One attachment slot in the compose panel's horizontal list. It wraps an ItemSlot, draws it
 * centred on the cell and forwards selection to it, so the panel's press and release code reads
 * and clears selection through the slot. getProp returns the item for id lookup.
 */
package app.mail.ui;

import app.ui.cell.Cell;
import app.model.item.Item;
import app.ui.itemslot.ItemSlot;
import platform.ui.graphics.Graphics;

class AttachmentCell extends Cell {
	
	private ItemSlot propCell = new ItemSlot();
	
	final ComposeAttachmentPanel owner;
	
	public AttachmentCell(ComposeAttachmentPanel owner, Item prop) {
		
		this.owner = owner;
		
		this.propCell.setItem(prop);
		
		// Width 96 matches slotWidth in ComposeAttachmentPanel; height is the item slot plus 8 px.
		setBounds(anchorX, anchorY, 96, propCell.getY()+8, align);
	}
	
	@Override
	public void paint(Graphics g) {
		
		propCell.setPosition(getDrawX(), getDrawY(), 3);
		propCell.paint(g);
	}
	
	@Override
	public void setSelected(boolean b) {
		propCell.setSelected(b);
	}
	
	@Override
	public boolean isSelected() {
		return propCell.isSelected();
	}
	
	public Item getProp() {
		return propCell.getItem();
	}

}
