/*
 * Dialog tied to a BaseDialogScreen: confirm plays sound 4 and calls the owner's onOpened, and
 * cancel plays sound 3 and calls onClosed.
 */
package app.screen;

import audio.SoundEffects;
import game.ConfirmDialog;

class BaseDialogWindow extends ConfirmDialog {

	final BaseDialogScreen owner;

	public BaseDialogWindow(BaseDialogScreen owner, String title, int x, int y, int align) {
		super(title, x, y, align);
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		SoundEffects.playSound((byte) 4, 1);
		owner.onOpened();
	}

	@Override
	public void onCancel() {
		SoundEffects.playSound((byte) 3, 1);
		owner.onClosed();
	}
}
