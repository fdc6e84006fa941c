/*
 * Menu button showing the chat icon; activating it replaces the current scene with a new
 * GameScreen built from the same frame archive.
 */
package app.view.hud.menu;

import app.screen.GameScreen;
import app.game2.GameMain;
import app.graphics.FrameArchive;
import platform.ui.graphics.Image;

public class ChatButton extends MenuButton {

	public ChatButton(FrameArchive bundle) {
		super(bundle);
	}

	@Override
	public void activate() {
		GameMain.switchScene(new GameScreen(this.archive));
	}

	@Override
	protected Image loadIcon() {
		return this.archive.getImage("menu_icon_chat.png");
	}
}
