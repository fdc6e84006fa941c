/*
 * Close button of RepairTargetPanel: shows word_close.png and, when activated, plays sound 3 and
 * calls close() on the panel's owner.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class SecondaryCloseButton extends WordFrameButton {

	final RepairTargetPanel owner;

	SecondaryCloseButton(RepairTargetPanel owner) {
		this.owner = owner;
	}

	public Image createLightImage() {
		return loadBitmap("word_close.png", 7);
	}

	public void activate() {
		SoundEffects.playSound((byte) 3, 1);
		owner.owner.close();
	}
}
