/*
 * Extends the base confirm dialog with a styled white title that wraps inside the dialog's span
 * and is drawn after the base contents.
 */
package game;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public abstract class ConfirmDialog extends game.ui.dialog.ConfirmDialog
{
	private StyledText title;

	public ConfirmDialog(String s, int i, int j, int k)
	{
		super(i, j, k);
		Font f = GameUtil.FONT_20;
		// Inset by span/16 and 14/16 wide; for example, span 320 gives x+20 and width 280, with at
		// most 4 lines spaced 6 apart.
		int left = getX() + (getSpan() >> 4);
		int top = getButtonY() + 8;
		int width = (14 * getSpan()) / 16;
		int lineSpacing = 6;
		int maxLine = 4;
		title = new StyledText(f, s, left, top, width, lineSpacing, maxLine);
		title.setBaseColor(0xffffff);
		// Uses the title's bottom and y, so it must run after the title is built.
		initIndicator(getDrawX(), title.getBottom(), title.getY() + 24, 3);
	}

	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
		title.paint(g);
	}
}
