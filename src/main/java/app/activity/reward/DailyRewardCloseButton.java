/*
 * Close button for the daily reward panel: it plays a sound and asks the panel's owning
 * JobManagerPanel to close its window.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class DailyRewardCloseButton extends WordFrameButton {
	final DailyRewardPanel owner;

	DailyRewardCloseButton(DailyRewardPanel panel) {
		this.owner = panel;
	}

	public Image createLightImage() {
		return loadBitmap("word_close.png", 7);
	}

	public void activate() {
		try {
			SoundEffects.playSound((byte) 3, 1);
			// Goes up two levels, from the panel to its JobManagerPanel.
			this.owner.owner.closeWindow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
