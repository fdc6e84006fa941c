/*
 * Wraps one battle unit as a selectable board cell. It switches a selection arrow and an idle
 * shadow on the unit's effect renderer, and reports the unit's screen position and exp value to
 * BoardScreen.
 */
package app.battle.item;

import app.battle.hud.SelectArrow;
import app.battle.hud.ShadowAnimation;
import app.battle.hud.Widget;
import game.battle.skill.SkillButtonState;
import game2.BattleUnit;

class BoardCell implements SkillButtonState {
	final BoardScreen board;
	BattleUnit unit;
	private boolean highlighted;
	private Widget idleEffect;
	private Widget highlightEffect;

	public BoardCell(BoardScreen board, BattleUnit unit) {
		this.board = board;
		this.unit = unit;
		this.idleEffect = new ShadowAnimation();
		this.highlightEffect = new SelectArrow();
	}

	public BattleUnit getUnit() {
		return this.unit;
	}

	/**
	 * Turning the highlight off removes the arrow sprite; BoardScreen clears every cell this way
	 * before it sends a selection.
	 */
	public void setHighlighted(boolean flag) {
		this.highlighted = flag;
		if (this.highlighted) {
			this.unit.effectRenderer.addFrontSprite(this.highlightEffect);
		} else {
			this.unit.effectRenderer.removeFrontSprite(this.highlightEffect);
		}
	}

	public void showIdle() {
		this.unit.effectRenderer.addBackSprite(this.idleEffect);
	}

	@Override
	public void setEnabled(boolean flag) {
	}

	/**
	 * Undoes showIdle; BoardScreen.resetSlots calls it together with clearing the highlight.
	 */
	public void detach() {
		this.unit.effectRenderer.removeBackSprite(this.idleEffect);
	}

	@Override
	public int getX() {
		return this.unit.getScreenX();
	}

	@Override
	public int getY() {
		return this.unit.getScreenY();
	}

	@Override
	public int getLevel() {
		return this.unit.getExp();
	}
}
