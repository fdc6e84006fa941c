/*
 * Draws one image tiled side by side across the whole screen width, starting at the view's x.
 */
package app.battle;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class TiledStrip extends BaseView {

	private Image image;
	private byte count;
	final BattleScene owner;

	public TiledStrip(BattleScene owner, int x, int y, int anchor) {
		this.owner = owner;
		image  = loadBitmap("slinear.png", 42);
		// number of tiles needed to cover the screen width
		count = (byte) (GameCanvas.screenWidth / image.getWidth());
		// Rounds the tile count up: a width of 240 with 50-pixel tiles gives 4 plus 1, so 5 tiles
		// cover the last 40 pixels.
		if (GameCanvas.screenWidth % image.getWidth() != 0)
			count++;
		setBounds(x, y, GameCanvas.screenWidth, image.getHeight(), anchor);
	}

	@Override
	public void paint(Graphics g) {
		for (int i = 0; i < count; i++) {
			g.drawImage(image, getX() + image.getWidth() * i, getTop(), 20);
		}

	}

}
