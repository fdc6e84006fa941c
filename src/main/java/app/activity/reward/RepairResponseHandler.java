/*
 * Handler for reply 157 to the repair request sent by ConfirmRepairButton. It pops the screen
 * pushed before sending and reads one status byte. Status 0 closes the repair panel and runs its
 * target Action; status 1 to 4 show a specific message, and any other status shows a generic
 * failure.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class RepairResponseHandler implements PacketHandler {
	final RepairConfirmPanel owner;

	RepairResponseHandler(RepairConfirmPanel panel) {
		super();
		this.owner = panel;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(157);
	}

	@Override
	public void handle(ByteArrayInputStream buffer) {
		// Pops the menu screen that ConfirmRepairButton pushed, before the body is read.
		GameUtil.popScreen();

		try {
			DataReader reader = new DataReader(buffer);
			switch(reader.readByte()) {
				case 0:
					SoundEffects.playSound((byte)10, 1);
					this.owner.owner.close();
					// The repair panel's target is optional; it comes from the dialog's selected
					// Action.
					if(this.owner.owner.target != null) {
						this.owner.owner.target.execute();
					}
					break;
				case 1:
					GameUtil.showMessage("物品键值错误", 2);
					break;
				case 2:
					GameUtil.showMessage("道具不存在", 2);
					break;
				case 3:
					GameUtil.showMessage("该物品不是装备", 2);
					break;
				case 4:
					GameUtil.showMessage("耐久已达上限", 2);
					break;
				default:
					GameUtil.showMessage("修理失败", 2);
			}

			reader.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// Unregisters after every reply, even when reading fails, so each registration serves one
		// reply.
		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
