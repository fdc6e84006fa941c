/*
 * Listener placed on MainScreen's MailWindow; running it removes that MainScreen from GameMain.
 */
package app.screen;

import app.game2.GameMain;
import game.command.Action;

class ReturnToMainAction implements Action{

	final MainScreen owner;
	
	ReturnToMainAction(MainScreen owner){
		this.owner = owner;
	}
	
	@Override
	public void execute() {
		GameMain.removeScene(owner);
	}

  
}
