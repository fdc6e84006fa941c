package app.activity.reward;

import app.model.AttributeNames;
import app.model.item.Item;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

/**
 * Coloured item name followed by its level.
 */
class RuneHeaderLabel extends BaseView {

	final RepairTargetPanel owner;

	private StyledText label;

	public RuneHeaderLabel(RepairTargetPanel owner, Item item) {
		this.owner = owner;
		label = new StyledText(GameUtil.FONT_22, String.valueOf('\u00a4') + AttributeNames.getColorCode(item.getQuality()) + item.getName() + " Lv." + item.getLevel());
		label.setBaseColor(0xFFFFFF);
		// The bounds come from the measured text, so the width tracks the name length.
		setBounds(anchorX, anchorY, label.getSpan(), label.getY(), align);
	}

	public void paint(Graphics g) {
		label.setPosition(getDrawX(), getDrawY(), 3);
		label.paint(g);
	}

}
