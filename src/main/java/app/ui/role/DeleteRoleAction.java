/*
 * Starts role deletion: a click plays the click sound and opens a centred input page whose entered
 * text goes to a new response handler that sends the delete request.
 */
package app.ui.role;

import app.game2.GameMain;
import engine.Scene;
import app.login.input.AccountInputPage;
import audio.SoundEffects;
import engine.GameCanvas;
import game.ui.GameClient;
import game.zodiac.ClickListener;

public class DeleteRoleAction implements ClickListener 
{
	/**
	 * roleName, busy and game are read and written by DeleteRoleResponseHandler; busy blocks a
	 * second send while one is pending.
	 */
	String roleName;
    boolean busy;
    GameClient game;

    public DeleteRoleAction(String roleName, GameClient game, int corner, int actionHint) {
        this.roleName = roleName;
        this.game = game;
    }

    @Override
    public void onClick() 
    {
    	SoundEffects.playSound((byte)4, 1);
        Scene inputPage = new AccountInputPage(GameCanvas.screenWidth >> 1,
        		GameCanvas.screenHeight >> 1, 3,
            new DeleteRoleResponseHandler(this));
        GameMain.switchScene(inputPage);
    }
}
