/*
 * Abstract scene around a confirm dialog titled by getTitle(); the dialog's confirm and cancel
 * call onOpened and onClosed. The dialog is built in init, so with the no-argument constructor it
 * stays null until a subclass calls init. Paint, touch and hide all need it.
 */
package app.screen;

import engine.Scene;
import platform.ui.graphics.Graphics;

public abstract class BaseDialogScreen extends Scene {

	private BaseDialogWindow dialog;

	public BaseDialogScreen() {
	}

	public BaseDialogScreen(int x, int y, int align) {
		init(x, y, align);
	}

	protected abstract String getTitle();

	/**
	 * Calls the abstract getTitle, so with the three-argument constructor the subclass's getTitle
	 * runs before the subclass's own fields are set.
	 */
	public void init(int x, int y, int align) {
		dialog = new BaseDialogWindow(this, getTitle(), x, y, align);
	}

	@Override
	public void onDrag(int x, int y) {
		if (dialog.containsTouch(x, y)) {
			dialog.handlePress(x, y);
		}
	}

	@Override
	public void paint(Graphics g) {
		dialog.paint(g);
	}

	@Override
	public void onPress(int x, int y) {
		dialog.handleRelease(x, y);
	}

	protected abstract void onOpened();

	protected abstract void onClosed();

	@Override
	public void hide() {
		dialog.releaseResources();
	}
}
