/*
 * A word-frame button on the job detail window that loads its close caption image and, when
 * activated, plays a sound and closes the owning scene.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CloseJobButton extends WordFrameButton {
	CloseJobButton(JobDetailWindow owner) {
		this.owner = owner;
	}

	@Override
	public Image createLightImage() {
		return loadBitmap("word_close.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte)3, 1);
		// Closes the JobDetailScene scene that owns this window.
		this.owner.owner.close();
	}

	final JobDetailWindow owner;
}
