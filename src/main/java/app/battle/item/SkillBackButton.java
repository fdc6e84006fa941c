/*
 * Back button of the skill level menu: a click reactivates the owning SpellScreen, plays sound 3
 * and closes the current scene.
 */
package app.battle.item;

import app.game2.GameMain;
import audio.SoundEffects;
import game.battle.skill.ReturnButton;

class SkillBackButton extends ReturnButton {
	final SkillMenuPanel owner;

	public SkillBackButton(SkillMenuPanel owner, int x, int y, int size) {
		super(x, y, size);
		this.owner = owner;
	}

	@Override
	public void onClick() {
		setVisible(true);
		owner.owner.setActive(true);
		SoundEffects.playSound((byte) 3, 1);
		GameMain.switchScene(null);
	}
}
