/*
 * Click action that plays sound 4 and opens RoleSelectScreen, sliding it in over the host's
 * current login view.
 */
package app.ui.name;

import app.ui.role.RoleSelectScreen;
import audio.SoundEffects;
import game.ui.GameClient;
import game.zodiac.ClickListener;

public class CreateRoleAction implements ClickListener
{
	private GameClient game;

	public CreateRoleAction(GameClient game)
	{
		this.game = game;
	}

	@Override
	public void onClick()
	{
		// 播放按键音效并切换到角色选择界面。
		SoundEffects.playSound((byte)4, 1);
		(new RoleSelectScreen(this.game)).setListener(this.game.getLoginView());
	}
}
