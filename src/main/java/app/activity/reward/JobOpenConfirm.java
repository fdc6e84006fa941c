package app.activity.reward;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import engine.GameCanvas;
import java.io.ByteArrayOutputStream;

/**
 * A dialog asking whether to spend the given number of gems to open a slot. Confirming pushes the
 * menu screen, registers JobOpenReply, sends message -5 with sub-command 2 and the owner's level,
 * and closes the dialog. Cancelling only closes it.
 */
class JobOpenConfirm extends BaseDialogScreen {
	public JobOpenConfirm(TargetSelectScreen owner, int gems) {
		this.owner = owner;
		this.gems = gems;
		this.init(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
	}

	private void close() {
		GameMain.removeScene(this);
	}

	@Override
	protected String getTitle() {
		return "是否消耗" + "¤6666cc" + this.gems + "宝石" + "¤FFFFFF" + "开启？";
	}

	@Override
	protected void onOpened() {
		GameUtil.pushMenuScreen();

		try {
			GameMain.loader.registerHandler(new JobOpenReply(this));
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(stream);
			// Sub-command 2 here and 0 in JobListLoader share message -5 and reply id 251.
			writer.writeByte(2);
			writer.writeInt(this.owner.level);
			byte[] data = stream.toByteArray();
			GameMain.loader.sendBytes((byte)-5, data);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even if sending threw.
		this.close();
	}

	@Override
	protected void onClosed() {
		this.close();
	}

	final TargetSelectScreen owner;
	private int gems;
}
