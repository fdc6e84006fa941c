/*
 * Builds the rune group panel at the screen's centre point with the rect13 background: a close
 * button, the group name as title, its runeinfo description as footer and the active-rune count as
 * side widget.
 */
package app.activity.reward;

import app.data.skill.Skill;
import app.shop.select.ScrollPanel;
import engine.GameCanvas;

class RunePanel extends ScrollPanel {

	final RuneWindow owner;

	public RunePanel(RuneWindow owner, Skill group) {
		super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 400, 3);
		this.owner = owner;
		super.replaceBackground(loadBitmap("rect13.png", 5));
		super.addItem(new RuneCloseButton(this));
		super.setTopWidget(new RuneNameTitle(this, group.getName()));
		super.setFooterWidget(new RuneInfoPanel(this, group.getName(), getSpan() - 64, getY() - 136));
		super.setSideWidget(new JobCountLabel(this, group));
	}
}
