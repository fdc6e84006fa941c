/*
 * Reads the mail list reply: a count byte, then id, sender, subject and time for each mail,
 * appended to the loader's vector. It then has the screen build its rows, and only afterwards sets
 * loaded, which the screen checks. The handler unregisters itself after one reply.
 */
package mail.ui;

import app.game2.GameMain;
import app.model.mail.Mail;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * 邮件信息接收器
 */
class MailListHandler implements PacketHandler {
	final MailListLoader loader;

	MailListHandler(MailListLoader l) {
		this.loader = l;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(97);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		try {
			DataReader reader = new DataReader(in);

			byte count = reader.readByte();
			for (int i = 0; i < count; i++) {
				Mail mail = new Mail();
				mail.setId(reader.readInt());
				mail.setSender(reader.readUTF());
				mail.setSubject(reader.readUTF());
				mail.setTime(reader.readLong());
				loader.mails.addElement(mail);
			}
			reader.close();

			loader.owner.populateList(loader);
			loader.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(getMessageId());
	}
}
