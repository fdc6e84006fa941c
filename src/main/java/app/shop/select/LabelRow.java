/*
 * A row with an optional left icon, a right icon and optional text, all placed above a line image.
 * It is as wide as the line plus 28 and 28 high. The text exists only after setText, and paint
 * skips it until then. textOffset is never assigned here, so the right icon sits at the line's x.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class LabelRow extends BaseView {

	private int textOffset;
	private ImageWidget line;
	private Image leftIcon;
	private Image rightIcon;
	private StyledText textLabel;

	public LabelRow(Image icon, Image s) {
		leftIcon = icon;
		rightIcon = s;
		line = new ImageWidget(loadBitmap("line3.png", 5));
		setBounds(anchorX, anchorY, line.getSpan() + 28, 28, align);
	}

	public void setText(String text) {
		// Each call builds a new label, replacing the old one.
		textLabel = new StyledText(GameUtil.FONT_18, text);
		textLabel.setBaseColor(0xFFFFFF);
	}

	@Override
	public void paint(Graphics g) {
		line.setPosition(getLeft(), getBottom(), 40);
		line.paint(g);
		if (leftIcon != null) {
			g.drawImage(leftIcon, getX() + 10, getDrawY(), 3);
		}
		g.drawImage(rightIcon, line.getX() + textOffset, line.getTop() - 2,
				36);
		if (textLabel != null) {
			textLabel.setPosition(line.getLeft(), line.getTop() - 2, 40);
			textLabel.paint(g);
		}
	}

	@Override
	public void onDestroy() {
		// Only the line widget is released; the icons belong to the caller.
		line.releaseResources();
	}
}
