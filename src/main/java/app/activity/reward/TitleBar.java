/*
 * Title row for the status window: a thumbtack image, a 16-pixel gap, then the name in the large
 * title font. The width adds both widths and the gap, the height comes from the label alone, and
 * the thumbtack is drawn 4 pixels below the label's y.
 */
package app.activity.reward;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.StyledText;
import app.ui.shop.GameUtil;

class TitleBar extends BaseView {
	
	final StatusWindow owner;
	private ImageWidget thumbtack;
	private StyledText titleLabel;

	public TitleBar(StatusWindow owner, String name) {
		
		this.owner = owner;
		this.thumbtack = new ImageWidget(loadBitmap("thumbtack.png", 6));
		this.titleLabel = new StyledText(GameUtil.FONT_28_STYLE3, name);
		this.titleLabel.setBaseColor(0xffffff);
		setBounds(anchorX, anchorY, thumbtack.getSpan() + 16 + titleLabel.getSpan(), titleLabel.getY(), align);
	}

	public void paint(Graphics g) {
		this.thumbtack.setPosition(this.getX(), this.getDrawY() + 4, 36);
		this.thumbtack.paint(g);
		this.titleLabel.setPosition(this.getLeft(), this.getDrawY(), 10);
		this.titleLabel.paint(g);
	}

}
