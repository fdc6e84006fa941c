/*
 * Close button for the status window. Activating it plays a sound and removes the owning
 * StatusScreen through GameMain.removeScene.
 */
package app.activity.reward;

import platform.ui.graphics.Image;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;

class StatusCloseButton extends WordFrameButton {

	final StatusWindow owner;

	StatusCloseButton(StatusWindow owner) {
		super();
		this.owner = owner;
	}

	public Image createLightImage() {
		return loadBitmap("word_close.png", 7);
	}

	public void activate() {

		SoundEffects.playSound((byte) 3, 1);
		this.owner.owner.close();
	}
}
