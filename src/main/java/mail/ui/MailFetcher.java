/*
 * Requests one mail by id as soon as it is constructed. It registers a MailFetchHandler for the
 * reply and then sends the id as an int. The handler later fills mail and sets loaded, which
 * MailView checks after each paint.
 */
package mail.ui;

import app.game2.GameMain;
import app.model.mail.Mail;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;

class MailFetcher {
	public Mail mail;
	public boolean loaded;
	final MailView owner;

	public MailFetcher(MailView owner, int id) {
		this.owner = owner;
		// 注册消息监听器
		GameMain.loader.registerHandler(new MailFetchHandler(this, id));
		// 发送数据
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(out);
			writer.writeInt(id);
			byte[] data = out.toByteArray();
			out.close();
			writer.close();

			GameMain.loader.sendBytes((byte) -120, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
