/*
 * Top widget of EquipPickPanel: a thumbtack icon followed by the fixed title 星座之魂 in white,
 * measured once in the constructor and positioned again on every paint.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class ConstellationTitle extends BaseView {

	final EquipPickPanel owner;

	private ImageWidget icon;

	private StyledText label;

	public ConstellationTitle(EquipPickPanel owner) {
		this.owner = owner;
		icon = new ImageWidget(loadBitmap("thumbtack.png", 6));
		label = new StyledText(GameUtil.FONT_28_STYLE3, "星座之魂");
		label.setBaseColor(0xFFFFFF);
		// Width is the icon span plus a 16 gap plus the label span; the label's getY() fills the
		// height slot.
		setBounds(anchorX, anchorY, icon.getSpan() + 16 + label.getSpan(), label.getY(), align);
	}

	public void paint(Graphics g) {
		icon.setPosition(getX(), getDrawY() + 4, 36);
		icon.paint(g);
		label.setPosition(getLeft(), getDrawY(), 10);
		label.paint(g);
	}

}
