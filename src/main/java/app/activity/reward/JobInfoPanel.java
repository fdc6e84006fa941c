/*
 * Scrollable description panel for a job: the job's section of jobinfo.dat becomes one wrapped
 * text inside a VerticalScrollList, and a scroll bar is drawn beside it when the list has content.
 * Touch events go to the list, and onDestroy releases it.
 */
package app.activity.reward;

import app.game.ProgressBar;
import app.game2.GameMain;
import effect.SkillEntry;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalScrollList;
import app.ui.shop.GameUtil;
import app.ui.shop.StringTable;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class JobInfoPanel extends BaseView {

	final JobPanel owner;

	private VerticalScrollList list;

	private ProgressBar scrollBar;

	public JobInfoPanel(JobPanel owner, SkillEntry job, int width, int height) {
		this.owner = owner;
		this.list = new VerticalScrollList(width, height);
		list.setGap(8);
		try {
			// Any failure while reading or parsing is printed and leaves the list empty, so paint
			// then skips the scroll bar.
			StringTable st = new StringTable(GameMain.openFile("jobinfo.dat"));
			String section = st.getHighlightSection(job.getName());
			// The section goes through replaceLineBreaks with "$" before it is wrapped to the
			// list's span.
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
