/*
 * Builds one shop-list cell for a recipe item: a frame, icon, category word image, and name and
 * price text. setItem creates all parts but the frame and picks the text colour from whether the
 * owner holds the materials. Until setItem is called, paint draws only the frame. setSelected
 * turns the name gold (0xffcc33) while selected and back to the stored colour otherwise.
 */
package app.craft.ui;

import app.ui.cell.Cell;
import app.item.recipe.ShopItem;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import game.ui.hud.EffectList;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.ImageWidget;

/**
 * 商品
 */
class GoodsCell extends Cell {

	private ImageWidget frame;

	private ImageWidget background;

	private ImageWidget stripe;

	private EffectList icon;

	private Image categoryImage;

	private StyledText nameText;

	private StyledText priceText;

	private ShopItem item;

	private int textColor = 0xffffff;

	final GameHost owner;

	public GoodsCell(final GameHost owner, final Image image) {
		this.owner = owner;
		frame = new ImageWidget(image);
		this.setBounds(this.anchorX, this.anchorY, frame.getSpan(),
				frame.getY(), this.align);
	}

	/**
	 * Types 4, 5 and 6 share the forge image; any type outside 1 to 8 gives null.
	 */
	public Image getCategoryImage(final int type) {
		Image image = null;
		switch (type) {
		case 3:
			image = loadBitmap("word_material.png", 7);
			break;
		case 2:
			image = loadBitmap("word_cuisine.png", 7);
			break;
		case 1:
			image = loadBitmap("word_alchemy.png", 7);
			break;
		case 4:
			image = loadBitmap("word_forge.png", 7);
			break;
		case 5:
			image = loadBitmap("word_forge.png", 7);
			break;
		case 6:
			image = loadBitmap("word_forge.png", 7);
			break;
		case 7:
			image = loadBitmap("word_rough.png", 7);
			break;
		case 8:
			image = loadBitmap("word_special.png", 7);
			break;
		default:
			break;
		}
		return image;
	}

	public void setItem(final ShopItem item) {
		this.item = item;
		// Recipes whose materials fall short draw name and price in grey 0x858585.
		textColor = GameHost.hasMaterials(owner, item) ? 0xffffff : 0x858585;
		background = new ImageWidget(loadBitmap("line7.png", 5));
		stripe = new ImageWidget(loadBitmap("strip7.png", 5));
		icon = new EffectList(item.getProduct().getIcon());
		categoryImage = getCategoryImage(item.getType());
		String itemText = item.getProduct().getName();
		// Types 1 and 2 show the bare product name. Other types append the stack count, e.g. "name
		// x5".
		if ((item.getType() != 1 && item.getType() != 2)) {
			itemText = new StringBuilder(String.valueOf(itemText)).append("  x")
					.append(item.getProduct().getCount()).toString();
		}
		nameText = new StyledText(GameUtil.FONT_22, itemText);
		nameText.setBaseColor(textColor);
		priceText = new StyledText(GameUtil.FONT_18, String.valueOf(item.getProduct()
				.getBasePrice()));
		priceText.setBaseColor(textColor);
	}

	@Override
	public void paint(Graphics g) {
		// Every other part is positioned from the frame, so the one-pixel shift moves the whole
		// cell.
		if (isSelected()) {
			frame.setPosition(getDrawX() + 1, getDrawY() + 1, 3);
		} else {
			frame.setPosition(getDrawX(), getDrawY(), 3);
		}
		frame.paint(g);
		if (item == null) {
			return;
		}
		background.setPosition(frame.getX() + 72, frame.getDrawY(), 6);
		background.paint(g);
		stripe.setPosition(frame.getLeft() - 6, frame.getTop() + 6, 24);
		stripe.paint(g);
		nameText.setPosition(background.getX() + 8, background.getTop() - 6, 36);
		nameText.paint(g);
		priceText.setPosition(background.getX() + 8, background.getBottom() + 6,
				20);
		priceText.paint(g);
		icon.setPosition(frame.getX() + 40, frame.getDrawY() - 2, 3);
		icon.paint(g);
		g.drawImage(categoryImage, stripe.getLeft() - 16, stripe.getDrawY(), 10);
	}

	public void setSelected(final boolean selected) {
		// nameText is null until setItem runs, so selection before then changes nothing.
		if (nameText != null) {
			nameText.setBaseColor(selected ? 0xffcc33 : textColor);
		}
	}

	public ShopItem getItem() {
		return item;
	}
}
