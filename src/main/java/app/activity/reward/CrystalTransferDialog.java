package app.activity.reward;

import engine.Scene;
import game.ConfirmDialog;
import app.game2.GameMain;
import app.ui.shop.GameUtil;

/**
 * A confirmation dialog for a transfer that costs a crystal item. Confirming clears the current
 * scene, pushes the menu screen and asks the owning button to move to the target's id. Cancelling
 * only clears the scene.
 */
class CrystalTransferDialog extends ConfirmDialog {
	CrystalTransferDialog(CrystalTransferPanel owner, String message, int x, int y, int anchor) {
		super(message, x, y, anchor);
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		GameMain.switchScene((Scene)null);
		GameUtil.pushMenuScreen();
		this.owner.owner.requestMove(this.owner.target.id);
	}

	@Override
	public void onCancel() {
		GameMain.switchScene((Scene)null);
	}

	final CrystalTransferPanel owner;
}
