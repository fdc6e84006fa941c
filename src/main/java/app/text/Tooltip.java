package app.text;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * A small hint mark drawn beside a button's word (the make button's).
 */
public class Tooltip extends BaseView {
	private Image image = loadBitmap("tooltip.png", 7);

	public Tooltip() {
		setBounds(anchorX, anchorY, image.getWidth(), image.getHeight(), align);
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(image, getDrawX(), getDrawY(), 3);
	}
}
