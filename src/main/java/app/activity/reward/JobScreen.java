/*
 * Scene for studying job skills. It builds the SkillWindow, starts a JobData request, and blocks
 * input with a LoadingAnimation until the reply has been loaded into the window. Input is
 * forwarded as it stands: onDrag goes to handlePress, onPress to handleRelease and onRelease to
 * handleDrag.
 */
package app.activity.reward;

import java.io.IOException;
import platform.ui.graphics.Graphics;
import engine.Scene;
import app.game2.GameMain;
import app.loading.LoadingAnimation;
import app.ui.shop.StringTable;

public class JobScreen extends Scene {

	private SkillWindow skillWindow;
	private LoadingAnimation jobSelector;
	JobData loader;
	/**
	 * The id sent in requests. It is distinct from JobData.jobId, which holds the amount from the
	 * reply.
	 */
	int jobId;
	private StringTable dataReader;
	
	public JobScreen(int jobId) {

		this.jobId = jobId;
		this.jobSelector = new LoadingAnimation();
		this.skillWindow = new SkillWindow(this);
		this.loader = new JobData(this, jobId);

		try {
			this.dataReader = new StringTable(GameMain.openFile("jobinfo.dat"));
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	void loadJobData(JobData data) {

		for (int i = 0; i < data.entries.size(); i++) {
			this.skillWindow.addSkillEntry((SkillInfo) data.entries.elementAt(i));
		}

		this.skillWindow.showPrestige(data.jobId);
	}

	private void clearLoadingState() {

		// Clearing jobSelector is what re-enables input, and it happens on the first paint after
		// loaded becomes true.
		if (jobSelector != null && loader != null && loader.loaded) {

			jobSelector = null;
		}
	}

	final void close() {

		GameMain.removeScene(this);
	}

	public void onDrag(int x, int y) {

		if (jobSelector == null) {

			if (skillWindow.containsTouch(x, y)) {

				skillWindow.handlePress(x, y);
			}
		}
	}

	public void paint(Graphics g) {
		this.skillWindow.paint(g);

		if (jobSelector != null) { jobSelector.paint(g); }

		clearLoadingState();
	}

	public void onPress(int x, int y) {

		if (jobSelector == null) {

			this.skillWindow.handleRelease(x, y);
		}
	}

	public void onRelease(int x, int y) {

		if (jobSelector == null) {

			this.skillWindow.handleDrag(x, y);
		}
	}

	public void hide() {

		if (this.skillWindow != null) {
			this.skillWindow.releaseResources();
		}

		try {
			// Message 120 is sent with no payload when the scene is hidden.
			GameMain.loader.sendByte((byte) 120);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
