package app.activity.reward;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import app.data3.GameConfig;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class JobOpenReply implements PacketHandler {
	@Override
	public void handle(ByteArrayInputStream stream) {
		// The screen is popped and the handler unregistered before the body is parsed.
		GameUtil.popScreen();
		GameMain.loader.unregisterHandler(this.getMessageId());

		try {
			DataReader reader = new DataReader(stream);
			reader.readByte();
			// 0 opens the next tactical slot and reloads config; any other code shows the
			// insufficient-gems message.
			switch(reader.readByte()) {
			case 0:
				GameUtil.showMessage("开启成功", 2);
				this.owner.owner.window.listPanel.itemList.refreshSlots();
				GameConfig.loadConfig();
				break;
			default:
				GameUtil.showMessage("您的宝石不足，充值就能获得宝石哦！", 2);
			}

			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public String getMessageId() {
		return String.valueOf(251);
	}

	JobOpenReply(JobOpenConfirm owner) {
		this.owner = owner;
	}

	final JobOpenConfirm owner;
}
