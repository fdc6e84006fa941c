/*
 * A fixed 87 by 112 block that draws its background image two pixels to the left; BagSlot
 * positions its frame, bars, sprite and badge relative to this block.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class PropBlock extends BaseView {

	final BagSlot owner;
	private Image blockIcon;

	public PropBlock(BagSlot o) {
		owner = o;
		setBounds(anchorX, anchorY, 87, 112, align);
		blockIcon = loadBitmap("prop_block.png", 5);
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(blockIcon, getX() - 2, getTop(), 20);
	}
}
