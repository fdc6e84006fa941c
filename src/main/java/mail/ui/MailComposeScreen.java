/*
 * Scene hosting a MailWindow editor. It is opened blank from the compose button, or with a
 * recipient filled in for replies. The editor closes the scene through a ComposeCloseListener, and
 * pointer events are passed on to the editor. Hiding the scene releases the editor's resources.
 */
package mail.ui;

import app.game2.GameMain;
import app.mail.ui.MailWindow;
import platform.ui.graphics.Graphics;
import engine.GameCanvas;
import engine.Scene;

/**
 * 邮件撰写窗口
 */
public class MailComposeScreen extends Scene {
	// 编辑窗口
	private MailWindow editor;

	public MailComposeScreen() {
		editor = new MailWindow();
		editor.setListener(new ComposeCloseListener(this));
	}

	public MailComposeScreen(String recipient) {
		editor = new MailWindow(recipient);
		editor.setListener(new ComposeCloseListener(this));
	}

	final void close() {
		GameMain.removeScene(this);
	}

	@Override
	public void onDrag(int mx, int my) {
		if (editor.containsTouch(mx, my)) {
			editor.handlePress(mx, my);
		}
	}

	@Override
	public void paint(Graphics g) {
		// Recentred on every frame, so the editor follows any change in screen size.
		editor.setPosition(GameCanvas.screenWidth >> 1,
				GameCanvas.screenHeight >> 1, 3);
		editor.paint(g);
	}

	@Override
	public void onPress(int mx, int my) {
		editor.handleRelease(mx, my);
	}

	@Override
	public void onRelease(int mx, int my) {
		editor.handleDrag(mx, my);
	}

	@Override
	public void hide() {
		if (editor != null) {
			editor.releaseResources();
		}
	}
}
