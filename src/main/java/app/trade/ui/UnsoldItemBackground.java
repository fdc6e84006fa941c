/*
 * Holds bounds for an unsold-item row; the row copies this box's span and y as its own size.
 */
package app.trade.ui;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;

/*
 * Background for display UnsoldItem.
 */
class UnsoldItemBackground extends BaseView {
	final UnsoldItemRow owner;

	public UnsoldItemBackground(UnsoldItemRow owner, int span, int y) {
		this.owner = owner;

		this.setBounds(this.anchorX, this.anchorY, span, y, this.align);
	}

	public void paint(Graphics g) {

	}
}
