/*
 * Draws a whole image with a transform value chosen from a pose code; GameMain installs it as
 * GameCanvas.textBundle.
 */
package app.game2;

import app.graphics.PixelDrawer;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class FrameDrawer implements PixelDrawer {
	FrameDrawer() {
	}

	@Override
	public void draw(Graphics g, Image img, int dstX, int dstY, int poseCode) {
		int transform;
		switch (poseCode) {
		case 1:
			transform = 2;
			break;
		case 2:
			transform = 5;
			break;
		case 3:
			transform = 7;
			break;
		case 4:
			transform = 3;
			break;
		case 5:
			transform = 1;
			break;
		case 8:
			transform = 6;
			break;
		case 9:
			transform = 4;
			break;
		// Codes 0, 6, 7 and any other unlisted value map to transform 0.
		default:
			transform = 0;
			break;
		}
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, dstX, dstY, 20);
	}
}
