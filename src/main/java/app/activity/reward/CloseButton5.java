package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CloseButton5 extends WordFrameButton {
	final RewardPanel2 owner;

	CloseButton5(RewardPanel2 paramRewardPanel) {
		this.owner = paramRewardPanel;
	}

	public Image createLightImage() {
		return loadBitmap("word_close.png", 7);
	}

	/**
	 * Plays sound 3 and closes the owning window. Any exception is printed, not rethrown.
	 */
	public void activate() {
		try {
			SoundEffects.playSound((byte) 3, 1);
			this.owner.owner.closeWindow();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
