/*
 * Sends the current world's name as a UTF string under message 77 and lets PlayerInfoCallback fill
 * in the name, level, rank, title and duration.
 */
package app.ui.equip;

import app.game2.GameMain;
import app.game3.GameScreen;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;

class PlayerInfo {
	public String title, name;
	public int level, duration, rank;
	public boolean loaded;

	final MenuCallback panel;

	public PlayerInfo(MenuCallback panel) {
		super();
		this.panel = panel;

		try {
			GameMain.loader.registerHandler(new PlayerInfoCallback(this));
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(stream);
			writer.writeUTF(GameScreen.world.getName());
			// The bytes are copied out before the streams are closed.
			byte[] bytes = stream.toByteArray();
			writer.close();
			stream.close();
			GameMain.loader.sendBytes((byte) 77, bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
