/*
 * Back action for the role screen: after the click sound it closes the login page and opens the
 * server list, passing it the role screen as listener.
 */
package app.ui.role;

import app.login.LoginView;
import app.serverlist.ServerListScreen;
import audio.SoundEffects;
import game.ui.GameClient;
import game.zodiac.ClickListener;

public class ReturnToMenuAction implements ClickListener {
    private LoginView screen;
    private GameClient game;

    public ReturnToMenuAction(LoginView screen, GameClient game) {
        this.screen = screen;
        this.game = game;
    }

    @Override
    public void onClick() {
    	SoundEffects.playSound((byte)4, 1);
        game.closeLoginPage();
        new ServerListScreen(game)
                .setListener(screen);
    }
}
