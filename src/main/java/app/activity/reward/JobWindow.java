/*
 * Scene holding a single JobPanel. close removes it through GameMain.removeScene and hide releases
 * the panel. Touches are passed on under other names: onDrag goes to handlePress (inside the panel
 * only), onPress to handleRelease and onRelease to handleDrag.
 */
package app.activity.reward;

import effect.SkillEntry;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

public class JobWindow extends Scene {

	private JobPanel content;

	public JobWindow(SkillEntry job) {
		this.content = new JobPanel(this, job);
	}

	final void close() {
		GameMain.removeScene(this);
	}

	public void onDrag(int x, int y) {
		if (content.containsTouch(x, y)) {
			content.handlePress(x, y);
		}
	}

	public void paint(Graphics g) {
		content.paint(g);
	}

	public void onPress(int x, int y) {
		content.handleRelease(x, y);
	}

	public void onRelease(int x, int y) {
		content.handleDrag(x, y);
	}

	public void hide() {
		if (content != null) {
			content.releaseResources();
		}
	}
}
