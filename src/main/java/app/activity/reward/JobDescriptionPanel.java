package app.activity.reward;

import app.game.ProgressBar;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalScrollList;
import app.ui.shop.StringTable;
import app.game2.GameMain;
import game.util.ColorUtil;
import platform.ui.graphics.Graphics;

/**
 * A scrollable text panel inside the job detail window. It reads jobinfo.dat and takes three
 * bracketed sections named after the job: description, traits and growth. Each section becomes a
 * JobInfoRow in a vertical scroll list with a gap of 8. A progress bar to the left of the list
 * tracks the scroll position. Touches go straight to the list, and destroying the panel releases
 * the list.
 */
class JobDescriptionPanel extends BaseView {
	public JobDescriptionPanel(JobDetailWindow owner, int jobId, int width, int height) {
		this.owner = owner;
		this.panel = new VerticalScrollList(width, height);
		this.panel.setGap(8);

		try {
			String jobName = ColorUtil.getJobName(jobId);
			StringTable table = new StringTable(GameMain.openFile("jobinfo.dat"));
			// Each section key is the job name plus a fixed suffix. The first row is titled with
			// the job name, and the other two rows with the suffix text.
			String text = table.getBracketSection(jobName + "职业说明");
			// The character '$' is passed to replaceLineBreaks as the line-break marker.
			this.panel.addChild(new JobInfoRow(this, jobName, table.replaceLineBreaks(text, String.valueOf('$')), this.panel.getSpan()));
			text = table.getBracketSection(jobName + "职业特性");
			this.panel.addChild(new JobInfoRow(this, "职业特性", table.replaceLineBreaks(text, String.valueOf('$')), this.panel.getSpan()));
			text = table.getBracketSection(jobName + "职业成长");
			this.panel.addChild(new JobInfoRow(this, "职业成长", table.replaceLineBreaks(text, String.valueOf('$')), this.panel.getSpan()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.scrollBar = new ProgressBar(this.panel.getY() - 24);
		this.setBounds(this.anchorX, this.anchorY, width, height, this.align);
	}

	@Override
	public void paint(Graphics g) {
		this.panel.setPosition(this.getDrawX(), this.getDrawY(), 3);
		this.panel.paint(g);
		// The bar is drawn only when the list has rows, because updateBar reads the first child's
		// top.
		if (!this.panel.isEmpty()) {
			this.scrollBar.setPosition(this.getLeft() - 30, this.getDrawY(), 6);
			this.scrollBar.updateBar(this.panel.getTop(), this.panel.getFirstChild().getTop(), this.panel.getContentHeight(), this.panel.getY(), this.panel.getScrollOffset());
			this.scrollBar.paint(g);
		}

	}

	@Override
	public void handleRelease(int x, int y) {
		this.panel.handleRelease(x, y);
	}

	@Override
	public void handleDrag(int x, int y) {
		this.panel.handleDrag(x, y);
	}

	@Override
	public void handlePress(int x, int y) {
		if (this.panel.containsTouch(x, y)) {
			this.panel.handlePress(x, y);
		}

	}

	@Override
	protected void onDestroy() {
		if (this.panel != null) {
			this.panel.releaseResources();
		}

	}

	private VerticalScrollList panel;
	private ProgressBar scrollBar;
	final JobDetailWindow owner;
}
