package game.chat;

import app.game2.GameMain;
import engine.Scene;
import game.ui.dialog.MessageDialog;

public class ChatWindowContent extends MessageDialog {

	final ChatWindow window;

	public ChatWindowContent(ChatWindow window, String body, int x, int y,
			int anchor) {
		super(body, x, y, anchor);
		this.window = window;
	}

	@Override
	public void onConfirm() {
		// Confirming passes null to GameMain.switchScene instead of another scene.
		GameMain.switchScene((Scene) null);
	}
}
