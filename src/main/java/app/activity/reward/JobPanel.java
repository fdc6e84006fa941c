/*
 * Builds the job detail panel at the screen's centre point with the rect13 background, a close
 * button, the name title, the info panel as footer and the level line as side widget.
 */
package app.activity.reward;

import effect.SkillEntry;
import app.shop.select.ScrollPanel;
import engine.GameCanvas;

class JobPanel extends ScrollPanel {

	final JobWindow owner;

	public JobPanel(JobWindow owner, SkillEntry job) {
		super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 400, 3);
		this.owner = owner;
		super.replaceBackground(loadBitmap("rect13.png", 5));
		super.addItem(new JobCloseButton(this));
		super.setTopWidget(new JobNameTitle(this, job));
		super.setFooterWidget(new JobInfoPanel(this, job, getSpan() - 64, getY() - 136));
		super.setSideWidget(new JobLevelInfo(this, job));
	}
}
