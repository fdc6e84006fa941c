package app.activity.reward;

import app.shop.select.WordFrameButton;
import platform.ui.graphics.Image;
import app.game2.GameMain;
import audio.SoundEffects;

/**
 * A button on the job detail window that asks the server for a job change. It registers a
 * JobChangeReply for the answer, then sends message 78 with the job id.
 */
class JobChangeButton extends WordFrameButton {
	public JobChangeButton(JobDetailWindow owner, int jobId) {
		this.owner = owner;
		// Only the low 8 bits are kept, so 300 becomes 44.
		this.jobId = (byte)(jobId & 255);
	}

	@Override
	public Image createLightImage() {
		return loadBitmap("word_changejob.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte)4, 1);

		try {
			// The reply handler is registered before the request is sent, so it is in place when
			// the answer arrives.
			GameMain.loader.registerHandler(new JobChangeReply(this.owner.owner, this.jobId));
			GameMain.loader.sendBytePair((byte)78, this.jobId);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final JobDetailWindow owner;
	private byte jobId;
}
