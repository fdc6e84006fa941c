/*
 * Card for an empty role slot: it carries one create button that starts the account role-list
 * request, and passes presses on to its children.
 */
package app.ui.role;

import app.home.profile.RoleCard;
import app.home.profile.RoleData;
import app.login.LoginView;
import game.ui.GameClient;
import game.zodiac.PressableButton;

public class CreateRolePanel extends RoleCard {

	public CreateRolePanel(int posX, int posY, int index, LoginView listener,
			GameClient game, RoleData[] roleData, int size) {
		super(posX, posY, roleData[size], index);
        CreateRoleButton createRole = new CreateRoleButton();
        RequestRoleListAction action = new RequestRoleListAction(game);
        createRole.setListener(action);
        // Centres the button horizontally at y 345, e.g. card span 300 and button span 120 give x
        // 150 − 60 = 90.
        addChild(createRole, (getSpan()>>1)-(createRole.getSpan()>>1), 345);
	}
	/** 处理点击事件 */
	@Override
	public void handlePress(int x, int y) {
		PressableButton btn;
		// Every child is cast to PressableButton, so only buttons may be added to this card.
		for (int i = 0; i < children.size(); i++) {
			btn = (PressableButton) children.elementAt(i);
			btn.handlePress(x, y);
		}
	}
}
