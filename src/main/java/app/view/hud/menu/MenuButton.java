/*
 * Base class for menu bar buttons: each holds an on frame and an off frame from the shared
 * archive, plus an icon the subclass supplies, and draws a raised or pressed look from its
 * selection state.
 */
package app.view.hud.menu;

import app.ui.widget.button.AbstractToggle;
import app.graphics.FrameArchive;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class MenuButton extends AbstractToggle {

	protected ImageWidget offRect;;
	protected ImageWidget onRect;
	protected Image icon;
	protected FrameArchive archive;

	public MenuButton(FrameArchive bundle) {
		this.archive = bundle;
		this.onRect = new ImageWidget(this.archive.getImage("bottom_function_rect_on.png"));
		this.offRect = new ImageWidget(this.archive.getImage("bottom_function_rect_off.png"));
		// loadIcon runs inside this constructor before any subclass fields are set, so an override
		// may use only archive, which is assigned above.
		this.icon = loadIcon();
		this.setBounds(anchorX, anchorY, onRect.getSpan(), onRect.getY(), align);
	}

	@Override
	public void paint(Graphics g) {
		if (this.isSelected()) {
			// A selected button draws the off frame and the icon one pixel right and down, which
			// gives a pressed look.
			this.offRect.setPosition(this.getDrawX() + 1, this.getDrawY() + 1, 3);
			this.offRect.paint(g);
			g.drawImage(this.icon, this.getDrawX() + 1, this.getDrawY() + 1, 3);
		} else {
			this.onRect.setPosition(getDrawX(), getDrawY(), 3);
			this.onRect.paint(g);
			g.drawImage(this.icon, this.getDrawX(), this.getDrawY(), 3);
		}
	}

	protected abstract Image loadIcon();
}
