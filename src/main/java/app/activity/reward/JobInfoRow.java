package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

/**
 * One titled block in the job description list. A strip image with the title drawn over it sits at
 * the top, and the wrapped value text sits below.
 */
class JobInfoRow extends BaseView {
	public JobInfoRow(JobDescriptionPanel owner, String title, String value, int width) {
		this.owner = owner;
		this.titleLabel = new StyledText(GameUtil.FONT_20, title);
		this.titleLabel.setBaseColor(16449520);
		// The value text wraps at 64 pixels less than the row width.
		this.valueLabel = new StyledText(GameUtil.FONT_18, value, width - 64, 4);
		this.valueLabel.setBaseColor(16777215);
		// The row height is the strip height plus 8 plus the wrapped text height, so a longer text
		// makes a taller row.
		this.setBounds(this.anchorX, this.anchorY, width, this.background.getY() + 8 + this.valueLabel.getY(), this.align);
	}

	@Override
	public void paint(Graphics g) {
		this.background.setPosition(this.getX(), this.getTop(), 20);
		this.background.paint(g);
		this.titleLabel.setPosition(this.background.getX() + 16, this.background.getDrawY(), 6);
		this.titleLabel.paint(g);
		// The value is anchored to the row's bottom, which places it under the strip.
		this.valueLabel.setPosition(this.getDrawX(), this.getBottom(), 33);
		this.valueLabel.paint(g);
	}

	private ImageWidget background = new ImageWidget(loadBitmap("name_strip.png", 5));
	private StyledText titleLabel;
	private StyledText valueLabel;
	final JobDescriptionPanel owner;
}
