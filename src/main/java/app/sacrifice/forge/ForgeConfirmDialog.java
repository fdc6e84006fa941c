/*
 * Asks the player to confirm a forge that costs gems. onOpened hides the selection dialog and
 * replaces itself with a progress dialog, whose finish and close listeners both receive that
 * dialog. onClosed only removes itself.
 */
package app.sacrifice.forge;

import app.activity.reward.ProgressBarDialog;
import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import engine.GameCanvas;

class ForgeConfirmDialog extends BaseDialogScreen {
	final MercenarySelectDialog owner;
	private int gemCost;

	public ForgeConfirmDialog(MercenarySelectDialog owner, int gemCost) {
		super();
		this.owner = owner;
		this.gemCost = gemCost;
		// Centred on the screen at half the width and half the height.
		init(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
	}

	protected String getTitle() {
		// Each segment of the prompt starts with '¤' followed by a six-character code, and the gem
		// cost goes into the third segment.
		return new StringBuffer().append("进行『")
				.append('¤').append("ffff00").append("重铸")
				.append('¤').append("ffffff").append("』需『")
				.append('¤').append("6666cc").append(this.gemCost + "宝石")
				.append('¤').append("ffffff").append("』，确定这样做吗？").toString();
	}

	protected void onOpened() {
		this.owner.visible = false;
		GameMain.removeScene(this);
		ProgressBarDialog progressDialog;
		(progressDialog = new ProgressBarDialog("重铸中...", GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3)).setFinishListener(new ShrineOpenAction(this.owner));
		progressDialog.setCloseListener(new EnableCallback(this.owner));
		GameMain.switchScene(progressDialog);
	}

	protected void onClosed() {
		GameMain.removeScene(this);
	}
}
