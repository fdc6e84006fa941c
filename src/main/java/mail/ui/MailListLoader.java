/*
 * Owns the fetched Mail vector for the list screen. Construction registers a MailListHandler and
 * then sends the list request; the handler fills mails and sets loaded.
 */
package mail.ui;

import app.game2.GameMain;
import java.util.Vector;

/**
 * 邮件列表加载器
 */
class MailListLoader {
	final MailListScreen owner;
	/** 加载完成标志 */
	public boolean loaded;
	/** 邮件列表 */
	public Vector mails;

	public MailListLoader(MailListScreen o) {
		owner = o;

		mails = new Vector();

		// 注册消息监听
		GameMain.loader.registerHandler(new MailListHandler(this));
		try {
			GameMain.loader.sendByte((byte) 97);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
