/*
 * Close button for the skill window. Activating it plays a sound and removes the owning JobScreen
 * through GameMain.removeScene.
 */
package app.activity.reward;

import platform.ui.graphics.Image;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;

class SkillCloseButton extends WordFrameButton {

	final SkillWindow owner;

	SkillCloseButton(SkillWindow owner) {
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
