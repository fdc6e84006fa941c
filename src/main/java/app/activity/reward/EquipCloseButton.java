/*
 * Close button of the equipment pick panel: it shows word_close.png and, when activated, plays
 * sound 3 and removes the EquipPickWindow scene through owner.owner.close().
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class EquipCloseButton extends WordFrameButton {

	final EquipPickPanel owner;

	EquipCloseButton(EquipPickPanel owner) {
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
