/*
 * Shows one lost item as a tappable row with name, lost date and redemption price columns. setItem
 * builds the star card, name, formatted lost time and a blinking money label once, and paint
 * re-lays everything out from the background box on each call. setItem must run first, since paint
 * uses the texts and timer without null checks.
 */
package app.trade.ui;

import platform.ui.graphics.Graphics;
import app.ui.cell.Cell;
import app.model.AttributeNames;
import game.item.base.Item;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import app.ui.cards.StarCard;
import game.ui.hud.MoneyLabel;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

import java.util.Calendar;
import java.util.Date;

public class LostItemRow extends Cell {
	private Item item;
	private StarCard icon;
	private StyledText nameText;
	private StyledText lostDateText;
	private BaseView timer;

	/**
	 * Must stay above background, whose initializer reads blockIcon.getY(); Java runs field
	 * initializers in textual order.
	 */
	private ImageWidget blockIcon = new ImageWidget(loadBitmap("block.png",
			5));
	private ImageWidget nameLabel = new ImageWidget(loadBitmap("word_name.png",
			7));
	private ImageWidget lostDateLabel = new ImageWidget(loadBitmap(
			"word_lostdate.png", 7));
	private ImageWidget redemptionPriceLabel = new ImageWidget(loadBitmap(
			"word_redemptionprice.png", 7));
	private LostItemBackground background = new LostItemBackground(this, 664,
			blockIcon.getY());

	public LostItemRow() {
		this.setBounds(this.anchorX, this.anchorY,
				this.background.getSpan(), this.background.getY(),
				this.align);
	}

	/**
	 * Builds year-month-day hour:minute in 24-hour time using the default time zone, and Calendar
	 * months start at zero, hence the plus one; any part under 10 gets a leading zero, so month
	 * index 2 becomes "03" and minute 7 becomes "07".
	 */
	private String formatDate(long time) {
		Calendar nlar = Calendar.getInstance();
		nlar.setTime(new Date(time));
		int years = nlar.get(Calendar.YEAR);
		int months = nlar.get(Calendar.MONTH) + 1;
		int days = nlar.get(Calendar.DATE);
		int hours = nlar.get(Calendar.HOUR_OF_DAY);
		int minutes = nlar.get(Calendar.MINUTE);
		int[] digits = { years, months, days, hours, minutes };
		String[] chars = new String[digits.length];

		for (int i = 0; i < digits.length; i++) {
			if (digits[i] < 10) {
				chars[i] = "0" + digits[i];
			} else {
				chars[i] = String.valueOf(digits[i]);
			}
		}
		return chars[0] + "-" + chars[1] + "-" + chars[2] + " " + chars[3]
				+ ":" + chars[4];
	}

	public void setItem(Item item) {
		this.item = item;
		this.icon = new StarCard(item.getData());

		int width = TextUtil.stringWidth(item.getName());
		// Names measuring under 13 use FONT_22 and longer ones FONT_18, so width 12 gets the
		// larger font and 13 the smaller.
		if (width < 13) {
			this.nameText = new StyledText(GameUtil.FONT_22, item.getName());
		} else {
			this.nameText = new StyledText(GameUtil.FONT_18, item.getName());
		}
		this.nameText.setBaseColor(AttributeNames
				.getQualityColor(item.getRarity()));
		this.lostDateText = new StyledText(GameUtil.FONT_22, formatDate(item
				.getLostTime()));
		this.lostDateText.setBaseColor(0xffffff);
		this.timer = new MoneyLabel(item.getGemInfo());
		((MoneyLabel) this.timer).toggleBlink();
	}

	public void paint(Graphics g) {
		// A pressed row shifts its background by one on each axis; every other part is placed
		// relative to the background, so the whole row moves with it.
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

		// Column headers sit at fixed offsets 16, 208 and 464 from the block icon's left edge, all
		// at the background's draw y.
		this.nameLabel.setPosition(this.blockIcon.getLeft() + 16,
				this.background.getDrawY(), 36);
		this.nameLabel.paint(g);

		this.lostDateLabel.setPosition(this.blockIcon.getLeft() + 208,
				this.background.getDrawY(), 36);
		this.lostDateLabel.paint(g);

		this.redemptionPriceLabel.setPosition(this.blockIcon.getLeft() + 464,
				this.background.getDrawY(), 36);
		this.redemptionPriceLabel.paint(g);

		// Values sit 8 above the background's bottom: the date 192 right of its header, the timer
		// at the background's left, the name 4 right of its header.
		this.lostDateText.setPosition(this.lostDateLabel.getX() + 192,
				this.background.getBottom() - 8, 40);
		this.lostDateText.paint(g);
		this.timer.setPosition(this.background.getLeft(), this.background.getBottom() - 8,
				40);
		this.timer.paint(g);
		this.nameText.setPosition(this.nameLabel.getDrawX() + 4,
				this.background.getBottom() - 8, 36);
		this.nameText.paint(g);
	}

	public Item getItem() {
		return this.item;
	}
}
