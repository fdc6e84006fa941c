/*
 * Submit-button listener that checks the token is non-empty and equals the confirm password, shows
 * a message otherwise, and sends a RegisterRequest only when both checks pass.
 */
package app.ui.register;

import app.login.register.AccountInfo;
import audio.SoundEffects;
import game.ui.GameClient;
import game.zodiac.ClickListener;
import game.zodiac.GameUtils;

public class SubmitAction implements ClickListener {
	GameClient game;
	AccountInfo account;

	public SubmitAction(GameClient game, AccountInfo acc) {
		this.game = game;
		this.account = acc;
	}

	@Override
	public void onClick() {
		// The sound plays on every click, before validation.
		SoundEffects.playSound((byte) 4, 1);
		if (account.getToken().equals("")) {
			GameUtils.showIntro("请正确输入密码！");
		} else if (!account.getToken().equals(account.getConfirmPassword())) {
			GameUtils.showIntro("两次密码不一致！");
		} else {
			(new RegisterRequest(this)).send();
		}
	}
}
