/*
 * Shows MenuScene and, when the menu reports complete, paints its final frame into a screen-sized
 * bitmap, frees the menu and resets the scene stack to a GameClient built on that bitmap.
 */
package scene;

import app.game2.GameMain;
import engine.GameCanvas;
import engine.Scene;
import engine.SceneManager;
import game.ui.GameClient;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class LevelScene extends Scene {

	private MenuScene menu;
	private Image loadedScene;

	@Override
	public void show() {
		menu = new MenuScene(this);
	}

	@Override
	public void hide() {}

	@Override
	public void update() {
		if (menu != null) {
            // The loadedScene check keeps the handoff to a single run.
            if (menu.isComplete() && loadedScene == null) {
				loadedScene = GameMain.createBitmap(GameCanvas.screenWidth, GameCanvas.screenHeight);

				Graphics g = loadedScene.getGraphics();
				// Paint must come before releaseResources, while the menu's images still exist.
				menu.paint(g);
				menu.releaseResources();
				// Clearing menu stops update and paint from touching the released menu.
				menu = null;
                SceneManager.resetStack(new GameClient(loadedScene));
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		if (menu != null) {
			menu.paint(g);
		}
	}
}
