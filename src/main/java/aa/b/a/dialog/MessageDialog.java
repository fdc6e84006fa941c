/*
 * Shows a text bubble framed above a creature. Each paint clips to a window inside the frame and
 * scrolls the text up by scrollSpeed pixels until it reaches a stop. Once the text is fully shown,
 * the dialog closes three seconds later, releases the frame image and runs the callback once.
 * Scrolling and the close timer advance only while the dialog is being painted. A tap skips the
 * scroll to its end, or closes a ready dialog at once.
 */
package aa.b.a.dialog;

import app.entity.Creature;

import platform.ui.graphics.Graphics;

public class MessageDialog implements Dialog {
	
	private app.ui.layout.ImageWidget frame;
	private int x;
	private int y;
	private int width;
	private int height;
	private boolean pressed;
	private byte state;
	private byte scrollSpeed = 3;
	private boolean done;
	private long startTime;
	private DialogText text;
	private game.command.Action callback;
	private int scrollOffset;
	private final byte STATE_COLLAPSED = 0;
	private final byte STATE_EXPANDED = 1;
	private final byte STATE_READY = 2;
	
	public MessageDialog(String text, Creature pet) {
		this.frame = new app.ui.layout.ImageWidget(app.ui.shop.ImageCache.acquireImage("d_dialogframe.png", 35), pet.screenX, pet.screenY - 20, 33);
		this.width = 285;
		// Holds three lines of text, each the font height plus 2 pixels; with a 20-pixel font the
		// window is 66 pixels tall.
		this.height = (app.ui.shop.GameUtil.FONT_20.getHeight() + 2) * 3;
		this.x = (this.frame.getSpan() - this.width) / 2;
		this.y = (this.frame.getY() - this.height) / 2;
		this.text = new DialogText(text, app.ui.shop.GameUtil.FONT_20, this.width);
		// A panel Y beyond the window height selects the longer scroll, which stops at panel Y
		// plus the window offset instead of the frame-based stop.
		if (this.text.getPanel().getY() > this.height) {
			this.state = STATE_EXPANDED;
		}
		this.text.getPanel().setPosition(this.frame.getDrawX(), this.frame.getBottom(), 17);
	}
	
	public MessageDialog(String message, Creature entity, game.command.Action action) {
		this(message, entity);
		this.callback = action;
	}
	
	public void update() {
		switch (this.state) {
		case STATE_COLLAPSED:
			// Adds scrollSpeed on each call, then clamps to the exact stop and switches to ready.
			if (this.scrollOffset < this.frame.getY() - this.y) {
				this.scrollOffset += this.scrollSpeed;
				if (this.scrollOffset >= this.frame.getY() - this.y) {
					this.scrollOffset = this.frame.getY() - this.y;
					this.state = STATE_READY;
				}
			}
			break;
		
		case STATE_EXPANDED:
			if (this.scrollOffset < this.text.getPanel().getY() + this.y) {
				this.scrollOffset += this.scrollSpeed;
				if (this.scrollOffset >= this.text.getPanel().getY() + this.y) {
					this.scrollOffset = this.text.getPanel().getY() + this.y;
					this.state = STATE_READY;
				}
			}
			break;
		
		case STATE_READY:
			// The first ready call only records the time, so the three-second wait starts after
			// the scroll ends.
			if (this.startTime == 0L) {
				this.startTime = System.currentTimeMillis();
				break;
			}
			// the dialog closes itself three seconds after it is fully shown
			if (!this.done && System.currentTimeMillis() - this.startTime >= 3000L) {
				this.done = true;
				app.ui.shop.ImageCache.releaseImage("d_dialogframe.png", 35);
				if (this.callback != null) {
					this.callback.execute();
					this.callback = null;
				}
			}
			break;
		}
		this.text.getPanel().setPosition(this.frame.getDrawX(), this.frame.getBottom() - this.scrollOffset, 17);
	}
	
	public void paint(Graphics g, int x, int y) {
		this.frame.setPosition(x, y, 33);
		this.frame.paint(g);
		// The clip hides text scrolled outside the window, and it is reset to the full screen
		// afterwards.
		g.setClip(this.frame.getX() + this.x, this.frame.getTop() + this.y, this.width, this.height + 1);
		this.update();
		this.text.render(g);
		g.setClip(0, 0, engine.GameCanvas.screenWidth, engine.GameCanvas.screenHeight);
	}
	
	public void handlePress(int x, int y) {
		this.pressed = true;
	}
	
	/**
	 * A release only acts after a press. Otherwise it jumps the scroll to its stop, or, once the
	 * dialog is ready, moves startTime back 3000 ms so the next update closes it.
	 */
	public void handleRelease(int x, int y) {
		if (!this.pressed) {}
		else if (this.state == 0) {
			this.scrollOffset = this.frame.getY() - this.y;
			this.text.getPanel().setPosition(this.frame.getDrawX(), this.frame.getBottom() - this.scrollOffset, 17);
			this.state = STATE_READY;
		} else if (this.state == STATE_EXPANDED) {
			this.scrollOffset = this.text.getPanel().getY() + this.y;
			this.text.getPanel().setPosition(this.frame.getDrawX(), this.frame.getBottom() - this.scrollOffset, 17);
			this.state = STATE_READY;
		} else {
			this.startTime -= 3000L;
		}
	}
	
	public boolean contains(int x, int y) {
		return this.frame.containsTouch(x, y);
	}
	
	public boolean isFinished() {
		return this.done;
	}
	
	public void finish() {
		// The guard keeps the frame image from being released a second time after update has
		// already closed the dialog.
		if (!this.done) {
			app.ui.shop.ImageCache.releaseImage("d_dialogframe.png", 35);
		}
		this.done = true;
	}
}
