/*
 * Popup behind the delete confirmation: both buttons close the current scene, and only confirm
 * then runs the owning dialog's target listener.
 */
package app.ui.role;

import audio.SoundEffects;
import engine.SceneManager;
import game.ConfirmDialog;

class ConfirmDeleteDialogPopup extends ConfirmDialog {

	final ConfirmDeleteDialog owner;

	public ConfirmDeleteDialogPopup(ConfirmDeleteDialog handler, String text,
			int posX, int posY, int anchor) {
		super(text, posX, posY, anchor);
		this.owner = handler;
	}

	// 点击确定的时候
	@Override
	public void onConfirm() {
		// The dialog scene is closed first; target is skipped when null.
		SceneManager.switchScene(null);
		if (owner.target != null) {
			owner.target.onClick();
		}
	}

	// 点击取消的时候
	@Override
	public void onCancel() {
		SceneManager.switchScene(null);
		SoundEffects.playSound((byte)4, 1);
	}
}
