/*
 * Three stacked label-and-number rows separated by line images, used in the bottom panel. Numbers
 * start at 0 and on each paint are refreshed from TeamScreen.statusBar when it exists; otherwise
 * they keep their last text. Layout cascades: each label is placed from the line above it, and
 * each value from the bonus value's left edge.
 */
package game.contest.ui;

import app.team.TeamScreen;
import app.ui.digits.PercentDigitText;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

public class StatsPanel extends BaseView {
	private ImageWidget upperDivider;
	private ImageWidget lowerDivider;
	private ImageWidget topLine;
	private ImageWidget bottomLine;

	private ImageWidget pointLabel;
	private ImageWidget bonusLabel;
	private ImageWidget prestigeLabel;

	private PercentDigitText pointValue;
	private PercentDigitText bonusValue;
	private PercentDigitText prestigeValue;

	public StatsPanel() {
		super();

		// The two outer lines share line5.png and the two dividers share line6.png, but each is
		// its own widget so it can keep its own position.
		this.topLine = new ImageWidget(this.loadBitmap("line5.png", 5));
		this.bottomLine = new ImageWidget(this.loadBitmap("line5.png", 5));
		this.upperDivider = new ImageWidget(this.loadBitmap("line6.png", 5));
		this.lowerDivider = new ImageWidget(this.loadBitmap("line6.png", 5));

		this.bonusLabel = new ImageWidget(this.loadBitmap("word_bonus.png", 7));
		this.pointLabel = new ImageWidget(this.loadBitmap("word_point.png", 7));
		this.prestigeLabel = new ImageWidget(this.loadBitmap("word_prestige_count.png", 7));

		this.pointValue = new PercentDigitText("0");
		this.bonusValue = new PercentDigitText("0");
		this.prestigeValue = new PercentDigitText("0");

		this.setBounds(anchorX, anchorY, this.topLine.getSpan(), 84, align);
	}

	@Override
	public void paint(Graphics g) {
		this.topLine.setPosition(this.getDrawX(), this.getTop(), 17);
		this.topLine.paint(g);

		// Dividers sit at one third and two thirds of getY() below the top; with a getY() of 84
		// that is +28 and +56.
		this.upperDivider.setPosition(this.getDrawX(), this.getTop() + (this.getY() / 3), 17);
		this.upperDivider.paint(g);

		this.bonusLabel.setPosition(this.upperDivider.getX() + 32, this.upperDivider.getTop() + 4, 40);
		this.bonusLabel.paint(g);

		// Checked on every paint because the status bar may be absent; the text is rebuilt each
		// frame.
		if (TeamScreen.statusBar != null) {
			this.bonusValue.setText(String.valueOf(TeamScreen.statusBar.getPoints()));
		}

		this.bonusValue.setPosition(this.upperDivider.getLeft() - 24, this.upperDivider.getTop() - 3, 40);
		this.bonusValue.paint(g);

		this.lowerDivider.setPosition(this.getDrawX(), this.getTop() + (this.getY() * 2 / 3), 17);
		this.lowerDivider.paint(g);

		this.pointLabel.setPosition(this.bonusLabel.getLeft() - 3, this.lowerDivider.getTop() + 4, 40);
		this.pointLabel.paint(g);
		
		if (TeamScreen.statusBar != null) {
			this.pointValue.setText(String.valueOf(TeamScreen.statusBar.getPoints()));
		}
		
		// Lines up with the bonus value, so the bonus value must be positioned first.
		this.pointValue.setPosition(this.bonusValue.getLeft(), this.lowerDivider.getTop() - 3, 40);
		this.pointValue.paint(g);

		// The bottom line is anchored at this view's bottom, and the prestige row is placed from
		// its top.
		this.bottomLine.setPosition(this.getDrawX(), this.getBottom(), 33);
		this.bottomLine.paint(g);

		this.prestigeLabel.setPosition(this.bonusLabel.getLeft() - 3, this.bottomLine.getTop() + 4, 40);
		this.prestigeLabel.paint(g);
		
		if (TeamScreen.statusBar != null) {
			this.prestigeValue.setText(String.valueOf(TeamScreen.statusBar.getCoins()));
		}

		this.prestigeValue.setPosition(this.bonusValue.getLeft(), this.bottomLine.getTop() - 3, 40);
		this.prestigeValue.paint(g);
	}
}
