/*
 * Paints two arrow images that each move one pixel left per paint, jumping back to the view's left
 * edge and top when their left edge reaches zero or less.
 */
package game;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

class ArrowPair extends BaseView
{
	private ImageWidget leftArrow;
	private ImageWidget rightArrow;

	@Override
	public void paint(Graphics g)
	{
		if (leftArrow.getLeft() <= 0)
			leftArrow.setPosition(getLeft(), getY(), 20);
		leftArrow.setLeft(leftArrow.getX() - 1);
		if (rightArrow.getLeft() <= 0)
			rightArrow.setPosition(getLeft(), getY(), 20);
		rightArrow.setLeft(rightArrow.getX() - 1);
		leftArrow.paint(g);
		rightArrow.paint(g);
	}
}
