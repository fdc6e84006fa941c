/*
 * Confirm button for a contest dialog: it shows the confirm word image and, when activated, plays
 * a sound and then calls the dialog's onConfirm.
 */
package game.contest.ui;

import audio.SoundEffects;
import app.shop.select.WordFrameButton;
import platform.ui.graphics.Image;

class ConfirmButton extends WordFrameButton {
	final ContestDialog owner;

	ConfirmButton(ContestDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Image createLightImage() {
		return loadBitmap("word_confirm.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		this.owner.onConfirm();
	}
}
