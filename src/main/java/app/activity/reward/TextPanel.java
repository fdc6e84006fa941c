package app.activity.reward;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.shop.StyledText;
import app.ui.shop.GameUtil;

/**
 * Side widget whose label starts as an empty string and is not changed here, so its bounds come
 * from the size of an empty label. The label is drawn white.
 */
class TextPanel extends BaseView {

	private StyledText label = new StyledText(GameUtil.FONT_16, "");

	final StatusWindow owner;
	public TextPanel(StatusWindow owner) {
		
		this.owner = owner;
		label.setBaseColor(0xffffff);
		setBounds(anchorX, anchorY, label.getSpan(), label.getY(), align);
	}

	public void paint(Graphics g) {
		this.label.setPosition(this.getDrawX(), this.getDrawY(), 3);
		this.label.paint(g);
	}

}
