/*
 * Draws a money icon followed by the amount in digits. TeleportCell creates one only for unlocked
 * destinations.
 */
package app.activity.reward;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class CostLabel  extends BaseView {
	final TeleportCell owner;
	private ImageWidget icon;
	private PercentDigitText cost;

	public CostLabel(final TeleportCell owner, final int amount,
			final int width)
	{
		this.icon = new ImageWidget(loadBitmap("icon_money.png",6));
		this.owner = owner;
		this.cost = new PercentDigitText(String.valueOf(amount));
		// The width is the icon span plus an 8-pixel gap plus the width passed in. TeleportGrid
		// passes the span of the largest cost, so every label gets the same width; for example, a
		// span of 30 and a width of 40 give 78.
		setBounds(anchorX, anchorY, this.icon.getSpan() + 8 + width, this.icon.getY(),align);
	}

	@Override
	public void paint(Graphics g)
	{
		this.icon.setPosition(this.getX(), this.getDrawY(), 6);
		this.icon.paint(g);
		this.cost.setPosition(this.icon.getLeft() + 8,
				this.icon.getDrawY(), 6);
		this.cost.paint(g);
	}

	@Override
	protected void onDestroy()
	{
		// Frees the digit text's resources when the view is destroyed.
		if (this.cost != null) {
			this.cost.releaseResources();
		}
	}
}
