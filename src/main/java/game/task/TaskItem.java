/*
 * Builds and paints one task row: a background toggle, an animated flyer or (for type 4) a
 * rotating glow with a special icon, a divider, a name label and a finish badge, all placed at
 * fixed offsets from the background. A press selects the background. A release inside the row
 * while it is still selected opens the task's scene, sets pressed and plays a sound, and every
 * release deselects the row. The finished state is re-read from the record on each paint. rank and
 * column are only stored for the owning panel.
 */
package game.task;

import app.quest.QuestScreen;
import app.quest.TransferPanel;
import app.status.record.Record;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.layout.RotatingImage;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TaskItem extends BaseView {

	private TaskBackground background;
	private FlyerSprite flyer;
	private Image icon;
	private int rank;
	private int column;
	private ImageWidget divider;
	private StyledText nameLabel;
	private boolean pressed;
	private Record task;
	private TaskBadge finishBadge;
	private RotatingImage glow;
	private Image specialIcon;

	public TaskItem(Record task) {
		this.task = task;
		background = new TaskBackground();
		flyer = new FlyerSprite(loadFlyFrames(task.getType()), 3, 2, 3);
		finishBadge = new TaskBadge(false);
		// A key measuring over 10, such as six double-width characters giving 12, gets the smaller
		// 16 font; any other key gets the 20 font.
		if (measureWidth(task.getKey()) > 10) {
			nameLabel = new StyledText(GameUtil.FONT_16_STYLE3, task.getKey());
		} else {
			nameLabel = new StyledText(GameUtil.FONT_20_STYLE3, task.getKey());
		}
		// Type 4 gets the gold name, a special icon and a rotating glow instead of the regular
		// icon, so no flyer is painted for it.
		if (task.getType() == 4) {
			nameLabel.setBaseColor(0xFFCC33);
			specialIcon = loadBitmap(task.getType() + ".png", 39); // Special
																	// Icon
			Image light = loadBitmap("telight.png", 39);
			glow = new RotatingImage(light, 2, 20, light.getWidth() >> 1,
					light.getHeight() >> 1);
		} else {
			nameLabel.setBaseColor(0xffffff);
			icon = loadBitmap(task.getType() + ".png", 39);
		}
		divider = new ImageWidget(loadBitmap("fenline.png", 9));
		setBounds(0, 0, background.getSpan(), background.getY(), 20);
	}

	private int measureWidth(String s) {
		char[] c = s.toCharArray();
		int pixels = 0;
		for (int i = 0; i < c.length; i++) {
			// Code points 255 and above count as two and all others as one; an empty string
			// measures 0.
			if (c[i] >= '\377') {
				pixels += 2;
			} else {
				pixels++;
			}
		}

		return pixels;
	}

	@Override
	public void handlePress(int x, int y) {
		background.setSelected(true);
	}

	@Override
	public void paint(Graphics g) {
		if (background.isSelected()) {
			// A selected background is drawn one pixel right and down. The flyer, icons, divider
			// and label follow it because they are placed relative to it.
			background.setPosition(getX() + 1, getTop() + 1, 20);
		} else {
			background.setPosition(getX(), getTop(), 20);
		}
		background.paint(g);
		flyer
				.setPosition(background.getX() + 7,
						background.getDrawY() - 10, 6);
		// flyer.paint also advances its animation, so the flyer only animates on rows that have a
		// regular icon.
		if (icon != null) {
			g.drawImage(icon, flyer.getDrawX() + 4, background.getBottom() + 2,
					33);
			flyer.paint(g);
		}
		if (specialIcon != null) {
			glow.setPosition(background.getX() + 24, background.getDrawY(), 3);
			glow.paint(g);
			g.drawImage(specialIcon, background.getX() + 24,
					background.getDrawY(), 3);
		}
		finishBadge.setPosition(background.getLeft(), background.getBottom(),
				40);
		// The badge mirrors task.isValid() on every paint, so it changes as soon as the record
		// does.
		if (task.isValid()) {
			setBadgeFinished(true);
		} else {
			setBadgeFinished(false);
		}
		divider
				.setPosition(background.getX() + 46, background.getDrawY() + 1,
						6);
		divider.paint(g);
		nameLabel
				.setPosition(background.getX() + 53, background.getDrawY() + 1,
						6);
		nameLabel.paint(g);
		finishBadge.paint(g);
	}

	public void setBadgeFinished(boolean finished) {
		finishBadge.setFinished(finished);
	}

	/**
	 * Returns a two-frame pair for types 1 to 4. An unmatched type leaves nulls and falls back to
	 * the type 1 pair, as does any frame that fails to load.
	 */
	public Image[] loadFlyFrames(int type) {
		Image frames[] = new Image[2];
		if (type == 1) {
			frames[0] = loadBitmap("task_flya0.png", 4);
			frames[1] = loadBitmap("task_flya1.png", 4);
		} else if (type == 2) {
			frames[0] = loadBitmap("task_flyc0.png", 4);
			frames[1] = loadBitmap("task_flyc1.png", 4);
		} else if (type == 3) {
			frames[0] = loadBitmap("task_flyb0.png", 4);
			frames[1] = loadBitmap("task_flyb1.png", 4);
		} else if (type == 4) {
			frames[0] = loadBitmap("task_flyd0.png", 4);
			frames[1] = loadBitmap("task_flyd1.png", 4);
		}
		if (frames[0] == null || frames[1] == null) {
			frames[0] = loadBitmap("task_flya0.png", 4);
			frames[1] = loadBitmap("task_flya1.png", 4);
		}
		return frames;

	}

	public void setRank(int i) {
		rank = i;
	}

	@Override
	public void handleRelease(int x, int y) {
		// pressed is cleared on every release and set only when this release opened the scene;
		// TaskPanel reads it right after forwarding the release.
		pressed = false;
		if (background.isSelected() && containsTouch(x, y)) {
			openTaskScene();
			pressed = true;
			SoundEffects.playSound((byte) 4, 1);
		}
		background.setSelected(false);
	}

	public void setColumn(int i) {
		column = i;
	}

	public void openTaskScene() {
		// Valid records at level 5 open a QuestScreen; all other records open a TransferPanel
		// built from the record's label.
		if (task.isValid() && task.getLevel() == 5) {
			GameMain.switchScene(new QuestScreen(task));
		} else {
			GameMain.switchScene(new TransferPanel(task.getLabel()));
		}
	}

	public boolean isPressed() {
		return pressed;
	}

	public Record getTask() {
		return task;
	}

	@Override
	public void onDestroy() {
		flyer.releaseResources();
		finishBadge.releaseResources();
		background.releaseResources();
		divider.releaseResources();
	}

	public int getColumn() {
		return column;
	}

	public int getRank() {
		return rank;
	}
}
