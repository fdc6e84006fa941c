/*
 * Shows a count as stars, or as a crown image from 6 up. A count of 4 makes a 2 by 2 grid of
 * 10-pixel cells (20 by 20). Other counts below 6 place up to three per row; for example 5 gives
 * 30 wide and 20 high. Counts of 6 and above take the crown's size.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class StarRow extends BaseView {

	private Image starIcon;
	private final byte starWidth;
	private final byte starHeight;
	private int count;
	private Image crownIcon;

	public StarRow(int k) {
		starWidth = 10;
		starHeight = 10;
		count = k;
		starIcon = loadBitmap("star.png", 5);
		if (k == 4) {
			setBounds(anchorX, anchorY, 20, 20, align);
		} else if (k < 6) {
			// Rows are rounded up: 2 gives 20 by 10, 3 gives 30 by 10. A count of 0 gives 0 by 0
			// and draws nothing.
			setBounds(anchorX, anchorY, 10 * Math.min(3, k),
					10 * ((k % 3 == 0 ? (k / 3) : (k / 3 + 1))),
					align);
		} else {
			crownIcon = loadBitmap("icon_imperialcrown.png", 6);
			setBounds(anchorX, anchorY, crownIcon.getWidth(), crownIcon.getHeight(),
					align);
		}
	}

	@Override
	public void paint(Graphics g) {
		int k;
		// Counts below 4 fill one row of up to three stars from the left, anchored at the bottom.
		if (count < 4) {
			for (k = 0; k < count; k++) {
				g.drawImage(starIcon, getX() + 5 + k % 3 * 10,
						getBottom() - k / 3 * 10, 33);
			}
		} else if (count == 4) {
			for (k = 0; k < count; ++k) {
				g.drawImage(starIcon, getX() + 5 + k % 2 * 10,
						getBottom() - k / 2 * 10, 33);
			}
		} else if (count == 5) {
			// For 5: three stars along the top, then two on the bottom row starting 5 pixels left
			// of the draw x.
			for (k = 0; k < 3; ++k) {
				g.drawImage(starIcon, getX() + 5 + k * 10, getTop(),
						17);
			}
			for (k = 0; k < count - 3; ++k) {
				g.drawImage(starIcon, getDrawX() - 10 + 5 + k
						* 10, getBottom(), 33);
			}
		} else if (crownIcon != null) {
			g.drawImage(crownIcon, getDrawX(), getDrawY(), 3);
		}
	}
}
