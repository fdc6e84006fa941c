/*
 * Scrollable description panel for a rune group: getBracketSection picks the group's section of
 * runeinfo.dat, which becomes one wrapped text inside a VerticalScrollList, and a scroll bar is
 * drawn when the list has content. Touch events go to the list, and onDestroy releases it.
 */
package app.activity.reward;

import app.game.ProgressBar;
import app.game2.GameMain;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalScrollList;
import app.ui.shop.GameUtil;
import app.ui.shop.StringTable;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class RuneInfoPanel extends BaseView {

	final RunePanel owner;

	private VerticalScrollList list;

	private ProgressBar scrollBar;

	public RuneInfoPanel(RunePanel owner, String name, int width, int height) {
		this.owner = owner;
		this.list = new VerticalScrollList(width, height);
		list.setGap(8);
		try {
			StringTable st = new StringTable(GameMain.openFile("runeinfo.dat"));
			// The name is trimmed first, so leading or trailing spaces do not change which section
			// is looked up.
			String section = st.getBracketSection(name.trim());
			section = st.replaceLineBreaks(section, String.valueOf('$'));
			StyledText label = new StyledText(GameUtil.FONT_18, section, list.getSpan(), 4);
			label.setBaseColor(0xFFFFFF);
			list.addChild(label);
		} catch (Exception e) {
			e.printStackTrace();
		}
		scrollBar = new ProgressBar(list.getY() - 24);
		setBounds(anchorX, anchorY, width, height, align);
	}

	public void handlePress(int x, int y) {
		if (list.containsTouch(x, y)) {
			list.handlePress(x, y);
		}
	}

	public void paint(Graphics g) {
		list.setPosition(getDrawX(), getDrawY(), 3);
		list.paint(g);
		if (!list.isEmpty()) {
			scrollBar.setPosition(getLeft() - 30, getDrawY(), 6);
			scrollBar.updateBar(list.getTop(), list.getFirstChild().getTop(), list.getContentHeight(), list.getY(), list.getScrollOffset());
			scrollBar.paint(g);
		}
	}

	public void handleRelease(int x, int y) {
		list.handleRelease(x, y);
	}

	public void handleDrag(int x, int y) {
		list.handleDrag(x, y);
	}

	protected void onDestroy() {
		if (list != null) {
			list.releaseResources();
		}
	}
}
