/*
 * Scrollable text body of the status window. The constructor looks up the section for the status
 * name in statusinfo.dat, passes it through replaceLineBreaks with "$", and adds it as one white
 * StyledText. If that fails, the list stays empty. A press reaches the list only when it hits the
 * list, while release and drag always do.
 */
package app.activity.reward;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalScrollList;
import app.game.ProgressBar;
import app.ui.shop.StringTable;
import app.ui.shop.StyledText;
import app.ui.shop.GameUtil;
import app.game2.GameMain;

class StatusContent extends BaseView {

	final StatusWindow owner;
	private VerticalScrollList panel;
	private ProgressBar scrollBar;

	public StatusContent(StatusWindow owner, String statusName, int width, int height) {

		this.owner = owner;
		panel = new VerticalScrollList(width, height);
		this.panel.setGap(8);

		try {

			StringTable table = new StringTable(GameMain.openFile("statusinfo.dat"));

			String str = table.getBracketSection(statusName);

			str = table.replaceLineBreaks(str, String.valueOf('$'));

			StyledText text = new StyledText(GameUtil.FONT_18, str, panel.getSpan(), 6);
			text.setBaseColor(0xffffff);
			panel.addChild(text);
		} catch (Exception e) {

			e.printStackTrace();
		}

		// The bar is 24 shorter than the panel and is created even when loading failed.
		this.scrollBar = new ProgressBar(panel.getY() - 24);
		setBounds(anchorX, anchorY, width, height, align);
	}

	public void handlePress(int x, int y) {

		if (this.panel.containsTouch(x, y)) { this.panel.handlePress(x, y); }
	}

	public void paint(Graphics g) {
		this.panel.setPosition(this.getDrawX(), this.getDrawY(), 3);
		this.panel.paint(g);

		// This is skipped when the panel is empty, because measuring needs a first child.
		if (!this.panel.isEmpty()) {

			this.scrollBar.setPosition(this.getLeft() - 30, this.getDrawY(), 6);
			this.scrollBar.updateBar(this.panel.getTop(), this.panel.getFirstChild().getTop(), this.panel.getContentHeight(), this.panel
					.getY(), this.panel.getScrollOffset());
			this.scrollBar.paint(g);
		}
	}

	public void handleRelease(int x, int y) {
		this.panel.handleRelease(x, y);
	}

	public void handleDrag(int x, int y) {
		this.panel.handleDrag(x, y);
	}

	protected void onDestroy() {

		if (panel != null) {

			this.panel.releaseResources();
		}
	}
}
