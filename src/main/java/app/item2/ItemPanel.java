/*
 * Shows a loaded MessageWindow as a scene and passes press, release and drag input on to it. A
 * drag outside the window removes the panel and hands the point to the optional ConfirmCallback.
 * The window can also close the panel through the PanelCloseListener given to it in the
 * constructor.
 */
package app.item2;

import app.event.ConfirmCallback;
import app.status.MessageWindow;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

public class ItemPanel extends Scene {
	
	private ConfirmCallback listener;
	
	private MessageWindow view;
	
	public ItemPanel(MessageWindow view) {
		this.view = view;
    // The listener holds this panel, so an action from the window can call the package-private
    // close.
    this.view.setListener(new PanelCloseListener(this));
	}
	
  final void close() {
    GameMain.removeScene(this);
  }
	
	@Override
	public void onDrag(int x, int y) {
		if (this.view.containsTouch(x, y))
			this.view.handlePress(x, y);
    else {
			// a touch outside the window closes the panel and is passed on
			GameMain.removeScene(this);
			// The callback is optional; when none is set, a touch outside the window only closes
			// the panel.
			if (this.listener != null)
				this.listener.onConfirm(x, y);
		}
	}
	
	public void setListener(ConfirmCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public void paint(Graphics g) {
		this.view.paint(g);
	}
	
	@Override
	public void onPress(int x, int y) {
		this.view.handleRelease(x, y);
	}
	
	@Override
	public void onRelease(int x, int y) {
		this.view.handleDrag(x, y);
	}
}
