package app.activity.reward;

import app.model.ability.Rune;
import app.model.ability.RuneGroup;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

/**
 * Group name with its activated and total rune counts.
 */
class JobCountLabel extends BaseView {

	final RunePanel owner;

	private StyledText countLabel;

	public JobCountLabel(RunePanel owner, RuneGroup group) {
		this.owner = owner;
		// An empty group gives "[0/0]".
		int max = group.getRunes().size();
		int count = 0;
		for (int i = 0; i < group.getRunes().size(); i++) {
			if (((Rune) group.getRunes().elementAt(i)).isActivated()) {
				count++;
			}
		}
		// For example, 5 runes with 2 activated gives "name[2/5]".
		countLabel = new StyledText(GameUtil.FONT_20, group.getName() + "[" + count + "/" + max + "]");
		countLabel.setBaseColor(0xFFFFFF);
		setBounds(anchorX, anchorY, countLabel.getSpan(), countLabel.getHeight(), align);
	}

	public void paint(Graphics g) {
		countLabel.setPosition(getDrawX(), getDrawY(), 3);
		countLabel.paint(g);
	}

}
