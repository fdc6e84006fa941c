/*
 * Body of a popup. The text sits in a vertical scroll list sized from the panel, with a scroll bar
 * at the list's left edge and a bobbing arrow below the list while more text remains. Touch input
 * goes to the list, and a drag that touches the list restarts the bar's timer.
 */
package app.feature.popup;

import app.feature.ArrowWidget;
import app.game.ProgressBar;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalScrollList;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class PopupContent extends BaseView {

	final PopupPanel panel;
	
	private ArrowWidget arrow;

	private VerticalScrollList list;

	private ProgressBar scrollBar;

	public PopupContent(PopupPanel panel, String cont) {
		this.panel = panel;

		// 96 pixels narrower than the panel and 256 high. The text width and list size are read
		// from these bounds just below, so setBounds has to run first.
		setBounds(anchorX, anchorY, panel.getSpan() - 96, 256, align);

		StyledText content = new StyledText(GameUtil.FONT_22, cont, getSpan(), 8);
		content.setBaseColor(0xFFFFFF);

		list = new VerticalScrollList(getSpan(), getY());
		list.addChild(content);

		// Six sevenths of the list's getY value, which the list took from this view. For example,
		// 256 × 6 / 7 gives 219 after integer division.
		scrollBar = new ProgressBar(list.getY() * 6 / 7);
		arrow = new ArrowWidget();
	}

	@Override
	public void handlePress(int x, int y) {
		if (list.containsTouch(x, y)) {
			list.handlePress(x, y);
		}
	}

	@Override
	public void paint(Graphics g) {
		list.setPosition(getDrawX(), getTop(), 17);
		list.paint(g);
		// An empty list draws no bar and no arrow.
		if (!list.isEmpty()) {
			scrollBar.setPosition(list.getLeft() + 6, list.getDrawY(), 3);
			// List geometry and scroll offset are passed in on every paint, so the bar follows the
			// current scroll.
			scrollBar.updateBar(list.getTop(), list.getFirstChild().getTop(), list.getContentHeight(), list.getY(),
					list.getScrollOffset());
			scrollBar.paint(g);

			// hint that more text follows below
			if (!list.isAtEnd()) {
				// Placed 4 pixels below the list's bottom edge.
				arrow.setPosition(list.getDrawX(), list.getBottom() + 4, 17);
				arrow.paint(g);
			}
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		list.handleRelease(x, y);
	}

	@Override
	public void handleDrag(int x, int y) {
		list.handleDrag(x, y);
		if (list.isTouched()) {
			scrollBar.startTimer();
		}
	}
}
