/*
 * Dialog opened by PkButton. Its title text depends on the current mode. Both of its callbacks
 * remove the dialog, and onOpened also sends a one-byte request.
 */
package app.view.hud.menu;

import app.screen.BaseDialogScreen;
import engine.GameCanvas;
import app.game2.GameMain;
import java.io.IOException;
import app.game3.GameScreen;

/**
 * Confirmation dialog centred on screen for the plunder mode reported by GameScreen.world.getSelected().
 */
class PkDialog extends BaseDialogScreen {

	final PkButton button;

	public PkDialog(PkButton button) {
		super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
		this.button = button;
	}

	@Override
	protected String getTitle() {
		StringBuffer message = new StringBuffer();
		// When getSelected() is true, the text asks whether to turn plunder mode off. Otherwise it
		// asks whether to turn it on, and after a '$' it adds a sentence saying that in this mode
		// interactions with players go straight into a plunder battle.
		if (GameScreen.world.getSelected()) {
			message.append("是否关闭");
			message.append("\u00a4e3170d");
			message.append("劫掠模式");
			message.append("\u00a4ffffff");
			message.append("？");
		} else {
			message.append("是否开启");
			message.append("\u00a4e3170d");
			message.append("劫掠模式");
			message.append("\u00a4ffffff");
			message.append("？");
			message.append('$');
			message.append("劫掠模式：此模式下与");
			message.append("\u00a4ffff00");
			message.append("玩家间的交互会直接进入掠夺战");
			message.append("\u00a4ffffff");
			message.append("！");
		}
		return message.toString();
	}

	@Override
	protected void onOpened() {
		// The dialog is removed before the send, so it closes even if sendByte throws; the
		// IOException is only printed.
		GameMain.removeScene(this);
		try {
			GameMain.loader.sendByte((byte) -43);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onClosed() {
		GameMain.removeScene(this);
	}
}
