/*
 * Draws a whole image at its anchor point after flipping or rotating the canvas about that point,
 * as chosen by an orientation code.
 */
package app.sprite2;

import android.graphics.Canvas;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class OrientedSprite extends Anchor {
	Image image;
	int orientation;

	public OrientedSprite(Image image) {
		this.image = image;
	}

	public void setOrientation(int o) {
		orientation = o;
	}

	public final void draw(Graphics g) {
		Canvas canvas = g.getCanvas();
		// save and restore keep the transform from affecting later drawing on the same canvas.
		canvas.save();
		switch (orientation) {
		case 1:
			// A mirror plus a 180-degree turn amounts to a vertical flip.
			canvas.scale(-1.0f, 1.0f, x, y);
			canvas.rotate(180.0f, x, y);
			break;
		case 2:
			canvas.scale(-1.0f, 1.0f, x, y);
			break;
		case 3:
			canvas.rotate(180.0f, x, y);
			break;
		case 4:
			canvas.scale(-1.0f, 1.0f, x, y);
			canvas.rotate(90.0f, x, y);
			break;
		case 5:
			canvas.rotate(90.0f, x, y);
			break;
		case 6:
			canvas.rotate(270.0f, x, y);
			break;
		case 7:
			canvas.scale(-1.0f, 1.0f, x, y);
			canvas.rotate(270.0f, x, y);
			break;
		}
		// Code 0 and unlisted codes draw unchanged; turns pivot on the top-left, so 180 degrees
		// places the image up and left of (x, y).
		canvas.drawBitmap(image.getBitmap(), x, y, g.getPaint());
		canvas.restore();
	}
}
