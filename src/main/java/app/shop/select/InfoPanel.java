/*
 * Shows two values read from GameConfig, each with its own icon and box, plus a live clock,
 * separated by line images. The constructor loads the config once. Each paint reads the secondary
 * value, the primary value and the current time again, so the figures follow changes without any
 * refresh call. One bottomLine widget is moved and painted twice, at one third and at two thirds
 * of the height, and topLine is painted at both the top and the bottom edges.
 */
package app.shop.select;

import app.data3.GameConfig;
import app.effect.StatBox;
import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import java.util.Calendar;
import java.util.Date;
import platform.ui.graphics.Graphics;

public class InfoPanel extends BaseView {

	private ImageWidget gemIcon;
	private ImageWidget moneyIcon;
	private StatBox gemBox;
	private StatBox moneyBox;
	private PercentDigitText gemValue;
	private PercentDigitText moneyValue;
	private PercentDigitText clockText;
	private ImageWidget topLine;
	private ImageWidget bottomLine;

	public InfoPanel() {
		gemIcon = new ImageWidget(loadBitmap("icon_gem.png", 6));
		moneyIcon = new ImageWidget(loadBitmap("icon_money.png", 6));
		gemBox = new StatBox();
		moneyBox = new StatBox();
		gemValue = new PercentDigitText();
		moneyValue = new PercentDigitText();
		clockText = new PercentDigitText();
		topLine = new ImageWidget(loadBitmap("line5.png", 5));
		bottomLine = new ImageWidget(loadBitmap("line6.png", 5));
		setBounds(anchorX, anchorY, topLine.getSpan(), 84, align);
		GameConfig.loadConfig();
	}

	// current time as HH:mm:ss
	private String formatTime() {
		// Each field is padded to two digits; for example 9, 5 and 37 become "09:05:37".
		Calendar calendar = Calendar.getInstance();
		Date date = new Date(System.currentTimeMillis());
		calendar.setTime(date);
		int[] time = new int[3];
		String[] timeDesc = new String[time.length];
		time[0] = calendar.get(Calendar.HOUR_OF_DAY);
		time[1] = calendar.get(Calendar.MINUTE);
		time[2] = calendar.get(Calendar.SECOND);
		int k = 0;
		while (k < time.length) {
			if (time[k] < 10) {
				timeDesc[k] = "0" + time[k];
			} else {
				timeDesc[k] = String.valueOf(time[k]);
			}
			k++;
		}
		return timeDesc[0] + ":" + timeDesc[1] + ":" + timeDesc[2];
	}

	@Override
	public void paint(Graphics g) {
		topLine.setPosition(getDrawX(), getTop(), 17);
		topLine.paint(g);
		// For a getY() of 84 this line lies 28 below the top.
		bottomLine.setPosition(getDrawX(), getTop() + getY() / 3, 17);
		bottomLine.paint(g);
		gemIcon.setPosition(bottomLine.getX(), bottomLine.getTop(), 33);
		gemIcon.paint(g);
		gemBox.setPosition(gemIcon.getDrawX(), gemIcon.getDrawY(), 3);
		gemBox.paint(g);
		// The value ends 24 pixels left of the line's left edge and 2 pixels above its top.
		gemValue.setTextAt(String.valueOf(GameConfig.getSecondaryValue()),
				bottomLine.getLeft() - 24, bottomLine.getTop() - 2, 40);
		gemValue.paint(g);
		// The multiplication runs before the division, so a getY() of 84 gives 56, not 2 × 28
		// after any truncation.
		bottomLine.setPosition(getDrawX(), getTop() + getY() * 2
				/ 3, 17);
		bottomLine.paint(g);
		moneyIcon.setPosition(bottomLine.getX(), bottomLine
				.getTop(), 33);
		moneyIcon.paint(g);
		moneyBox.setPosition(moneyIcon.getDrawX(), moneyIcon
				.getDrawY(), 3);
		moneyBox.paint(g);
		moneyValue.setTextAt(String.valueOf(GameConfig.getPrimaryValue()),
				bottomLine.getLeft() - 24, bottomLine.getTop() - 2, 40);
		moneyValue.paint(g);
		// topLine is reused as the bottom border after having served as the top border.
		topLine.setPosition(getDrawX(), getBottom(), 33);
		topLine.paint(g);
		clockText.setText(formatTime());
		// The clock takes moneyValue's left edge from this same paint, so moneyValue must be laid
		// out first.
		clockText.setPosition(moneyValue.getLeft(), topLine.getTop()
				- 2, 40);
		clockText.paint(g);
	}
}
