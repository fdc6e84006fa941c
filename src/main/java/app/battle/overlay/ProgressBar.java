/*
 * Opening animation for the BattleScene frame. Each paint grows the height toward target and
 * recenters it vertically, drawing the scene's nine-patch at the growing size until full, then at
 * the scene's own bounds with white top and bottom lines.
 */
package app.battle.overlay;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

// 逐帧展开的边框
public class ProgressBar extends BaseView {
	private int current;
	private int target;
	BattleScene scene;
	// 每帧增加的高度，每帧再加速
	private int step;
	/**
	 * For example, with step 20 and target 150 the height goes 20, 60, 120, then is clamped to
	 * 150. anchorY keeps the bar centered on the screen.
	 */
	private void advanceAnimation() {
		if (height < target) {
			height += step;
			step += 20;
			if (height > target) {
				height = target;
			}
			anchorY = (GameCanvas.screenHeight - height) / 2;
		}
	}
	public void paint(Graphics g) {
		advanceAnimation();
		if(!isFull()){
			scene.drawNinePatch(g,scene.arenaImage, scene.getX(), getTop(), scene.getSpan(), getY());
		}else{
			scene.drawNinePatch(g,scene.arenaImage, scene.getX(), scene.getTop(), scene.getSpan(), scene.getY());
			g.setColor(0xffffff);
			g.drawLine(scene.getX(), scene.getTop(), scene.getSpan(), scene.getTop());
			g.drawLine(scene.getX(), scene.getBottom(), scene.getSpan(), scene.getBottom());
		}
	}
	// 是否满了
	public boolean isFull() {
		return height >= target;
	}
}
