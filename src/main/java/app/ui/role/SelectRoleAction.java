/*
 * Click handler that asks the game's role list to act on the slot number given by its card.
 */
package app.ui.role;

import game.ui.GameClient;
import game.zodiac.ClickListener;

public class SelectRoleAction implements ClickListener {
    private GameClient game;
    private int slot;
    public SelectRoleAction(GameClient game,int slot) {
        this.game = game;
        this.slot = slot;
    }

    @Override
    public void onClick() {
    	game.getRoleList().onPanelAction(slot);
    }
}
