/*
 * Button that ends the turn on click: it marks itself selected, reactivates the owner's item
 * panel, ends the turn, plays a sound and leaves the scene.
 */
package app.battle.item;

import game.battle.skill.ReturnButton;
import audio.SoundEffects;
import app.game2.GameMain;

class ActionButton extends ReturnButton{
	
	private final ObjectSelectScreen owner;

	public ActionButton(ObjectSelectScreen parent, int x, int y, int spacing) {
		super(x,y,spacing);
		this.owner = parent;
	}	

	@Override
	public void onClick() {
		setSelected(true);
		owner.callback.setActive(true);
		owner.game.endTurn();
		SoundEffects.playSound((byte) 3, 1);
		GameMain.switchScene(null);

	}
}
