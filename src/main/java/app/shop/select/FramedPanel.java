/*
 * A panel drawn as a tiled frame, with a divider image at its top edge and another at its bottom
 * edge. The four constructors differ only in the background image (rect12.png by default) and the
 * width (670 by default). Each sets the bounds to the frame size reduced by 11 and 10.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.layout.TiledFrame;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FramedPanel extends BaseView {

	private TiledFrame panel;
	private Image divider;

	public FramedPanel(int h) {
		panel = new TiledFrame(loadBitmap("rect12.png", 5),
				670, h);
		divider = loadBitmap("line8.png", 5);
		setBounds(anchorX, anchorY, panel.getSpan() - 11, panel.getY() - 10,
				align);
	}

	public FramedPanel(int w, int h) {
		panel = new TiledFrame(loadBitmap("rect12.png", 5),
				w, h);
		divider = loadBitmap("line8.png", 5);
		setBounds(anchorX, anchorY, panel.getSpan() - 11, panel.getY() - 10,
				align);
	}

	public FramedPanel(Image bg, int h) {
		panel = new TiledFrame(bg, 670, h);
		divider = loadBitmap("line8.png", 5);
		setBounds(anchorX, anchorY, panel.getSpan() - 11, panel.getY() - 10,
				align);
	}

	public FramedPanel(Image bg, int w, int h) {
		panel = new TiledFrame(bg, w, h);
		divider = loadBitmap("line8.png", 5);
		setBounds(anchorX, anchorY, panel.getSpan() - 11, panel.getY() - 10,
				align);
	}

	@Override
	public void paint(Graphics g) {
		// The frame sits one pixel left of the panel's x, a small offset against the bounds
		// trimmed in the constructor.
		panel.setPosition(getX() - 1, getTop(), 20);
		panel.paint(g);
		// The same divider image is drawn at both the top and the bottom.
		g.drawImage(divider, getDrawX(), getTop(), 3);
		g.drawImage(divider, getDrawX(), getBottom(), 3);
	}

	/**
	 * The new image replaces both lines from the next paint on.
	 */
	public void setDivider(Image img) {
		divider = img;
	}
}
