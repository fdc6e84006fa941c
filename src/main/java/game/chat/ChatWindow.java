/*
 * Scene that shows a ChatWindowContent message dialog; ChatBox uses it for the system-channel
 * notice. A drag goes to the content's handlePress and a press to its handleRelease, and hide
 * releases its resources.
 */
package game.chat;

import engine.Scene;
import platform.ui.graphics.Graphics;

public class ChatWindow extends Scene {
	final ChatScreen screen;
	private ChatWindowContent content;

	public ChatWindow(ChatScreen screen, String body, int x, int y, int anchor) {
		this.screen = screen;
		this.content = new ChatWindowContent(this, body, x, y, anchor);
	}

	@Override
	public void onDrag(int x, int y) {
		content.handlePress(x, y);
	}

	@Override
	public void paint(Graphics g) {
		content.paint(g);
	}

	@Override
	public void onPress(int x, int y) {
		content.handleRelease(x, y);
	}

	@Override
	public void hide() {
		content.releaseResources();
	}

}
