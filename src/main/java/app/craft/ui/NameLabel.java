/*
 * Shows an ingredient name, in white by default, with its icon drawn 12 pixels left of the text's
 * x. The icon is loaded as iconId plus ".png" and scaled to 20×20. setHighlighted switches the
 * text between white (0xffffff) and grey (0x858585), the same colours GoodsCell uses.
 */
package app.craft.ui;

import app.ui.shop.ImageCache;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

class NameLabel extends BaseView {

	private Image icon;

	private StyledText nameText;

	final AlchemyPanel owner;

	public NameLabel(final AlchemyPanel owner, final String name,
			final int iconId) {
		this.owner = owner;
		icon = Image.createScaledImage(ImageCache.getImage(iconId + ".png", 2), 20, 20);
		nameText = new StyledText(GameUtil.FONT_20, name);
		nameText.setBaseColor(16777215);
		setBounds(anchorX, anchorY, nameText.getSpan(), nameText.getY(),
				align);
	}

	@Override
	public void paint(final Graphics g) {
		nameText.setPosition(getDrawX(), getDrawY(), 3);
		nameText.paint(g);
		g.drawImage(icon, nameText.getX() - 12, nameText.getDrawY(), 3);
	}

	public void setHighlighted(final boolean selected) {
		nameText.setBaseColor(selected ? 16777215 : 8750469);
	}
}
