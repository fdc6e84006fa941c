package app.activity.reward;

import game.ConfirmDialog;
import app.game2.GameMain;

class CopyTransferDialog extends ConfirmDialog {
	CopyTransferDialog(CopyTransferPanel owner, String message, int x, int y, int anchor) {
		super(message, x, y, anchor);
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		// Dismisses only this scene and, unlike the crystal path, pushes no menu screen.
		GameMain.removeScene(this.owner);
		this.owner.owner.requestMove(this.owner.copyId);
	}

	@Override
	public void onCancel() {
		GameMain.removeScene(this.owner);
	}

	final CopyTransferPanel owner;
}
