/*
 * Side widget of JobPanel, fixed at 320 by 24, with one of two layouts chosen by job type: type 1
 * gets a level label from getCount and an experience label from getStartTime and getEndTime, and
 * any other type gets one fixed line saying the passive skill cannot be levelled.
 */
package app.activity.reward;

import effect.SkillEntry;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class JobLevelInfo extends BaseView {

	final JobPanel owner;

	private StyledText levelLabel;

	private StyledText expLabel;

	private StyledText passiveLabel;

	public JobLevelInfo(JobPanel owner, SkillEntry job) {
		this.owner = owner;
		if (job.getType() == 1) {
			levelLabel = new StyledText(GameUtil.FONT_20, "Lv. " + job.getCount());
			levelLabel.setBaseColor(0xFFFFFF);
			expLabel = new StyledText(GameUtil.FONT_20, "Exp  " + job.getStartTime() + "/" + job.getEndTime());
			expLabel.setBaseColor(0xFFFFFF);
		} else {
			passiveLabel = new StyledText(GameUtil.FONT_20, "被动技能无法提升等级");
			passiveLabel.setBaseColor(0xFFFFFF);
		}
		setBounds(anchorX, anchorY, 320, 24, align);
	}

	public void paint(Graphics g) {
		// passiveLabel is set only for jobs that are not type 1, so its presence picks the layout;
		// the other two labels are null in that case.
		if (passiveLabel != null) {
			passiveLabel.setPosition(getDrawX(), getDrawY(), 3);
			passiveLabel.paint(g);
		} else {
			levelLabel.setPosition(getX(), getDrawY(), 6);
			levelLabel.paint(g);
			expLabel.setPosition(getLeft(), getDrawY(), 10);
			expLabel.paint(g);
		}
	}

}
