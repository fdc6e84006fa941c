/*
 * Click listener for the login action: it opens role selection when a loader already exists;
 * otherwise it resets the login view, registers AccountLoginHandler and connects.
 */
package app.ui.login2;

import app.game2.ConnectionListener;
import app.game2.GameMain;
import game.WaitingDialog;
import app.ui.role.RoleSelectScreen;
import audio.SoundEffects;
import game.ui.GameClient;
import game.zodiac.ClickListener;

public class LoginStart implements ClickListener {

	GameClient game;
	WaitingDialog dialog;

	public LoginStart(GameClient game) {
		this.game = game;
	}

	@Override
	public void onClick() {
		SoundEffects.playSound((byte) 4, 1);
		if(GameMain.loader != null) {
			new RoleSelectScreen(game).setListener(game.getLoginView());
		} else {
			game.resetLogin();
			new ConnectionListener();
			AccountLoginHandler accountHandler = new AccountLoginHandler(this);
			// GameMain.loader must be set by this point, and the handler is registered before
			// connect so the first reply is caught.
			GameMain.loader.registerHandler(accountHandler);
			GameMain.loader.connect(GameClient.serverHost, GameClient.serverPort);
		}
	}
}
