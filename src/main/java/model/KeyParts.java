package model;

import app.game3.GameScreen;
import game.ui.GameClient;

/**
 * The two parts of the player's key: the account name and the role's name (null before login or
 * before the role is on the field).
 */
public class KeyParts {
    public String head() {
        return GameClient.getAccount();
    }

    public String tail() {
        return GameScreen.world != null ? GameScreen.world.name : null;
    }
}
