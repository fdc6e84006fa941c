/*
 * Holds what one login attempt shares: the client, the account screen and the queue dialog. A
 * click plays a sound, resets login state, registers a ConnectHandler and then connects to the
 * configured server.
 */
package app.ui.login;

import game.WaitingDialog;
import game.ui.GameClient;
import app.login.register.AccountInfo;
import game.zodiac.ClickListener;
import audio.SoundEffects;
import app.game2.GameMain;

public class LoginContext implements ClickListener
{
	WaitingDialog dialog;
	GameClient game;
	AccountInfo screen;

	public LoginContext(GameClient game, AccountInfo accountInfo)
	{
		this.game = game;
		screen = accountInfo;
	}

	@Override
	public void onClick()
	{
		SoundEffects.playSound((byte) 4, 1);
		game.resetLogin();
		ConnectHandler connectHandler = new ConnectHandler(this);
		// The handler is registered before connecting so the connect reply always has a handler
		// waiting.
		GameMain.loader.registerHandler(connectHandler);
		GameMain.loader.connect(GameClient.serverHost, GameClient.serverPort);
	}
}
