/*
 * Shows a pointer-and-wave hint over a battle unit: render moves the owned PointerIcon to the
 * unit's screen center x and y and paints it, and isDone is always false.
 */
package app.battle.hud;

import app.ui.layout.BaseView;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;

public class HintBubble extends BaseView implements Widget{
	private PointerIcon pointer;
	public HintBubble(){
		pointer = new PointerIcon(this);
	}

	public void update() {

	}

	public void paint(Graphics g) {
	}
	
	public void render(Graphics g, BattleUnit u) {
		pointer.setPosition(u.getScreenCenterX(), u.getScreenY(), 36);
		pointer.paint(g);
	}

	public boolean isDone() {
		return false;
	}

}
