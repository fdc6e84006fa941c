package app.battle.item;

import app.data.skill.SkillInfo;
import app.game2.GameMain;
import app.graphics.ColorFilter;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import game.battle.IconLabel;
import game.battle.ListEntry;
import game.battle.skill.SkillButtonState;
import game.battle.text.SkillTextProvider;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * One level entry in the skill menu. Its id is its level, which the menu compares with the
 * remembered "SkillA" selection.
 */
public class SkillButton extends ListEntry implements SkillButtonState {
	final SkillMenuPanel owner;
	private SkillInfo skillData;
	private byte skillLevel;
	private Image icon;
	public SkillButton(SkillMenuPanel owner, SkillInfo skillData, int x, int y, int width, int level, boolean locked) {
		super(x, y, width, "");
		this.owner = owner;
		this.skillData = skillData;
		SkillTextProvider provider = new SkillTextProvider(skillData);
		// The icon file name is the skill's icon id followed by ".png". The label sits 55 pixels
		// below the entry's top.
		label = new IconLabel(skillData.getIconId() + ".png", getDrawX(), getTop() + 55, 3);
		text = new StyledText(GameUtil.FONT_16, provider.getLevelText(level));
		text.setBaseColor(16777215);
		skillLevel = (byte) level;
		// A locked entry is disabled and gets a grayscale backdrop.
		if (locked) {
			setEnabled(false);
			setupIcon();
		}
	}

	@Override
	public void onClick() {
		// The entry is stored under "SkillA" before the level check. A level outside 0 to 2 stores
		// it but opens nothing.
		owner.battle.getNamedItems().put("SkillA", this);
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
	protected void paint(Graphics g) {
		// empty
	}

	public void setupIcon() {
		// The bitmap matches the entry size. It is filled with a box first and then converted to
		// grayscale.
		icon = GameMain.createBitmap(getWidth(), getHeight());
		super.fillBox(icon.getGraphics(), 0, 0, 20, 13421772);
		icon = ColorFilter.toGrayscale(icon, 255);
	}

	@Override
	public int getX() {
		return getDrawX();
	}

	@Override
	public int getY() {
		return getDrawY();
	}

	@Override
	public int getId() {
		return skillLevel;
	}

	@Override
	public void onDestroy() {
		label.release3();
	}
}
