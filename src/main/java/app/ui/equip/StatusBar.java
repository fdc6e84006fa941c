/*
 * Draws three groups in a row, each made of an icon, a word image and a text value: pluralism and
 * guard as current/total, prestige as a single number. CastlePanel sets the bar's position every
 * frame and feeds in values through applyDetail. Until then the texts show --/-- and 0.
 */
package app.ui.equip;

import platform.ui.graphics.Graphics;
import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

class StatusBar extends BaseView {
	private ImageWidget pluralismIcon, guardIcon, prestigeIcon, pluralismWord,
			guardWord, prestigeWord;
	private PercentDigitText pluralismValue, guardValue, prestigeValue;
	final CastlePanel panel;

	public StatusBar(CastlePanel panel) {
		super();
		this.panel = panel;
		// The width of 432 is three groups at the 144 step used in paint; anchorX, anchorY and
		// align come from BaseView.
		this.setBounds(anchorX, anchorY, 432, 24, align);
		this.pluralismIcon = new ImageWidget(loadBitmap(
				"icon_state_pluralism.png", 6));
		this.guardIcon = new ImageWidget(loadBitmap("icon_state_guard.png", 6));
		this.prestigeIcon = new ImageWidget(loadBitmap("prestige.png", 9));
		this.pluralismWord = new ImageWidget(loadBitmap(
				"word_state_pluralism.png", 7));
		this.guardWord = new ImageWidget(loadBitmap("word_state_guard.png", 7));
		this.prestigeWord = new ImageWidget(loadBitmap(
				"word_state_prestige.png", 7));
		this.pluralismValue = new PercentDigitText("--/--");
		this.guardValue = new PercentDigitText("--/--");
		this.prestigeValue = new PercentDigitText("0");
	}

	public void setPrestige(int value) {
		this.prestigeValue.setText(String.valueOf(value));
	}

	@Override
	public void paint(Graphics graphics) {
		// Each part is placed from the one before it, so moving the bar moves them all: the word
		// sits at the icon's left plus 4, and the value at the word's left plus 8.
		this.pluralismIcon.setPosition(this.getX(), this.getDrawY(), 6);
		this.pluralismIcon.paint(graphics);
		this.pluralismWord.setPosition(this.pluralismIcon.getLeft() + 4,
				this.pluralismIcon.getDrawY(), 6);
		this.pluralismWord.paint(graphics);
		this.pluralismValue.setPosition(this.pluralismWord.getLeft() + 8,
				this.pluralismWord.getDrawY(), 6);
		this.pluralismValue.paint(graphics);
		// Groups are 144 apart, measured from the previous group's icon x, so prestige lands at
		// the first icon's x plus 288.
		this.guardIcon.setPosition(this.pluralismIcon.getX() + 144, this.getDrawY(), 6);
		this.guardIcon.paint(graphics);
		this.guardWord.setPosition(this.guardIcon.getLeft() + 4, this.guardIcon.getDrawY(), 6);
		this.guardWord.paint(graphics);
		this.guardValue.setPosition(this.guardWord.getLeft() + 8,
				this.guardWord.getDrawY(), 6);
		this.guardValue.paint(graphics);
		this.prestigeIcon.setPosition(this.guardIcon.getX() + 144, this.getDrawY(), 6);
		this.prestigeIcon.paint(graphics);
		this.prestigeWord.setPosition(this.prestigeIcon.getLeft() + 4,
				this.prestigeIcon.getDrawY(), 6);
		this.prestigeWord.paint(graphics);
		this.prestigeValue.setPosition(this.prestigeWord.getLeft() + 8,
				this.prestigeWord.getDrawY(), 6);
		this.prestigeValue.paint(graphics);
	}

	/**
	 * For example, setPluralism(2, 5) shows 2/5, and setGuard formats its values the same way.
	 */
	public void setPluralism(int current, int total) {
		this.pluralismValue.setText(new StringBuilder(String.valueOf(current))
				.append("/").append(total).toString());
	}

	public void setGuard(int current, int total) {
		this.guardValue.setText(new StringBuilder(String.valueOf(current))
				.append("/").append(total).toString());
	}
}
