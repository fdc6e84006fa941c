/*
 * Shows an owned/required pair as "current/total", with both numbers placed against a slash drawn
 * at the label's position. The values are fixed at construction, so new amounts need a new label.
 */
package app.craft.ui;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;

class RatioLabel extends BaseView {

	private StyledText slash;

	private StyledText currentLabel;

	private StyledText totalLabel;

	private int current;

	private int total;

	final AlchemyPanel owner;

	public RatioLabel(final AlchemyPanel owner, final int current,
			final int total) {
		this.owner = owner;
		this.current = current;
		this.total = total;
		slash = new StyledText(GameUtil.FONT_20, "/");
		slash.setBaseColor(16777215);
		currentLabel = new StyledText(GameUtil.FONT_20, String
				.valueOf(current));
		// current is red (0xff0000) when below total and green (0x00ff00) otherwise, e.g. 2/5 red
		// and 5/5 green.
		currentLabel.setBaseColor(current < total ? 16711680 : 65280);
		totalLabel = new StyledText(GameUtil.FONT_20, String.valueOf(total));
		totalLabel.setBaseColor(16777215);
		// The bounds come from the slash alone, so the number texts do not widen the label.
		setBounds(anchorX, anchorY, slash.getSpan(), slash.getY(),
				align);

	}

	@Override
	public void paint(Graphics g) {
		slash.setPosition(getDrawX(), getDrawY(), 3);
		slash.paint(g);
		currentLabel.setPosition(slash.getX(), slash.getDrawY(), 10);
		currentLabel.paint(g);
		totalLabel.setPosition(slash.getLeft(), slash.getDrawY(), 6);
		totalLabel.paint(g);
	}

	/**
	 * @return the current
	 */
	public int getCurrent() {
		return current;
	}

	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}
}
