/*
 * A button image whose drawing and hit test are both shifted left by offset, so the drawn image
 * and its touch area move together.
 */
package game.task;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SkipButton extends BaseView {

	private Image image;
	private boolean raised;
	private int offset;

	public SkipButton() {
		image = loadBitmap("task_skip.png", 5);
		setBounds(0, 0, image.getWidth(), image.getHeight(), 20);
		// offset comes from getSpan() after setBounds, so a getSpan() of 80 gives an offset of 30.
		offset = getSpan() - 50;
	}

	@Override
	public void paint(Graphics g) {
		// When raised, the same image is drawn 2 pixels right and 2 pixels down.
		if (raised) {
			g.drawImage(image, getX() - offset + 2, getTop() + 2, 20);
		} else {
			g.drawImage(image, getX() - offset, getTop(), 20);
		}
	}

	@Override
	public boolean containsTouch(int x, int y) {
		return (x > getX() - offset && x < getLeft() - offset && y > getTop() && y < getBottom() );
	}
}
