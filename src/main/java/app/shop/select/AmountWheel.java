/*
 * Draws one wheel image at the cell's draw point, sizes the cell to that image, and keeps a
 * reference to the AmountPicker that created it.
 */
package app.shop.select;

import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class AmountWheel extends Cell {

	final AmountPicker owner;
	private Image wheelIcon;

	public AmountWheel(AmountPicker x) {
		wheelIcon = loadBitmap("amount_wheel.png", 5);
		owner = x;
		setBounds(anchorX, anchorY, wheelIcon.getWidth(), wheelIcon.getHeight(),
				align);
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(wheelIcon, getDrawX(), getDrawY(), 3);
	}
}
