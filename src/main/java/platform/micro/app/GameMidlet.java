package platform.micro.app;

import ysj.main.GameActivity;

/** Base of the game application (J2ME MIDlet): quitting closes the launcher activity. */
public class GameMidlet {
	public void quit() {
		GameActivity.exitGame();
	}
}
