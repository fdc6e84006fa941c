/*
 * Footer strip of a contest dialog: a background image, a fixed white label, and the dialog title
 * in white below it.
 */
package game.contest.ui;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

class TitleStrip extends BaseView {
	final ContestDialog owner;

	private StyledText ruleLabel;
	private StyledText titleText;
	private ImageWidget background;

	public TitleStrip(ContestDialog owner, final String title) {
		super();
		this.owner = owner;
		// Bounds are set before titleText is built, because the title's width is taken from
		// getSpan() minus 64; the strip's width follows the owner dialog.
		this.setBounds(anchorX, anchorY, owner.getSpan(), 240, align);

		this.background = new ImageWidget(this.loadBitmap("name_strip.png", 5));

		this.ruleLabel = new StyledText(GameUtil.FONT_24, "\u89c4\u5219\u8bf4\u660e");
		this.ruleLabel.setBaseColor(0xFFFFFF);
		this.titleText = new StyledText(GameUtil.FONT_22, title, this.getSpan() - 64, 8);
		this.titleText.setBaseColor(0xFFFFFF);
	}

	@Override
	public void paint(Graphics g) {
		this.background.setPosition(this.getX(), this.getTop(), 20);
		this.background.paint(g);
		
		this.ruleLabel.setPosition(this.background.getX() + 36, this.background.getDrawY(), 6);
		this.ruleLabel.paint(g);

		// The title starts 8 below the background's bottom.
		this.titleText.setPosition(this.getX() + 32, this.background.getBottom() + 8, 20);
		this.titleText.paint(g);
	}
}
