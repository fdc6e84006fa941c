/*
 * Manages a fixed-size panel that fills a TaskList with TaskItem rows sorted by task type and
 * switches the list between expanded and collapsed on taps. When expanded, the list shows up to
 * limit rows and the skip button follows the last row. When collapsed, only the top row is drawn,
 * over an offset background, so the rows look like a pile. A progress label shows the item count
 * over 20; it and the skip button are drawn only when there is more than one row. The static
 * touchEnabled flag holds the expanded state and is shared by every panel, so a new panel opens in
 * the state the last one left.
 */
package game.task;

import app.status.record.Record;
import app.tutorial.GameSettings;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.flow.action.TaskSelectAction;
import app.ui.digits.SlashText;
import app.ui.layout.BaseView;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

public class TaskPanel extends BaseView {

	public TaskList taskList;
	private SlashText progressLabel;
	private SkipButton skipButton;
	private TaskBackground background;
	private int panelWidth;
	private int panelHeight;
	/**
	 * The most rows shown while expanded; the list is sized to that many row heights.
	 */
	private byte limit;
	public static boolean touchEnabled;

	static {
		touchEnabled = true;
	}

	public TaskPanel(int x, int y, int anchor) {
		panelWidth = 200;
		panelHeight = 200;
		limit = 4;
		setBounds(x, y, panelWidth, panelHeight, anchor);
		taskList = new TaskList(getX(), getTop(), panelWidth, panelHeight, 20);
		taskList.setStacked(touchEnabled);
		progressLabel = new SlashText();
		progressLabel.setText("0/0");
		background = new TaskBackground();
	}

	/**
	 * Priorities come from the task type (1 to 1, 2 to 2, 4 to 3, and 0 or 3 to 0), and a type
	 * must be 0 to 4 to index the table. The new row goes before the first existing row of equal
	 * or higher priority. With rows of types 1 and 2, a type 3 task lands first and a type 4 task
	 * is appended.
	 */
	private void insertTaskSorted(Record task) {
		boolean inserted = false;
		// sort priority per task type
		byte priorities[] = new byte[5];
		priorities[1] = 1;
		priorities[2] = 2;
		priorities[4] = 3;
		byte newTaskType = task.getType();
		for (int i = 0; i < taskList.getItemCount(); i++) {
			TaskItem existing = (TaskItem) taskList.getItems().elementAt(i);
			int newPriority = priorities[newTaskType];
			int existingPriority = priorities[existing.getTask().getType()];
			if (newPriority <= existingPriority) {
				taskList.insertItem(new TaskItem(task), i);
				inserted = true;
				break;
			}
		}
		if (!inserted) {
			taskList.addItem(new TaskItem(task));
		}
	}

	/**
	 * rank gets the list's x, and column gets the list top plus the row's getY() times its index;
	 * with a getY() of 40, row 2 gets the list top plus 80.
	 */
	private void updateTaskPositions() {
		for (int i = 0; i < taskList.getItemCount(); i++) {
			TaskItem t = (TaskItem) taskList.getItems().elementAt(i);
			t.setRank(taskList.getX());
			t.setColumn(taskList.getTop() + t.getY() * i);
		}

	}

	@Override
	public void handlePress(int x, int y) {
		// A collapsed pile with several rows ignores presses; only a single row or an expanded
		// list passes them on.
		if (taskList.getItemCount() != 0) {
			if (taskList.getItemCount() == 1) {
				taskList.handlePress(x, y);
			} else if (taskList.isStacked()) {
				taskList.handlePress(x, y);
			}
		}
	}

	public void removeTask(TaskItem task) {
		taskList.removeItem(task);
		taskList.positionItems();
		task.releaseResources();
		progressLabel.setText((new StringBuilder(String.valueOf(taskList
				.getItemCount()))).append("/").append(20).toString());
	}

	public void addTask(Record task) {
		if (taskList.getItemCount() == 0) {
			taskList.addItem(new TaskItem(task));
		} else {
			insertTaskSorted(task);
		}
		// With limit rows or fewer, the list is sized to fit them exactly: three rows with a
		// getY() of 40 give a height of 120.
		if (taskList.getItemCount() <= limit) {
			TaskItem item = (TaskItem) taskList.getItems().firstElement();
			taskList.setBounds(anchorX, anchorY, item.getSpan(), item.getY()
					* taskList.getItemCount(), 20);
		}
		// The skip button is created once, with the first task, and is only repositioned after
		// that.
		if (skipButton == null) {
			skipButton = new SkipButton();
			skipButton.setPosition(taskList.getLeft() - 30, taskList.getTop(),
					20);
		}
		// The label reads the row count over 20, for example 3/20.
		progressLabel.setText((new StringBuilder(String.valueOf(taskList
				.getItemCount()))).append("/").append(20).toString());
		updateTaskPositions();
	}

	@Override
	public void paint(Graphics g) {
		if (taskList.getItemCount() == 0) {
			return;
		}
		// The list is resized on each paint to the smaller of the row count and limit before it is
		// painted.
		if (taskList.isStacked()) {
			TaskItem t = (TaskItem) taskList.getItems().firstElement();
			if (taskList.getItemCount() <= limit) {
				taskList.setBounds(getX(), getTop(), getSpan(), t.getY()
						* taskList.getItemCount(), 20);
			} else {
				taskList.setBounds(getX(), getTop(), getSpan(), t.getY() * limit,
						20);
			}
			taskList.paint(g);
			if (skipButton != null) {
				// When all rows fit, the button sits at the last row's top. Otherwise it follows
				// the last row until that row passes the list bottom less one row height, and
				// there it is pinned.
				if (taskList.getItemCount() <= limit) {
					skipButton.setPosition(taskList.getLeft() - 28, taskList
							.getLastItem().getTop()
							- 0, 20);
				} else if (skipButton.getTop() < taskList.getBottom()
						- taskList.getLastItem().getY()) {
					skipButton.setPosition(taskList.getLeft() - 28, taskList
							.getLastItem().getTop()
							- 0, 20);
					if (skipButton.getTop() > taskList.getBottom()
							- taskList.getLastItem().getY()) {
						skipButton
								.setPosition(taskList.getLeft() - 28, taskList
										.getBottom()
										- taskList.getLastItem().getY()
										- 0, 20);
					}
				} else {
					skipButton
							.setPosition(taskList.getLeft() - 28, taskList
									.getBottom()
									- taskList.getLastItem().getY()
									- 0, 20);
				}
			}
		} else {
			// Once the pile has closed, only the last row, which sits on top, is drawn. The
			// background is drawn 3 pixels down and right behind it when there is more than one
			// row, and the list shrinks to one row.
			if (taskList.isAtBottom()) {
				if (!taskList.getItems().isEmpty()) {
					TaskItem t = (TaskItem) taskList.getItems().lastElement();
					background.setPosition(t.getX() + 3, t.getTop() + 3, 20);
					if (taskList.getItemCount() > 1) {
						background.paint(g);
					}
					t.paint(g);
					skipButton.setPosition(taskList.getLeft() - 28, taskList
							.getLastItem().getTop()
							- 0, 20);
					taskList.setBounds(getX(), getTop(), getSpan(), taskList
							.getFirstItem().getY(), 20);
				}
			} else {
				taskList.paint(g);
				// While the pile is still closing, the button rides up with the last row and the
				// list is trimmed to end at that row's bottom.
				if (taskList.getLastItem().getTop() < skipButton.getTop()) {
					skipButton.setPosition(taskList.getLeft() - 28, taskList
							.getLastItem().getTop()
							- 0, 20);
					taskList.setBounds(getX(), getTop(), getSpan(), taskList
							.getLastItem().getBottom()
							- getTop(), 20);
				}
			}
		}
		if (skipButton != null && taskList.getItemCount() > 1) {
			skipButton.paint(g);
		}
		if (progressLabel != null && taskList.getItemCount() > 1) {
			progressLabel.setPosition(taskList.getLeft() - 28, skipButton
					.getBottom() - 5, 40);
			progressLabel.paint(g);
		}
		// During the tutorial at step 3, the first row whose key equals the given text is handed
		// to a TaskSelectAction.
		if (taskList.getItemCount() > 0
				&& app.tutorial.GameSettings.isTutorialOn()
				&& GameSettings.isStepEnabled((byte) 0)) {
			switch (TutorialRunner.currentStep) {
			case 3:
				int size = taskList.getItems().size();
				for (int i = 0; i < size; i++) {
					TaskItem item = (TaskItem) taskList.getItems().elementAt(i);
					if (item.getTask().getKey()
							.equals("\u52C7\u6562\u8005\u6E38\u620F")) {
						TutorialRunner.start(new TaskSelectAction(this, item));
						break;
					}
				}
			}
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		// Releases that moved more than the tap slop are not forwarded, so a drag never opens a
		// row.
		if (taskList.getItemCount() != 0) {
			if (taskList.getItemCount() == 1) {
				if (!taskList.exceedsTapSlop(y)) {
					taskList.handleRelease(x, y);
				}
			} else if (taskList.isStacked()) {
				if (!taskList.exceedsTapSlop(y)) {
					taskList.handleRelease(x, y);
				}
				// In expanded mode, a tap inside the panel that lands on empty space, or on a row
				// that did not open, collapses the list and plays a sound.
				TaskItem task = (TaskItem) taskList.itemAt(x, y);
				if (containsTouch(x, y)) {
					if (task == null && !taskList.exceedsTapSlop(y)) {
						touchEnabled = false;
						taskList.setStacked(touchEnabled);
						SoundEffects.playSound((byte) 3, 1);
					}
					if (task != null && !task.isPressed()
							&& !taskList.exceedsTapSlop(y)) {
						touchEnabled = false;
						taskList.setStacked(touchEnabled);
						SoundEffects.playSound((byte) 3, 1);
					}
				}
			} else if (taskList.getItemCount() > 1 && containsTouch(x, y)) {
				touchEnabled = true;
				taskList.setStacked(touchEnabled);
				SoundEffects.playSound((byte) 4, 1);
			}
			// This second release clears the list's scrolling flag and deselects every row,
			// including after a drag where the first release was not forwarded.
			taskList.handleRelease(0, 0);
		}
	}

	@Override
	public void handleDrag(int x, int y) {
		taskList.handleDrag(x, y);
	}

	@Override
	public boolean containsTouch(int x, int y) {
		// The hit area is the list's box stretched 40 pixels below its bottom, and an empty list
		// never registers a hit.
		return taskList.getItemCount() != 0 && x > taskList.getX()
				&& x < taskList.getLeft() && y > taskList.getTop()
				&& y < taskList.getBottom() + 40;
	}

	public int getProgressBottom() {
		return progressLabel != null ? progressLabel.getBottom() : 0;
	}

}
