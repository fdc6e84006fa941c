package game.battle.ui.widget;

import app.battle.menu.widget.ButtonFrame;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.util.Vector;

/**
 * A button of the battle menus: a frame that sinks while pressed, an icon the subclass sets, and a
 * word image or caption below. Its place is the frame's; onClick runs when a press is released
 * inside it. An unavailable button still shows but the subclass decides what a click does.
 */
public abstract class MenuButton {
	protected ButtonFrame frame;
	protected BaseView icon;
	protected Image labelImage;
	protected StyledText caption;
	private boolean available = true;
	private boolean visible = true;
	private Vector loaded = new Vector();

	public MenuButton(int x, int y, int anchor, String caption) {
		this.frame = new ButtonFrame();
		this.frame.setPosition(x, y, anchor);
		if (caption.length() > 0) {
			this.caption = new StyledText(GameUtil.FONT_16, caption, this.getCenterX(), this.getTop() + 98, 3);
		}
	}

	public abstract void onClick();

	protected abstract void paintOverlay(Graphics g);

	public abstract void releaseImages();

	/** Loads an image from the image cache; releaseResources hands it back. */
	public Image loadLabelImage(String file, int slot) {
		Image image = ImageCache.acquireImage(file, slot);
		if (image != null) {
			this.loaded.addElement(file + "\n" + slot);
		}
		return image;
	}

	public void setPosition(int x, int y, int anchor) {
		this.frame.setPosition(x, y, anchor);
	}

	public int getCenterX() {
		return this.frame.getDrawX();
	}

	public int getCenterY() {
		return this.frame.getDrawY();
	}

	public int getTop() {
		return this.frame.getTop();
	}

	public int getWidth() {
		return this.frame.getSpan();
	}

	public int getHeight() {
		return this.frame.getY();
	}

	public void paint(Graphics g) {
		if (!this.visible) {
			return;
		}
		// Pressed, the content sinks 2 px.
		int shift = this.frame.isPressed() ? 2 : 0;
		this.paintContent(g, this.getCenterX() + shift, this.getCenterY() + shift, 3, 0xFFFFFF);
		this.paintOverlay(g);
	}

	/**
	 * Draws frame, icon, caption and word image with the frame placed at (x, y, anchor); the
	 * button keeps its own place. color is the caption's colour.
	 */
	protected void paintContent(Graphics g, int x, int y, int anchor, int color) {
		int centerX = this.getCenterX();
		int centerY = this.getCenterY();
		this.frame.setPosition(x, y, anchor);
		int midX = this.frame.getDrawX();
		int top = this.frame.getTop();
		this.frame.paint(g);
		if (this.icon != null) {
			this.icon.setPosition(midX, top + 55, 3);
			this.icon.paint(g);
		}
		if (this.caption != null) {
			this.caption.setBaseColor(color);
			this.caption.setPosition(midX, top + 98, 3);
			this.caption.paint(g);
		}
		if (this.labelImage != null) {
			g.drawImage(this.labelImage, midX, top + 98, 3);
		}
		this.frame.setPosition(centerX, centerY, 3);
	}

	public void handlePress(int x, int y) {
		if (this.isPressable() && this.containsTouch(x, y)) {
			this.frame.setPressed(true);
		}
	}

	public void handleRelease(int x, int y) {
		if (this.frame.isPressed()) {
			this.frame.setPressed(false);
			if (this.containsTouch(x, y)) {
				this.onClick();
			}
		}
	}

	public void handleDrag(int x, int y) {
		if (!this.containsTouch(x, y)) {
			this.frame.setPressed(false);
		}
	}

	public boolean containsTouch(int x, int y) {
		return this.visible && this.frame.containsTouch(x, y);
	}

	public void setEnabled(boolean enabled) {
		this.frame.setEnabled(enabled);
	}

	public boolean isEnabled() {
		return this.frame.isEnabled();
	}

	public boolean isPressable() {
		return this.visible && this.frame.isEnabled();
	}

	public boolean isPressed() {
		return this.frame.isPressed();
	}

	public void setPressed(boolean pressed) {
		this.frame.setPressed(pressed);
	}

	public void setSelected(boolean selected) {
		this.frame.setSelected(selected);
	}

	public boolean isAvailable() {
		return this.available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Releases the subclass's images, the frame and the images loadLabelImage took. */
	public void releaseResources() {
		this.releaseImages();
		this.frame.releaseResources();
		for (int i = 0; i < this.loaded.size(); i++) {
			String entry = (String) this.loaded.elementAt(i);
			int split = entry.indexOf('\n');
			ImageCache.releaseImage(entry.substring(0, split), Integer.parseInt(entry.substring(split + 1)));
		}
		this.loaded.removeAllElements();
	}
}
