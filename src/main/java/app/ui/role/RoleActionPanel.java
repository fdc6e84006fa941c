/*
 * Card for an occupied role slot with start and delete buttons. Delete passes through a
 * confirmation dialog before DeleteRoleAction runs, and start selects this slot.
 */
package app.ui.role;

import app.home.profile.RoleCard;
import app.home.profile.RoleData;
import engine.GameCanvas;
import game.ui.GameClient;

public class RoleActionPanel extends RoleCard{

	public RoleActionPanel(int posX, int posY, RoleData roleData, int index, GameClient game) {
		super(posX, posY, roleData, index);
		StartGameButton startGame = new StartGameButton();
		DeleteRoleButton deleteRole = new DeleteRoleButton();
        final DeleteRoleAction deleteRoleAction = new DeleteRoleAction(roleData.getName(), game, (getSpan() >> 1) + posX, (getY() >> 1) + posY);
        ConfirmDeleteDialog confirmDeleteRole = new ConfirmDeleteDialog(deleteRoleAction,"确定要删除角色？",GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1,3);
        deleteRole.setListener(confirmDeleteRole);
        // index is the 1-based slot number given by the card list.
        SelectRoleAction selectRoleAction = new SelectRoleAction(game,index);
        startGame.setListener(selectRoleAction);
		// Both buttons sit at y 342 with a 20 px gap around the centre, e.g. span 300 and two 120
		// px buttons put start at (300−260)>>1 = 20 and delete at 160.
		addChild(startGame, (getSpan() - startGame.getSpan() - deleteRole.getSpan() - 20) >> 1, 342);
		addChild(deleteRole, (getSpan()>>1)+10, 342);
	}
}
