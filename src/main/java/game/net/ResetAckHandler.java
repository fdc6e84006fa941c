/*
 * Answers message 112 by sending message 111 with a two-byte body, 0xf5 then 1, built in memory;
 * the incoming body is never read.
 */
package game.net;

import app.game2.GameMain;
import data.stream.DataWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import net.valroza.PacketHandler;

class ResetAckHandler implements PacketHandler {

	final GameSession session;

	ResetAckHandler(GameSession client) {
		this.session = client;
	}

	public String getMessageId() {
		return String.valueOf(112);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			DataWriter dos = new DataWriter(os);
			dos.writeByte((byte) 0xf5);
			dos.writeByte(1);
			// The bytes are taken from the buffer before the streams close, and a failure while
			// building the body is printed and skips the send.
			byte[] data = os.toByteArray();
			dos.close();
			os.close();
			GameMain.loader.sendBytes((byte) 111, data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
