/*
 * Back button of the item panel: a click releases the button's resources, shows the battle menu
 * again, plays sound 3 and closes the current scene.
 */
package app.battle.item;

import app.game2.GameMain;
import audio.SoundEffects;
import game.battle.skill.ReturnButton;

class ItemBackButton extends ReturnButton {
	final BattleItemPanel owner;

	public ItemBackButton(BattleItemPanel owner, int x, int y, int size) {
		super(x, y, size);
		this.owner = owner;
	}

	@Override
	public void onClick() {
		releaseResources();
		setVisible(true);
		owner.battle.setMenuShown(true);
		owner.battle.setMenuShown(true);
		SoundEffects.playSound((byte) 3, 1);
		GameMain.switchScene(null);
	}
}
