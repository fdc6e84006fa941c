package app.activity.reward;

import app.game2.GameMain;
import engine.Scene;
import game.command.Action;
import platform.ui.graphics.Graphics;

/**
 * A scene that hosts a JobDetailWindow for one job id. It paints the window, forwards touches to
 * it and releases the window when hidden. close() removes the scene. JobChangeReply runs the
 * optional parent action after a successful change.
 */
public class JobDetailScene extends Scene {
	@Override
	public void paint(Graphics g) {
		this.window.paint(g);
	}

	@Override
	public void onPress(int x, int y) {
		this.window.handleRelease(x, y);
	}

	@Override
	public void onRelease(int x, int y) {
		this.window.handleDrag(x, y);
	}

	@Override
	public void onDrag(int x, int y) {
		if (this.window.containsTouch(x, y)) {
			this.window.handlePress(x, y);
		}

	}

	final void close() {
		GameMain.removeScene(this);
	}

	public JobDetailScene(int jobId) {
		this.window = new JobDetailWindow(this, jobId);
	}

	public void setParent(Action parent) {
		this.parent = parent;
	}

	@Override
	public void hide() {
		if (this.window != null) {
			this.window.releaseResources();
		}

	}

	private JobDetailWindow window;
	Action parent;
}
