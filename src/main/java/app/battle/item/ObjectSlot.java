/*
 * Wraps a battle unit as a pickable target by adding and removing two widgets on the unit's effect
 * renderer. attachView and detachView handle the idle shadow behind the unit, and setHighlighted
 * handles the arrow in front. Position comes from the unit's screen coordinates. The level is the
 * unit's exp, which ItemSelectListener matches against a player id.
 */
package app.battle.item;

import app.battle.hud.SelectArrow;
import app.battle.hud.ShadowAnimation;
import app.battle.hud.Widget;
import game.battle.skill.SkillButtonState;
import game2.BattleUnit;

class ObjectSlot implements SkillButtonState{

	private BattleUnit item;
	private Widget activeEffect;

	private Widget idleEffect;
	private boolean highlighted;
	final ObjectSelectScreen owner;
	
	public ObjectSlot(ObjectSelectScreen parent, BattleUnit item) {
		this.owner = parent;
		this.item = item;
		idleEffect = new ShadowAnimation();
		activeEffect = new SelectArrow();
	}

	public BattleUnit getItem() {
		return item;
	}

	public void setHighlighted(boolean b) {
		this.highlighted = b;
		if (highlighted) {
			item.effectRenderer.addFrontSprite(activeEffect);
		} else {
			item.effectRenderer.removeFrontSprite(activeEffect);
		}
	}

	public void attachView() {

		item.effectRenderer.addBackSprite(idleEffect);

	}
	
	public void detachView() {

		item.effectRenderer.removeBackSprite(idleEffect);

	}


	@Override
	public int getX() {
		return item.getScreenX();
	}

	@Override
	public int getY() {
		return item.getScreenY();
	}

	@Override
	public int getLevel() {
		return item.getExp();
	}

	@Override
	public void setEnabled(boolean b) {
	}



}
