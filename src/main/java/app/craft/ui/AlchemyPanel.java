/*
 * Draws a four-row recipe table: a background frame with three column headings, then one frame per
 * row with a row-number image and, for filled rows only, a name label and an owned/required ratio
 * label. setSlots fills empty rows from SlotInfo data and clearSlots empties all of them. minRatio
 * reads the same ratio labels to find how many whole times the owned amounts cover every filled
 * row. Rows left null are skipped by both paint and minRatio.
 */
package app.craft.ui;

import app.item.recipe.SlotInfo;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

class AlchemyPanel extends BaseView {

	private ImageWidget backgroundFrame;

	private ImageWidget lineIcon;

	private ImageWidget noLabel;

	private ImageWidget materialLabel;

	private ImageWidget amountLabel;

	private ImageWidget[] frames;

	private ImageWidget[] wordLabels;

	private NameLabel[] nameLabels;

	private RatioLabel[] ratioLabels;

	final GameHost owner;

	public AlchemyPanel(final GameHost owner) {
		this.owner = owner;
		backgroundFrame = new ImageWidget(loadBitmap("rect9.png", 5));
		lineIcon = new ImageWidget(loadBitmap("line7.png", 5));
		noLabel = new ImageWidget(
				loadBitmap("make_word_no..png", 7));
		materialLabel = new ImageWidget(loadBitmap(
				"make_word_material.png", 7));
		amountLabel = new ImageWidget(loadBitmap(
				"make_word_amount.png", 7));
		// Frames alternate bitmaps by row: even indices use frame2, odd indices use frame3.
		frames = new ImageWidget[4];
		for (int i = 0; i < frames.length; i++) {
			if (i % 2 == 0) {
				frames[i] = new ImageWidget(
						loadBitmap("frame2.png", 5));
			} else {
				frames[i] = new ImageWidget(
						loadBitmap("frame3.png", 5));
			}
		}
		wordLabels = new ImageWidget[frames.length];
		for (int i = 0; i < wordLabels.length; i++) {
			// Index i loads row image i + 1, giving make_word_1..png through make_word_4..png for
			// the four rows.
			wordLabels[i] = new ImageWidget(loadBitmap("make_word_"
					+ (i + 1) + "..png", 7));
		}
		nameLabels = new NameLabel[frames.length];
		ratioLabels = new RatioLabel[frames.length];
		// Height is the background frame's Y plus 48 per row, so four rows add 192.
		setBounds(anchorX, anchorY, backgroundFrame.getSpan(),
				backgroundFrame.getY() + frames.length * 48, align);
	}

	@Override
	public void paint(Graphics g) {
		backgroundFrame.setPosition(getDrawX(), getTop(), 17);
		backgroundFrame.paint(g);
		lineIcon.setPosition(backgroundFrame.getDrawX(), backgroundFrame
				.getBottom(), 3);
		lineIcon.paint(g);
		noLabel.setPosition(backgroundFrame.getX() + 40, backgroundFrame
				.getDrawY(), 3);
		noLabel.paint(g);
		materialLabel.setPosition(backgroundFrame.getDrawX(), backgroundFrame
				.getDrawY(), 3);
		materialLabel.paint(g);
		amountLabel.setPosition(backgroundFrame.getLeft() - 44, backgroundFrame
				.getDrawY(), 3);
		amountLabel.paint(g);

		for (int i = 0; i < frames.length; i++) {
			// Row i sits 48 pixels below row i - 1, starting at the background frame's bottom,
			// matching the height reserved in the constructor.
			frames[i].setPosition(backgroundFrame.getDrawX(), backgroundFrame
					.getBottom()
					+ i * 48, 17);
			frames[i].paint(g);
			wordLabels[i].setPosition(noLabel.getDrawX(), frames[i].getDrawY(),
					3);
			wordLabels[i].paint(g);
			// An unfilled row shows only its frame and number.
			if (nameLabels[i] == null) {
				continue;
			}
			nameLabels[i].setPosition(materialLabel.getDrawX() - 48, frames[i]
					.getDrawY(), 6);
			nameLabels[i].paint(g);
			ratioLabels[i].setPosition(amountLabel.getDrawX(), frames[i]
					.getDrawY(), 3);
			ratioLabels[i].paint(g);
		}
	}

	/**
	 * Only null rows are filled, so calling this again without clearSlots keeps the earlier rows.
	 * slots must have at most four entries, or the array index throws.
	 */
	public void setSlots(final SlotInfo[] slots) {
		for (int i = 0; i < slots.length; i++) {
			if (nameLabels[i] == null) {
				nameLabels[i] = new NameLabel(this, slots[i].getName(), slots[i]
						.getIconId());
				// The name is drawn white when owned meets or exceeds required, otherwise grey.
				nameLabels[i].setHighlighted(slots[i].getOwned() >= slots[i]
						.getRequired());
				ratioLabels[i] = new RatioLabel(this, slots[i].getOwned(),
						slots[i].getRequired());
			}
		}
	}

	public void clearSlots() {
		for (int i = 0; i < nameLabels.length; i++) {
			nameLabels[i] = null;
			ratioLabels[i] = null;
		}
	}

	/**
	 * @return how many times the current amounts cover every filled slot's
	 *         total, 0 if any slot falls short
	 */
	public int minRatio() {
		// With no filled rows the loop changes nothing and Integer.MAX_VALUE is returned. Example:
		// owned 7 of 3 gives 2 and owned 10 of 2 gives 5, so the result is 2; owned 1 of 3 gives 0
		// and ends the loop at once with 0.
		int minRatio = Integer.MAX_VALUE;
		if (ratioLabels != null) {
			for (int i = 0; i < ratioLabels.length; i++) {
				if (ratioLabels[i] == null) {
					continue;
				}
				int ratio;
				// A required amount of 0 counts as a ratio of 0 rather than dividing by zero.
				if (ratioLabels[i].getTotal() == 0) {
					ratio = 0;
				} else {
					ratio = ratioLabels[i].getCurrent()
							/ ratioLabels[i].getTotal();
				}
				if (ratio <= 0) {
					minRatio = 0;
					break;
				}
				if (minRatio > ratio) {
					minRatio = ratio;
				}
			}
		}
		return minRatio;
	}
}
