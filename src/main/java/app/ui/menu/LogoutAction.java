/*
 * Handler that runs GameResetter.resetAll first, then resets GameMain's scene stack to a new
 * GameClient built with a null argument.
 */
package app.ui.menu;

import game.ui.GameClient;
import app.game2.GameMain;
import app.game.GameResetter;

public class LogoutAction implements ActionHandler {

    @Override
    public void onClick() {
        GameResetter.resetAll();
        GameClient client = new GameClient(null);
        GameMain.resetStack(client);
    }
}
