/*
 * Handles the reply to message 122 sent by LearnSkillDialog. The first byte is a status. On 0 it
 * plays a sound, deducts the cost and replaces the prestige display. On 1 to 4 it plays a
 * different sound and shows a message. Any other value only closes the reader. The handler
 * unregisters itself afterwards in every case.
 */
package app.activity.reward;

import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;

class LearnSkillCallback implements PacketHandler {
	
	final LearnSkillDialog owner;

	LearnSkillCallback(LearnSkillDialog owner) {
		this.owner = owner;
	}

	public String getMessageId() {

		return String.valueOf((byte) 122);
	}

	public void handle(ByteArrayInputStream inputStream) {

		try {

			DataReader reader = new DataReader(inputStream);

			switch (reader.readByte()) {

			case 0:
				SoundEffects.playSound((byte) 6, 1);
				GameUtil.showMessage("学习技能成功", 2);
				// The stored amount (jobId) is reduced by the cost and shown, for example 500 - 120
				// = 380, so a second purchase starts from the new amount.
				owner.owner.owner.loader.jobId -= owner.skill.prestigeRequired;
				// A new PrestigeDisplay replaces the old side widget, so the shown number follows
				// the reduced amount.
				owner.owner.setSideWidget(new PrestigeDisplay(owner.owner, owner.owner.owner.loader.jobId));
				break;

			case 1:
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("这项技能不存在", 2);
				break;

			case 2:
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("您已经习得该技能", 2);
				break;

			case 3:
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("您的声望点数不足！", 2);
				break;

			case 4:
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("您的点券不足，充值就送宝石哟！", 2);
				break;
			}

			reader.close();
		} catch (Exception e) {

			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(getMessageId());
	}
}
