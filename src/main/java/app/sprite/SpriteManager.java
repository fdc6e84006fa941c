/*
 * Holds the widgets of one battle view in four Vectors (back sprites, back effects, front sprites
 * and front effects) and drives them each frame. update removes widgets that report done and
 * advances the rest. renderBack draws back sprites and then back effects, and renderFront draws
 * front sprites and then front effects. The front layers therefore appear over the back layers
 * when renderFront is called after renderBack.
 */
package app.sprite;

import app.battle.hud.Widget;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;

import java.util.Enumeration;
import java.util.Vector;

public class SpriteManager {

	private Vector frontSprites;
	private Vector backSprites;
	private Vector frontEffects;
	private Vector backEffects;
	/**
	 * Passed to every widget's render call.
	 */
	private BattleUnit screen;

	public SpriteManager(BattleUnit screen) {
		this.screen = screen;
		backSprites = new Vector();
		frontSprites = new Vector();
		backEffects = new Vector();
		frontEffects = new Vector();
	}

	/**
	 * Only the sprite lists are emptied; widgets in the effect lists stay.
	 */
	public void clear() {
		frontSprites.removeAllElements();
		backSprites.removeAllElements();

	}

	/**
	 * Vector order is draw order: later additions render over earlier ones in the same list.
	 */
	public void addFrontSprite(Widget sprite) {
		frontSprites.addElement(sprite);
	}

	public void renderBack(Graphics g, int x, int y) {
		for (Enumeration e = backSprites.elements(); e.hasMoreElements();) {
			((Widget) e.nextElement()).render(g, screen);
		}
		for (Enumeration e = backEffects.elements(); e.hasMoreElements();) {
			((Widget) e.nextElement()).render(g, screen);
		}
		
	}

	// drops finished widgets and updates the rest
	public void update() {
		Enumeration backIter = backSprites.elements();
		while (backIter.hasMoreElements()) {
			Widget sprite = (Widget) backIter.nextElement();
			// Done is checked before update, so a widget that finishes during one update is
			// removed on the next call.
			if (sprite.isDone()) {
				backSprites.removeElement(sprite);
			} else {
				sprite.update();
			}
		}
		Enumeration frontIter = frontSprites.elements();
		while (frontIter.hasMoreElements()) {
			Widget sprite = (Widget) frontIter.nextElement();
			if (sprite.isDone()) {
				frontSprites.removeElement(sprite);
			} else {
				sprite.update();
			}
		}
		Enumeration backEffectIter = backEffects.elements();
		while (backEffectIter.hasMoreElements()) {
			Widget sprite = (Widget) backEffectIter.nextElement();
			if (sprite.isDone()) {
				backEffects.removeElement(sprite);
			} else {
				sprite.update();
			}
		}
		Enumeration frontEffectIter = frontEffects.elements();
		while (frontEffectIter.hasMoreElements()) {
			Widget sprite = (Widget) frontEffectIter.nextElement();
			if (sprite.isDone()) {
				frontEffects.removeElement(sprite);
			} else {
				sprite.update();
			}
		}

	}

	public void addBackSprite(Widget sprite) {
		backSprites.addElement(sprite);
	}

	public void renderFront(Graphics g, int dx, int dy) {
		for (Enumeration e = frontSprites.elements(); e.hasMoreElements();) {
			((Widget) e.nextElement()).render(g, screen);
		}
		for (Enumeration e = frontEffects.elements(); e.hasMoreElements();) {
			((Widget) e.nextElement()).render(g, screen);
		}
	}

	/**
	 * removeElement drops only the first matching entry, so a widget added twice stays in the list
	 * once.
	 */
	public void removeFrontSprite(Widget sprite) {
		frontSprites.removeElement(sprite);
	}

	public void removeBackSprite(Widget sprite) {
		backSprites.removeElement(sprite);
	}

	public void addBackEffect(Widget sprite) {
		backEffects.addElement(sprite);
	}

	public void removeBackEffect(Widget sprite) {
		backEffects.removeElement(sprite);
	}
	

}
