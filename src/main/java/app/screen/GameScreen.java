/*
 * Scene that hosts a ChatScreen and keeps login state in static fields shared by all instances.
 * The name constructor sets loggedIn and the shared accountName. The no-argument constructor
 * reuses a stored accountName as the player name, and the archive constructor clears it. show
 * builds the ChatScreen, links its chat box to the default handler and seeds it with the name.
 */
package app.screen;

import app.graphics.FrameArchive;
import app.ui.shop.GameUtil;
import engine.Scene;
import game.chat.ChatScreen;
import platform.ui.graphics.Graphics;

public class GameScreen extends Scene {

	private ChatScreen worldView;
	
	public static boolean loggedIn;

	public static String accountName;

	public static byte mode;
	
	private String playerName;

	public GameScreen() {
		// A null accountName leaves playerName null, so show seeds no text.
		if (accountName != null) {
			playerName = accountName;
		}
	}

	public GameScreen(String name) {
		loggedIn = true;
		GameScreen.accountName = name;
		this.playerName = name;
	}

	public GameScreen(FrameArchive archive) {
		loggedIn = true;
		// Clears the shared name, so later no-argument instances start without a player name.
		accountName = null;
	}

	@Override
	public void onDrag(int x, int y) {
		worldView.handlePress(x, y);
	}

	@Override
	public void paint(Graphics g) {
		worldView.paint(g);	
	}

	@Override
	public void onPress(int x, int y) {
		worldView.handleRelease(x, y);	
	}

	@Override
	public void show() {
		// worldView exists only from here on; paint, input and hide expect show to have run.
		worldView = new ChatScreen();
		GameUtil.defaultHandler.setSecondaryBox(worldView.getChatBox());

		if (playerName != null) {
			worldView.setInitialText(playerName);
		}
	}

	@Override
	public void onRelease(int x, int y) {
		worldView.handleDrag(x, y);
	}

	@Override
	public void hide() {
		worldView.releaseResources();
	}
}
