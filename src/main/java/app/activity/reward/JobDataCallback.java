/*
 * Fills a JobData from the reply to message 123, then hands it to the JobScreen and marks it
 * loaded. The handler removes itself after each reply, whether parsing succeeded or failed.
 */
package app.activity.reward;

import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import app.data3.SkillRepository;
import data.stream.DataReader;
import app.game2.GameMain;

class JobDataCallback implements PacketHandler {

	final JobData owner;

	JobDataCallback(JobData data) {
		
		this.owner = data;
	}

	public String getMessageId() {
		return String.valueOf((byte) 123);
	}

	public void handle(ByteArrayInputStream inputStream) {

		try {

			SkillRepository skillData = new SkillRepository();
			DataReader reader = new DataReader(inputStream);

			// The first int overwrites JobData.jobId, and JobScreen later shows it as the prestige
			// amount.
			owner.jobId = reader.readInt();
			// the string field is read but not used
			reader.readUTF();

			// The count is a signed byte, so at most 127 entries are read and a negative count
			// reads none.
			byte count = reader.readByte();

			for (int i = 0; i < count; i++) {

				SkillInfo info = new SkillInfo(owner.owner);

				info.skillId = reader.readInt();
				info.skillInfo = skillData.getSkill(reader.readShort());
				info.prestigeRequired = reader.readInt();

				owner.entries.addElement(info);
			}

			reader.close();
			owner.owner.loadJobData(owner);
			// This is set only after loadJobData returns, so a failure anywhere leaves the loading
			// animation up.
			owner.loaded = true;
		} catch (Exception e) {

			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(getMessageId());
	}
}
