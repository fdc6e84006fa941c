/*
 * Parses the reply to a daily claim request and shows a message chosen by the status byte. Status
 * 0 means success and also refreshes the reward list, so today's row is shown as claimed. Status 1
 * and status 2 only show a message.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class DailyClaimResultHandler implements PacketHandler {
	final DailyClaimButton owner;

	DailyClaimResultHandler(DailyClaimButton button) {
		this.owner = button;
	}

	public String getMessageId() {
		return String.valueOf(245);
	}

	public void handle(ByteArrayInputStream input) {
		try {
			DataReader reader = new DataReader(input);
			// A leading byte is read and thrown away before the status byte.
			reader.readByte();
			switch (reader.readByte()) {
			case 0:
				// Requires DailyRewardPanel.setRewards to have run first, because list is null
				// until then.
				this.owner.owner.list.reload();
				GameUtil.showMessage("领取成功", 2);
				break;
			case 1:
				GameUtil.showMessage("领取失败", 2);
				break;
			case 2:
				GameUtil.showMessage("今天已经领过了！", 2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The handler is unregistered even if parsing failed.
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
