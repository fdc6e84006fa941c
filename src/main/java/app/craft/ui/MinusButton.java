/*
 * A minus icon scaled to three quarters of its file size, so a 40×32 image becomes 30×24. Its
 * bounds match the scaled icon, and while pressed it draws one pixel right and lower.
 */
package app.craft.ui;

import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class MinusButton extends Cell {
	private Image icon = loadBitmap("amount_minus.png", 5);

	final AmountSelector owner;

	public MinusButton(AmountSelector owner) {
		this.owner = owner;
		icon = Image.createScaledImage(icon, icon.getWidth() * 3 / 4,
				icon.getHeight() * 3 / 4);
		setBounds(anchorX, anchorY, icon.getWidth(),
				icon.getHeight(), align);
	}

	@Override
	public void paint(Graphics g) {
		if (isPressed()) {
			g.drawImage(icon, getX() + 1, getTop() + 1, 20);
		} else {
			g.drawImage(icon, getX(), getTop(), 20);
		}
	}

}
