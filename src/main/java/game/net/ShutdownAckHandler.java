/*
 * On message 111 for the session, pops the current screen, reads and discards one byte, then
 * replies with message 111 carrying 0xf5 and 1, the same body that ResetAckHandler sends.
 */
package game.net;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import data.stream.DataWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import net.valroza.PacketHandler;

class ShutdownAckHandler implements PacketHandler {

	final GameSession session;

	ShutdownAckHandler(GameSession client) {
		this.session = client;
	}

	public String getMessageId() {
		return String.valueOf(111);
	}

	public void handle(ByteArrayInputStream is) {
		DataReader b = new DataReader(is);
		try {
			//POP CURRENT;
			GameUtil.popScreen();

			// The inner try keeps a failed send from reaching the outer catch; a failure in
			// popScreen or in this read skips the reply.
			b.readByte();
			try {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				DataWriter dos = new DataWriter(os);
				dos.writeByte((byte) 0xf5);
				dos.writeByte(1);
				byte[] er = os.toByteArray();
				dos.close();
				os.close();
				GameMain.loader.sendBytes((byte) 111, er);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
