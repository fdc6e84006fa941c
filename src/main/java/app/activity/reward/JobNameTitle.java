/*
 * Title row of JobPanel: a job icon and the job name in white. Type 1 jobs load an image named
 * after their id, and others load a shared image per type, so type 2 uses type2.png. The width is
 * the icon span plus 16 plus the label span.
 */
package app.activity.reward;

import effect.SkillEntry;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class JobNameTitle extends BaseView {

	final JobPanel owner;

	private ImageWidget icon;

	private StyledText label;

	public JobNameTitle(JobPanel owner, SkillEntry job) {
		this.owner = owner;
		if (job.getType() == 1) {
			icon = new ImageWidget(loadBitmap(job.getId() + ".png", 3));
		} else {
			icon = new ImageWidget(loadBitmap("type" + job.getType() + ".png", 3));
		}
		label = new StyledText(GameUtil.FONT_28_STYLE3, job.getName());
		label.setBaseColor(0xFFFFFF);
		setBounds(anchorX, anchorY, icon.getSpan() + 16 + label.getSpan(), label.getY(), align);
	}

	public void paint(Graphics g) {
		icon.setPosition(getX(), getDrawY() + 4, 36);
		icon.paint(g);
		label.setPosition(getLeft(), getDrawY(), 10);
		label.paint(g);
	}

}
