package app.sprite3;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class StaticSprite implements Sprite {

	private Image image;

	public StaticSprite(Image image) {
		this.image = image;
	}

	/**
	 * Does nothing, so a still tile always draws the same image.
	 */
	@Override
	public void update() {
	}

	@Override
	public void draw(Graphics g, int x, int y) {
		g.drawImage(image, x, y, 20);
	}
}
