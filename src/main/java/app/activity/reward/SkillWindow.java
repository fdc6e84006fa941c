/*
 * Scrolling panel centred on screen that holds the close and study buttons, a title image, the
 * SkillPanel, and a prestige display set once data arrives.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import engine.GameCanvas;
import app.ui.layout.ImageWidget;

class SkillWindow extends ScrollPanel {

	final JobScreen owner;
	/**
	 * This runs after super(...) but before owner is set, so SkillPanel may read this window's
	 * size during construction but not its owner.
	 */
	SkillPanel listPanel = new SkillPanel(this);

	public SkillWindow(JobScreen owner) {
		super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 420, 3);
		this.owner = owner;

		super.addItem(new SkillCloseButton(this));
		super.addItem(new StudyButton(this));
		super.setTopWidget(new ImageWidget(loadBitmap("title_skillstudy.png", 5)));
		super.setFooterWidget(listPanel);
	}

	/**
	 * Rows must be added before this call, because selecting the first row needs them.
	 */
	public void showPrestige(int prestige) {

		listPanel.resetSelection();
		super.setSideWidget(new PrestigeDisplay(this, prestige));
	}

	public void addSkillEntry(SkillInfo skillInfo) {

		listPanel.addSkillEntry(skillInfo);
	}
}
