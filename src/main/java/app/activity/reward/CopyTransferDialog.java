package app.activity.reward;

import app.ui.shop.GameUtil;
import game.ConfirmDialog;
import app.game2.GameMain;

class CopyTransferDialog extends ConfirmDialog {
	CopyTransferDialog(CopyTransferPanel owner, String message, int x, int y, int anchor) {
		super(message, x, y, anchor);
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		// Dismisses this scene and, like the crystal path, pushes the menu screen that the reply
		// pops.
		GameMain.removeScene(this.owner);
		GameUtil.pushMenuScreen();
		this.owner.owner.requestMove(this.owner.copyId);
	}

	@Override
	public void onCancel() {
		GameMain.removeScene(this.owner);
	}

	final CopyTransferPanel owner;
}
