/*
 * Draws a percentage as digit text followed by a percent sign beside a fixed icon, sized to the
 * taller of the two and to their summed spans plus 5 pixels.
 */
package app.battle;

import app.ui.digits.SymbolDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class PercentLabel extends BaseView {

	private SymbolDigitText text;
	private ImageWidget icon;
	final BattleScene owner;

	public PercentLabel(BattleScene owner, int percent) {
		this.owner = owner;
		text = new SymbolDigitText(percent + "%");
		icon = new ImageWidget(loadBitmap("zhan.png",42));
		int height = text.getY() > icon.getY() ? text.getY() : icon.getY();
		setBounds(anchorX, anchorY, icon.getSpan()
				+ text.getSpan() + 5, height, percent);
	}

	@Override
	public void paint(Graphics g) {
		icon.setPosition(getX(), getDrawY() - 5, 6);
		// The text is placed from the icon's left edge, so the icon must be positioned first.
		text.setPosition(icon.getLeft() - 3, getDrawY(), 6);
		text.paint(g);
		icon.paint(g);
	}


	@Override
	public void onDestroy() {
		icon.releaseResources();
		text.releaseResources();
	}
}
