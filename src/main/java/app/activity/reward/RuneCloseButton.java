/*
 * Close button of RunePanel: shows word_close.png and, when activated, plays sound 3 and removes
 * the RuneWindow scene via owner.owner.close().
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class RuneCloseButton extends WordFrameButton {

	final RunePanel owner;

	RuneCloseButton(RunePanel owner) {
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
