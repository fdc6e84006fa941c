/*
 * Draws a small arrow image that bobs by one pixel and is anchored to this view's bottom edge;
 * each paint advances a tick that picks its height.
 */
package app.feature;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

public class ArrowWidget extends BaseView {

	private ImageWidget arrow;
	
	private int tick;
	
	public ArrowWidget() {
		this.arrow = new ImageWidget(loadBitmap("whitarrow.png", 5));
		
		setBounds(anchorX, anchorY, arrow.getSpan(), arrow.getY(), align);
	}
	
	@Override
	public void paint(Graphics g) {
		// bob the arrow up and down by one pixel
		if (tick % 6 < 3) {
			// Ticks 0–2 of every 6 draw the arrow one pixel higher and ticks 3–5 draw it on the
			// bottom, so each position holds for three paints.
			arrow.setPosition(getDrawX(), getBottom() - 1, 33);
		} else {
			arrow.setPosition(getDrawX(), getBottom(), 33);
		}
		arrow.paint(g);
		
		tick++;
	}
}
