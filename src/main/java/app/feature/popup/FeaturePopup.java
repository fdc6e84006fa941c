/*
 * A scene that wraps a screen-centred PopupPanel holding the given text and hands paint and touch
 * to it. setCloseAction stores an action and, when it is non-null, adds an open button. That
 * button and the panel's close button both end the scene through close().
 */
package app.feature.popup;

import engine.GameCanvas;
import engine.Scene;
import app.game2.GameMain;
import game.command.Action;
import platform.ui.graphics.Graphics;

public class FeaturePopup extends Scene {

	private PopupPanel window;
	
	/**
	 * Read by PopupOpenButton after close(); when null, nothing runs.
	 */
	Action closeAction;

	public FeaturePopup(String content) {
		this.window = new PopupPanel(this, content, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1,3);
	}

	final void close() {
		GameMain.removeScene(this);
	}

	@Override
	public void onDrag(int x, int y) {
		if (window.containsTouch(x, y)) {
			window.handlePress(x, y);
		}
	}

	public void setCloseAction(Action action) {
		this.closeAction = action;
		// Each non-null call adds another open button, and the stored action is always the latest
		// one.
		if (action != null) {
			window.addItem(new PopupOpenButton(this));
		}
	}

	@Override
	public void paint(Graphics g) {
		window.paint(g);
	}

	@Override
	public void onPress(int x, int y) {
		window.handleRelease(x, y);
	}

	@Override
	public void onRelease(int x, int y) {
		window.handleDrag(x, y);
	}
}
