package app.activity.reward;

import app.game2.GameMain;
import audio.SoundEffects;
import app.game3.GameScreen;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Handles the answer to a job-change request (message 78). Result 0 stores the new job, runs the
 * parent action if one is set, shows a success message and closes the detail scene. Results 1 and
 * 2 each show a refusal message.
 */
class JobChangeReply implements PacketHandler {
	@Override
	public void handle(ByteArrayInputStream stream) {
		try {
			DataReader reader = new DataReader(stream);
			// Codes other than 0, 1 and 2 show nothing.
			switch(reader.readByte()) {
			case 0:
				SoundEffects.playSound((byte)6, 1);
				GameScreen.world.job = (byte)this.jobId;
				if (this.owner.parent != null) {
					this.owner.parent.execute();
				}

				GameUtil.showMessage("转职成功", 2);
				this.owner.close();
				break;
			case 1:
				GameUtil.showMessage("不能转职该职业", 2);
				break;
			case 2:
				GameUtil.showMessage("激活职业数量已达上限", 2);
			}

			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs after every reply, including when reading throws.
		GameMain.loader.unregisterHandler(this.getMessageId());
	}

	@Override
	public String getMessageId() {
		return String.valueOf(78);
	}

	public JobChangeReply(JobDetailScene owner, int jobId) {
		this.owner = owner;
		this.jobId = jobId;
	}

	private int jobId;
	final JobDetailScene owner;
}
