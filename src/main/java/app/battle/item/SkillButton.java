/*
 * One entry in the skill level list. It shows the skill icon and a caption with the name and
 * level. On a click it stores itself as the selected skill and opens a BoardScreen fed by a
 * SkillDataProvider. A locked entry is disabled and drawn into a grayscale image.
 */
package app.battle.item;

import app.data.skill.Controllable;
import app.game2.GameMain;
import app.graphics.ColorFilter;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.layout.ImageWidget;
import game.battle.ListEntry;
import game.battle.skill.SkillButtonState;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SkillButton extends ListEntry implements SkillButtonState {
	final SkillMenuPanel owner;
	private Controllable skillData;
	private byte skillLevel;
	private Image image;
	public SkillButton(SkillMenuPanel owner, Controllable skillData, int x, int y, int width, int level, boolean locked) {
		super(x, y, width, "");
		this.owner = owner;
		this.skillData = skillData;
		icon = new ImageWidget(loadLabelImage(skillData.getId() + ".png", 12), getCenterX(), getTop() + 55, 3);
		// Levels are stored from 0 but shown from 1, so level 2 reads as "Lv3".
		caption = new StyledText(GameUtil.FONT_16, skillData.getName() + " Lv" + (level + 1));
		caption.setBaseColor(16777215);
		skillLevel = (byte) level;
		if (locked) {
			setEnabled(false);
			setupIcon();
		}
	}

	@Override
	public void onClick() {
		// The entry is stored before the switch, so buildSkillList can restore the choice later by
		// matching getId, which returns the level.
		owner.battle.getStore().putSprite("SkillA", this);
		// Only levels 0 to 2 disable the menu, record selectedLevel and open the board; any other
		// level only updates the store.
		switch (skillLevel) {
			case 0:
				owner.setEnabled(false);
				owner.selectedLevel = skillLevel;
				GameMain.switchScene(new BoardScreen(owner.battle, owner, new SkillDataProvider(owner, skillData)));
				break;
			case 1:
				owner.setEnabled(false);
				owner.selectedLevel = skillLevel;
				GameMain.switchScene(new BoardScreen(owner.battle, owner, new SkillDataProvider(owner, skillData)));
				break;
			case 2:
				owner.setEnabled(false);
				owner.selectedLevel = skillLevel;
				GameMain.switchScene(new BoardScreen(owner.battle, owner, new SkillDataProvider(owner, skillData)));
				break;
		}
	}

	@Override
	protected void paintOverlay(Graphics g) {
		// empty
	}

	public void setupIcon() {
		image = GameMain.createBitmap(getWidth(), getHeight());
		// The entry's content is painted into an off-screen bitmap of its own size, and that
		// bitmap is then converted to grayscale.
		super.paintContent(image.getGraphics(), 0, 0, 20, 13421772);
		image = ColorFilter.toGrayscale(image, 255);
	}

	@Override
	public int getX() {
		return getCenterX();
	}

	@Override
	public int getY() {
		return getCenterY();
	}

	@Override
	public int getId() {
		return skillLevel;
	}

	@Override
	public int getLevel() {
		return skillLevel;
	}

	@Override
	public void releaseImages() {
		icon.releaseResources();
	}
}
