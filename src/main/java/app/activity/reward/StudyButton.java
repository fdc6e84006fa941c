/*
 * Study button for the skill window. Activating it plays a sound and uses GameMain.switchScene to
 * open a LearnSkillDialog for the row that SkillList currently has selected.
 */
package app.activity.reward;

import platform.ui.graphics.Image;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import app.game2.GameMain;

class StudyButton extends WordFrameButton {

	final SkillWindow owner;

	StudyButton(SkillWindow owner) {
		super();
		this.owner = owner;
	}

	public Image createLightImage() {
		return loadBitmap("word_study.png", 7);
	}

	public void activate() {

		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene(new LearnSkillDialog(this.owner, owner.listPanel.skillList
				.getSelected().getSkill()));
	}

}
