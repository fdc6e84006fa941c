/*
 * Holds bounds for a sold-item row; the row copies this box's span and y as its own size.
 */
package app.trade.ui;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;

/*
 * Background for display SoldItem.
 */
class SoldItemBackground extends BaseView {
	final SoldItemRow owner;

	public SoldItemBackground(SoldItemRow owner, int span, int y) {
		this.owner = owner;

		this.setBounds(this.anchorX, this.anchorY, span, y, this.align);
	}

	public void paint(Graphics g) {

	}
}
