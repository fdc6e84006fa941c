/*
 * Side label for RunePanel showing the group name with the count of its active runes out of the
 * total; 2 active of 5 gives Name[2/5], and an empty rune list gives [0/0].
 */
package app.activity.reward;

import app.data.skill.SkillRune;
import app.data.skill.Skill;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class JobCountLabel extends BaseView {

	final RunePanel owner;

	private StyledText countLabel;

	public JobCountLabel(RunePanel owner, Skill group) {
		this.owner = owner;
		int max = group.getRunes().size();
		int count = 0;
		for (int i = 0; i < group.getRunes().size(); i++) {
			if (((SkillRune) group.getRunes().elementAt(i)).isActive()) {
				count++;
			}
		}
		countLabel = new StyledText(GameUtil.FONT_20, group.getName() + "[" + count + "/" + max + "]");
		countLabel.setBaseColor(0xFFFFFF);
		// The view is sized to the label text alone.
		setBounds(anchorX, anchorY, countLabel.getSpan(), countLabel.getY(), align);
	}

	public void paint(Graphics g) {
		countLabel.setPosition(getDrawX(), getDrawY(), 3);
		countLabel.paint(g);
	}

}
