/*
 * Give-up button for a contest dialog: it shows the give-up word image and, when activated, plays
 * a sound and then calls the dialog's onGiveUp.
 */
package game.contest.ui;

import audio.SoundEffects;
import app.shop.select.WordFrameButton;
import platform.ui.graphics.Image;

class GiveUpButton extends WordFrameButton {
	final ContestDialog owner;

	GiveUpButton(ContestDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Image createLightImage() {
		return loadBitmap("word_giveup.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 3, 1);
		this.owner.onGiveUp();
	}
}
