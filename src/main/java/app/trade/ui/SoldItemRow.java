/*
 * Shows one listed item as a tappable row with name, time left, seller and price columns. setItem
 * builds the texts, star card and a blinking gem label once, and paint re-lays everything out from
 * the background box on each call, checking item.isSold() at paint time rather than when the item
 * is set. setItem must run first, because paint reads the item and texts without null checks.
 */
package app.trade.ui;

import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import engine.GameCanvas;
import app.ui.cell.Cell;
import app.model.AttributeNames;
import game.item.base.Item;
import app.model.item.EquipItem;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import app.ui.cards.StarCard;
import game.ui.hud.GemLabel;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

public class SoldItemRow extends Cell {
	private Item item;
	private StarCard icon;
	private StyledText nameText;
	private StyledText sellerText;
	private StyledText priceText;
	private BaseView timer;

	private ImageWidget blockIcon = new ImageWidget(loadBitmap("block.png",
			5));
	private ImageWidget nameLabel = new ImageWidget(loadBitmap("word_name.png",
			7));
	private ImageWidget timeLeftLabel = new ImageWidget(loadBitmap(
			"word_timeleft.png", 7));
	private ImageWidget sellerLabel = new ImageWidget(loadBitmap(
			"word_seller.png", 7));
	private ImageWidget cargoPriceLabel = new ImageWidget(loadBitmap(
			"word_cargoprice.png", 7));
	/**
	 * Must follow blockIcon, since Java runs field initializers in order and this one reads
	 * blockIcon.getY().
	 */
	private SoldItemBackground background = new SoldItemBackground(this, 664,
			blockIcon.getY());

	public SoldItemRow() {
		this.setBounds(this.anchorX, this.anchorY,
				this.background.getSpan(), this.background.getY(),
				this.align);
	}

	public void setItem(Item item) {
		this.item = item;
		this.icon = new StarCard(item.getData());
		int width = TextUtil.stringWidth(item.getName());
		Font font;
		// Same threshold as the other rows: a measured width of 12 gets FONT_22, 13 gets FONT_18.
		if (width < 13) {
			font = GameUtil.FONT_22;
		} else {
			font = GameUtil.FONT_18;
		}
		StringBuffer nameBuffer = new StringBuffer();
		nameBuffer.append(item.getName());

		// type 7 items are equipment and show their star count
		if (item.getData().getType() == 7) {
			EquipItem equip = (EquipItem) item.getData();
			// Only more than one star adds a suffix: 3 stars append "[3]" after the prefix, while
			// 1 star leaves the name plain.
			if (equip.getStars() > 1) {
				nameBuffer.append("\u00a4c0c0c0");
				nameBuffer.append("[" + (int) equip.getStars() + "]");
			}
		}

		this.nameText = new StyledText(font, nameBuffer.toString());
		this.nameText.setBaseColor(AttributeNames.getQualityColor(item.getRarity()));
		this.sellerText = new StyledText(GameUtil.FONT_22, item.getSeller());
		this.sellerText.setBaseColor(0xffffff);
		this.priceText = new StyledText(GameUtil.FONT_22, item.getPrice());
		this.priceText.setBaseColor(0xffffff);
		this.timer = new GemLabel(item.getGemInfo());
		((GemLabel) this.timer).toggleBlink();
	}

	public void paint(Graphics g) {
		// A pressed row shifts its background by one on each axis; all other parts are placed from
		// it, so the row moves as a whole.
		if (this.isPressed()) {
			this.background.setPosition(this.getDrawX() + 1,
					this.getDrawY() + 1, 3);
		} else {
			this.background.setPosition(this.getDrawX(), this.getDrawY(),
					3);
		}

		this.blockIcon.setPosition(this.background.getX() + 40,
				this.background.getDrawY(), 3);
		this.blockIcon.paint(g);

		if (this.icon != null) {
			this.icon.setPosition(this.blockIcon.getDrawX(),
					this.blockIcon.getDrawY(), 3);
			this.icon.paint(g);
		}

		// Headers sit at offsets 16, 184, 312 and 464 from the block icon's left edge.
		this.nameLabel.setPosition(this.blockIcon.getLeft() + 16,
				this.background.getDrawY(), 36);
		this.nameLabel.paint(g);

		this.timeLeftLabel.setPosition(this.blockIcon.getLeft() + 184,
				this.background.getDrawY(), 36);
		this.timeLeftLabel.paint(g);

		this.sellerLabel.setPosition(this.blockIcon.getLeft() + 312,
				this.background.getDrawY(), 36);
		this.sellerLabel.paint(g);

		this.cargoPriceLabel.setPosition(this.blockIcon.getLeft() + 464,
				this.background.getDrawY(), 36);
		this.cargoPriceLabel.paint(g);

		// In the sold state the name turns grey, the "（已出售）" marker is drawn half a FONT_18 height
		// plus 4 above the name header, and the seller, price and timer spots show "--" instead.
		if (this.item.isSold()) {
			this.nameText.setBaseColor(0xc0c0c0);
			g.setFont(GameUtil.FONT_18);
			g.setColor(0xc0c0c0);
			g
					.drawString("（已出售）", this.nameLabel.getLeft() + 8, this.nameLabel
							.getDrawY()
							- (GameUtil.FONT_18.getHeight() >> 1) - 4,
							20);
			g.setFont(GameUtil.FONT_22);
			g.setColor(0xffffff);
			g.drawString("--", this.timeLeftLabel.getX() + 96, this.background
					.getBottom() - 8, 40);
			g.drawString("--", this.sellerLabel.getX() + 112, this.background
					.getBottom() - 8, 40);
			g.drawString("--", this.background.getLeft(), this.background
					.getBottom() - 8, 40);
			// Resets the Graphics font to GameCanvas.font so later drawing does not inherit
			// FONT_22; the colour stays white.
			g.setFont(GameCanvas.font);
		} else {
			// Restores the quality colour on every paint, undoing the grey set while the item
			// reads as sold.
			this.nameText.setBaseColor(AttributeNames.getQualityColor(this.item
					.getRarity()));
			this.sellerText.setPosition(this.timeLeftLabel.getX() + 96,
					this.background.getBottom() - 8, 40);
			this.sellerText.paint(g);
			this.priceText.setPosition(this.sellerLabel.getX() + 112,
					this.background.getBottom() - 8, 40);
			this.priceText.paint(g);
			this.timer.setPosition(this.background.getLeft(), this.background
					.getBottom() - 8, 40);
			this.timer.paint(g);
		}

		// The name is drawn last on both branches, 4 right of its header and 8 above the
		// background's bottom.
		this.nameText.setPosition(this.nameLabel.getDrawX() + 4,
				this.background.getBottom() - 8, 36);
		this.nameText.paint(g);
	}

	public Item getItem() {
		return this.item;
	}
}
