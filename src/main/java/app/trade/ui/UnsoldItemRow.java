/*
 * Shows one item as a row with background span 520 and name, time left and price columns. setItem
 * builds the texts, star card and a blinking gem label once, and paint rebuilds the layout from
 * the background on each call, checking item.isSold() then. setItem must run before paint, since
 * paint reads the item and texts without null checks.
 */
package app.trade.ui;

import platform.ui.graphics.Graphics;
import engine.GameCanvas;
import app.ui.cell.Cell;
import app.model.AttributeNames;
import game.item.base.Item;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import app.ui.cards.StarCard;
import game.ui.hud.GemLabel;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

public class UnsoldItemRow extends Cell {
	private Item item;
	private StarCard icon;
	private StyledText nameText;
	private StyledText sellerText;
	private BaseView timer;

	private ImageWidget blockIcon = new ImageWidget(loadBitmap("block.png",
			5));
	private ImageWidget nameLabel = new ImageWidget(loadBitmap("word_name.png",
			7));
	private ImageWidget timeLeftLabel = new ImageWidget(loadBitmap(
			"word_timeleft.png", 7));
	private ImageWidget cargoPriceLabel = new ImageWidget(loadBitmap(
			"word_cargoprice.png", 7));
	/**
	 * Must follow blockIcon, because Java runs field initializers in order and this reads
	 * blockIcon.getY().
	 */
	private UnsoldItemBackground background = new UnsoldItemBackground(this,
			520, blockIcon.getY());

	public UnsoldItemRow() {
		this.setBounds(this.anchorX, this.anchorY,
				this.background.getSpan(), this.background.getY(),
				this.align);
	}

	public void setItem(Item item) {
		this.item = item;
		this.icon = new StarCard(item.getData());

		int width = TextUtil.stringWidth(item.getName());
		// A measured name width of 12 gets FONT_22; 13 or more gets FONT_18.
		if (width < 13) {
			this.nameText = new StyledText(GameUtil.FONT_22, item.getName());
		} else {
			this.nameText = new StyledText(GameUtil.FONT_18, item.getName());
		}
		this.nameText.setBaseColor(AttributeNames.getQualityColor(item.getRarity()));
		this.sellerText = new StyledText(GameUtil.FONT_22, item.getSeller());
		this.sellerText.setBaseColor(0xffffff);
		this.timer = new GemLabel(item.getGemInfo());
		((GemLabel) this.timer).toggleBlink();
	}

	public void paint(Graphics g) {
		// A pressed row shifts its background by one on each axis, and every part below is placed
		// from it.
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

		// Headers sit at offsets 16, 184 and 312 from the block icon's left edge.
		this.nameLabel.setPosition(this.blockIcon.getLeft() + 16,
				this.background.getDrawY(), 36);
		this.nameLabel.paint(g);

		this.timeLeftLabel.setPosition(this.blockIcon.getLeft() + 184,
				this.background.getDrawY(), 36);
		this.timeLeftLabel.paint(g);

		this.cargoPriceLabel.setPosition(this.blockIcon.getLeft() + 312,
				this.background.getDrawY(), 36);
		this.cargoPriceLabel.paint(g);

		// When sold, the name turns grey, the "（已出售）" marker sits half a FONT_18 height above the
		// name header with no extra 4, and the seller and timer spots show "--".
		if (this.item.isSold()) {
			this.nameText.setBaseColor(0xc0c0c0);
			g.setFont(GameUtil.FONT_18);
			g.setColor(0xc0c0c0);
			g.drawString("（已出售）", this.nameLabel.getLeft() + 8, this.nameLabel.getDrawY()
							- (GameUtil.FONT_18.getHeight() >> 1), 20);
			g.setFont(GameUtil.FONT_22);
			g.setColor(0xffffff);
			g.drawString("--", this.timeLeftLabel.getX() + 96, this.background.getBottom() - 8,
					40);
			g.drawString("--", this.background.getLeft(), this.background.getBottom() - 8,
					40);
			// Resets the Graphics font to GameCanvas.font so later drawing does not inherit
			// FONT_22.
			g.setFont(GameCanvas.font);
		} else {
			// Restores the quality colour on every paint, undoing the grey set while the item
			// reads as sold.
			this.nameText
					.setBaseColor(AttributeNames.getQualityColor(this.item.getRarity()));
			this.sellerText.setPosition(this.timeLeftLabel.getX() + 96,
					this.background.getBottom() - 8, 40);
			this.sellerText.paint(g);
			this.timer.setPosition(this.background.getLeft(), this.background.getBottom() - 8,
					40);
			this.timer.paint(g);
		}

		this.nameText.setPosition(this.nameLabel.getDrawX() + 4,
				this.background.getBottom() - 8, 36);
		this.nameText.paint(g);
	}

	public Item getItem() {
		return this.item;
	}
}
