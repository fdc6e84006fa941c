/*
 * Shows the finished mark for a task. Nothing is drawn until the badge is finished; then the frame
 * and the finish icon are drawn at the same point, with the icon on top.
 */
package game.task;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TaskBadge extends BaseView {

	private boolean finished;
	private Image frameIcon, finishedIcon;

	public TaskBadge(boolean finished) {
		this.setFinished(finished);
		frameIcon = loadBitmap("task_state_frame.png", 5);
		setBounds(0, 0, frameIcon.getWidth(), frameIcon.getHeight(), 20);
	}

	@Override
	public void paint(Graphics g) {
		if (finished && finishedIcon != null) {
			g.drawImage(frameIcon, getLeft(), getBottom(), 40);
			g.drawImage(finishedIcon, getLeft(), getBottom(), 40);
		}
	}

	/**
	 * The finish icon is loaded on the first switch to finished and kept afterwards, so TaskItem
	 * can call this on every paint without reloading it.
	 */
	public void setFinished(boolean finished) {
		this.finished = finished;
		if (this.finished && finishedIcon == null) {
			finishedIcon = loadBitmap("taskfinish.png", 5);
		}
	}

	@Override
	public void onDestroy() {
	}
}
