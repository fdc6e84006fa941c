/*
 * Extends the role card with one finish button, centred horizontally at y 342; clicking it runs
 * CreateRoleAction, which opens role selection.
 */
package app.ui.finish;

import app.home.profile.RoleCard;
import app.home.profile.RoleData;
import app.ui.name.CreateRoleAction;
import game.ui.GameClient;

// 角色命名完成后的确认面板。
public class FinishScreen extends RoleCard
{
	public FinishScreen(int x, int y, RoleData panel, GameClient game)
	{
		super(x, y, panel, 0);
		// 完成按钮水平居中。
		FinishPanel panelObj = new FinishPanel();
		// Shift binds looser than minus, so this is (card span - button span) / 2, e.g. spans 400
		// and 120 give 140.
		int startX = getSpan() - panelObj.getSpan() >> 1;
		addChild(panelObj, startX, 342);
		panelObj.setListener(new CreateRoleAction(game));
	}
}
