/*
 * Wraps a confirmation popup in its own scene so a click listener gets a confirm step. onClick
 * switches to this scene, input and painting go to the popup, and the popup reaches back through
 * target when confirm is chosen.
 */
package app.ui.role;

import engine.Scene;
import engine.SceneManager;
import game.zodiac.ClickListener;
import platform.ui.graphics.Graphics;

/**
 * 删除角色确认对话框处理
 */
public class ConfirmDeleteDialog extends Scene implements ClickListener {
	ConfirmDeleteDialogPopup dialog;

	public ConfirmDeleteDialog(ClickListener handler, String text, int posX,
			int posY, int anchor) {
		this.target = handler;
		this.dialog = new ConfirmDeleteDialogPopup(this, text, posX, posY,
				anchor);
	}

	// 点击删除的时候: the popup is shown, and only its confirm runs the wrapped handler.
	@Override
	public void onClick() {
		SceneManager.switchScene(this);
	}

	/**
	 * Drags that land inside the popup are passed to it as presses.
	 */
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

	/**
	 * Every press goes to the popup as a release, whatever its position.
	 */
	@Override
	public void onPress(int x, int y) {
		dialog.handleRelease(x, y);
	}

	/**
	 * Read by the popup on confirm; when null, confirm only closes the scene.
	 */
	ClickListener target;
}
