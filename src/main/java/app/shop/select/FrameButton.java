/*
 * An abstract toggle drawn as a frame image with a subclass-supplied icon over it. While it is
 * selected, the frame and icon move one pixel right and down and a highlight image is drawn under
 * the frame.
 */
package app.shop.select;

import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class FrameButton extends AbstractToggle {

	private ImageWidget frame;
	private Image lightIcon;
	private Image icon;

	public FrameButton() {
		frame = new ImageWidget(loadBitmap("frame_button4.png", 5));
		lightIcon = loadBitmap("frame_button4_light.png", 5);
		// getIcon runs inside this constructor, before any subclass constructor body, so an
		// override cannot rely on the subclass's own fields having been set.
		icon = getIcon();
		// The bounds are 24 smaller than the frame image in each dimension.
		setBounds(anchorX, anchorY, frame.getSpan() - 24, frame.getY() - 24,
				align);
	}

	@Override
	public void paint(Graphics g) {
		if (isSelected()) {
			// pressed state: shift by one pixel and draw the highlight
			frame.setPosition(getDrawX() + 1, getDrawY() + 1, 3);
			g.drawImage(lightIcon, frame.getDrawX(),
					frame.getDrawY(), 3);
		} else {
			frame.setPosition(getDrawX(), getDrawY(), 3);
		}
		frame.paint(g);
		if (icon != null) {
			g.drawImage(icon, frame.getDrawX(), frame
					.getDrawY(), 3);
		}
	}

	public abstract Image getIcon();

	@Override
	public void onDestroy() {
		// Only the frame widget is released; lightIcon and icon stay loaded.
		if (frame != null) {
			frame.releaseResources();
		}
	}
}
