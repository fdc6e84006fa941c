package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.StyledText;
import app.ui.shop.GameUtil;
import platform.ui.graphics.Graphics;

/**
 * Draws the job-info heading of the detail window: a thumbtack icon and a white label side by
 * side.
 */
class JobInfoHeader extends BaseView {
	public JobInfoHeader(JobDetailWindow owner) {
		this.owner = owner;
		this.headerLabel.setBaseColor(16777215);
		// The width is a 16-pixel margin plus the icon and label widths, and the height is the
		// label's. For example, a 40-wide icon and a 120-wide label give a width of 176.
		this.setBounds(this.anchorX, this.anchorY, 16 + this.thumbtackImage.getSpan() + this.headerLabel.getSpan(), this.headerLabel.getY(), this.align);
	}

	@Override
	public void paint(Graphics g) {
		this.thumbtackImage.setPosition(this.getX(), this.getDrawY() + 4, 36);
		this.thumbtackImage.paint(g);
		this.headerLabel.setPosition(this.getLeft(), this.getDrawY(), 10);
		this.headerLabel.paint(g);
	}

	/**
	 * Field initializers run before the constructor body, so both widgets already exist when
	 * setBounds measures them.
	 */
	private ImageWidget thumbtackImage = new ImageWidget(loadBitmap("thumbtack.png", 6));
	private StyledText headerLabel = new StyledText(GameUtil.FONT_28_STYLE3, "职业信息");
	final JobDetailWindow owner;
}
