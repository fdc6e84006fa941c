/*
 * Scene that asks the server for restore data about a creature and shows a loading animation until
 * ServerSyncCallback fills the RestorePanel. The handler is registered before the request goes
 * out. While loadingAnim is set, only the animation paints and touch is ignored; the callback
 * clears it.
 */
package app.screen;

import app.entity.Creature;
import app.entity.SceneController;
import app.game2.GameMain;
import app.loading.LoadingAnimation;
import data.stream.DataWriter;
import engine.Scene;
import game.ui.restore.RestorePanel;
import platform.ui.graphics.Graphics;

import java.io.ByteArrayOutputStream;

public class ServerSyncScreen extends Scene {

	RestorePanel content;

	LoadingAnimation loadingAnim;

	public ServerSyncScreen(SceneController currentScreen, Creature entity) {
		this.content = new RestorePanel(currentScreen, entity);
		// The creature's id is the only value written to the request body.
		sendCode(entity.id);
	}

	private void sendCode(int code) {
		try {
			GameMain.loader.registerHandler(new ServerSyncCallback(this));
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(buffer);
			writer.writeInt(code);
			byte[] content = buffer.toByteArray();
			buffer.close();
			writer.close();
			// As an unsigned byte, -92 is 164, the message id that ServerSyncCallback reports.
			GameMain.loader.sendBytes((byte) -92, content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void paint(Graphics g) {
		if (loadingAnim == null) {
			content.paint(g);
		} else {
			loadingAnim.paint(g);
		}
	}

	@Override
	public void onDrag(int x, int y) {
		if (loadingAnim == null) {
			content.handlePress(x, y);
		}
	}

	@Override
	public void onPress(int x, int y) {
		if (loadingAnim == null) {
			content.handleRelease(x, y);
		}
	}

	@Override
	public void show() {
		// Created in show, so the animation's one-second delay and 15-second retry count from when
		// the scene appears.
		loadingAnim = new LoadingAnimation();
	}

	@Override
	public void hide() {
		content.releaseResources();
	}
}
