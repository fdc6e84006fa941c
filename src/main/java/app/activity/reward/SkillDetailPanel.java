/*
 * Pane of the skill panel that shows the selected skill's description. A nine-patch frame fills
 * the pane, a scrolling text list sits inside it, and a progress bar acts as its scroll indicator.
 * SkillList calls setText through SkillPanel on each selection.
 */
package app.activity.reward;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.layout.VerticalScrollList;
import app.game.ProgressBar;
import app.ui.tiles.NinePatchFrame;
import app.ui.shop.StyledText;
import app.ui.shop.GameUtil;

class SkillDetailPanel extends BaseView {

	final SkillPanel owner;
	private ImageWidget title;
	private VerticalScrollList textPanel;
	private ProgressBar scroll;

	public SkillDetailPanel(SkillPanel owner, int width, int height) {

		this.owner = owner;
		setBounds(anchorX, anchorY, width, height, align);
		this.title = new ImageWidget(new NinePatchFrame(loadBitmap("rect14.png", 5),
					getSpan(), getY()).getImage());
		// The text list is 24 pixels narrower and 16 shorter than the frame, and the bar is 32
		// shorter than the list.
		this.textPanel = new VerticalScrollList(this.title.getSpan() - 24, getY() - 16);
		this.scroll = new ProgressBar(this.textPanel.getY() - 32);
	}

	public void handlePress(int x, int y) {

		if (this.textPanel.containsTouch(x, y)) {

			this.textPanel.handlePress(x, y);
		}
	}

	public void setText(String text) {

		// Runs on every selection. releaseResources is called on the old content before the new text is
		// added.
		this.textPanel.releaseResources();

		// The text wraps at the panel width minus 32 and is drawn white.
		StyledText entry = new StyledText(GameUtil.FONT_18, text, getSpan() - 32, 4);
		entry.setBaseColor(0xffffff);
		textPanel.addChild(entry);
	}

	public void paint(Graphics g) {

		this.title.setPosition(this.getDrawX(), this.getDrawY(), 3);
		this.title.paint(g);
		this.textPanel.setPosition(this.title.getDrawX(), this.title.getDrawY(), 3);
		this.textPanel.paint(g);

		// The bar needs a first child to measure against, so it is skipped while the list is
		// empty.
		if (!this.textPanel.isEmpty()) {

			this.scroll.setPosition(this.textPanel.getLeft() + 2, this.textPanel.getDrawY(), 6);
			this.scroll.updateBar(this.textPanel.getTop(), this.textPanel.getFirstChild()
					.getTop(), this.textPanel.getContentHeight(), this.textPanel.getY(), this.textPanel.getScrollOffset());
			this.scroll.paint(g);
		}
	}

	public void handleRelease(int x, int y) {
		this.textPanel.handleRelease(x, y);
	}

	public void handleDrag(int x, int y) {

		this.textPanel.handleDrag(x, y);

		// A drag restarts the bar's timer only while the list reports a touch.
		if (this.textPanel.isTouched()) {
			this.scroll.startTimer();
		}
	}
}
