/*
 * Dialog centred on screen for learning one skill, whose title names the skill and its prestige
 * cost. onOpened removes the dialog, registers a LearnSkillCallback and sends message 122.
 * onClosed only removes the dialog.
 */
package app.activity.reward;

import java.io.ByteArrayOutputStream;
import app.screen.BaseDialogScreen;
import engine.GameCanvas;
import app.game2.GameMain;
import data.stream.DataWriter;

class LearnSkillDialog extends BaseDialogScreen {
	
	final SkillWindow owner;
	SkillInfo skill;

	public LearnSkillDialog(SkillWindow owner, SkillInfo skill) {
	
		this.owner = owner;
		this.skill = skill;
		super.init(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
	}

	protected String getTitle() {

		return new StringBuffer().append("学习技能『").append("¤33A1C9").append(skill.skillInfo.getName())
				.append("¤FFFFFF").append("』需要花费『").append("¤FFD700")
				.append(skill.prestigeRequired + "声望").append("¤FFFFFF").append("』").toString();
	}

	protected void onOpened() {
		GameMain.removeScene(this);

		try {
			GameMain.loader.registerHandler(new LearnSkillCallback(this));

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(out);

			// The payload is the screen's request id, the skill id taken from the reply entry, and
			// a trailing zero byte.
			writer.writeInt(owner.owner.jobId);
			writer.writeInt(skill.skillId);
			writer.writeByte(0);

			byte[] data = out.toByteArray();
			out.close();
			writer.close();
			GameMain.loader.sendBytes((byte) 122, data);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	protected void onClosed() {

		GameMain.removeScene(this);
	}
}
