/*
 * Dialog asking whether to leave the team. Both callbacks clear the current scene, and onOpened
 * also sends the leave request.
 */
package app.view.hud.menu;

import app.screen.BaseDialogScreen;
import engine.GameCanvas;
import engine.Scene;
import app.game2.GameMain;
import java.io.ByteArrayOutputStream;
import data.stream.DataWriter;
import app.game3.GameScreen;

class TeamLeaveDialog extends BaseDialogScreen {

	final TeamButton button;

	public TeamLeaveDialog(TeamButton button) {
		super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
		this.button = button;
	}

	@Override
	protected String getTitle() {
		return "是否退出队伍？";
	}

	@Override
	protected void onOpened() {
		// The scene is cleared before the packet is built, so the dialog goes away even if sending
		// fails.
		GameMain.switchScene((Scene) null);
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataWriter dos = new DataWriter(bos);
			// Payload is a zero byte followed by the world's getId() as an int, sent with command
			// byte 81; any exception is only printed.
			dos.writeByte(0);
			dos.writeInt(GameScreen.world.getId());
			byte[] data = bos.toByteArray();
			bos.close();
			dos.close();
			GameMain.loader.sendBytes((byte) 81, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onClosed() {
		GameMain.switchScene((Scene) null);
	}
}
