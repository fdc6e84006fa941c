/*
 * Handles the server's reply to a send request. Status 0 shows a success message and runs the
 * window's listener; statuses 1 to 3 each show a different failure text; any other value shows
 * nothing. The handler unregisters itself after the try, even if reading fails.
 */
package app.mail.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class SendResponseHandler implements PacketHandler {
	final SendButton owner;

	SendResponseHandler(SendButton button) {
		this.owner = button;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(134);
	}

	@Override
	public void handle(ByteArrayInputStream data) {
		// The screen is popped before parsing, so it goes away even when the read throws.
		GameUtil.popScreen();

		try {
			DataReader reader = new DataReader(data);
			switch (reader.readByte()) {
			case 0:
				GameUtil.showMessage("发送成功", 0);
				if (this.owner.owner.listener != null) {
					this.owner.owner.listener.execute();
				}
				break;
			case 1:
				GameUtil.showMessage("发送邮件失败", 2);
				break;
			case 2:
				GameUtil.showMessage("您不是VIP不能发送附件", 2);
				break;
			case 3:
				GameUtil.showMessage("附件数量超出上限", 2);
			}

			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
