/*
 * One row of the skill list: a background strip, an optional selection highlight, the skill icon,
 * the name, and the prestige cost with its icon. The background image and Highlight come from
 * SkillPanel and are the same instances for every row. Each paint repositions them before drawing,
 * so sharing them works. The row is 10 pixels wider and 3 taller than the background.
 */
package app.activity.reward;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.cell.Cell;
import app.ui.layout.ImageWidget;
import app.ui.shop.StyledText;
import app.ui.shop.GameUtil;
import app.ui.digits.PercentDigitText;
import app.ui.effect.Highlight;

class SkillEntry extends Cell {

	final JobScreen owner;
	SkillInfo skill;
	private ImageWidget background;
	private ImageWidget icon;
	private StyledText nameLabel;
	private ImageWidget prestigeIcon;
	private PercentDigitText prestigeText;
	private boolean selected;
	private Highlight border;

	/**
	 * cellSize is the shared Highlight drawn as the border when the row is selected.
	 */
	public SkillEntry(JobScreen owner, SkillInfo skillInfo, Image backgroundImage, Highlight cellSize) {
		
		this.owner = owner;
		this.skill = skillInfo;
		this.border = cellSize;
		this.background = new ImageWidget(backgroundImage);

		// category 1 skills use their icon name, the others their id
		if (skillInfo.skillInfo.getKind() == 1) {
			this.icon = new ImageWidget(loadBitmap(skillInfo.skillInfo.getIconId() + ".png", 3));
		} else {
			this.icon = new ImageWidget(loadBitmap(skillInfo.skillInfo.getId() + ".png", 3));
		}

		this.nameLabel = new StyledText(GameUtil.FONT_20, skillInfo.skillInfo.getName());
		this.nameLabel.setBaseColor(0xffffff);
		this.prestigeIcon = new ImageWidget(loadBitmap("prestige.png", 9));
		this.prestigeText = new PercentDigitText(String.valueOf(skillInfo.prestigeRequired));
		setBounds(anchorX, anchorY, backgroundImage.getWidth() + 10, backgroundImage.getHeight() + 3, align);
	}

	public void paint(Graphics g) {
		// Every other element is positioned from the background drawn here, so changing its offset
		// moves the whole row.
		this.background.setPosition(this.getDrawX(), this.getDrawY() + 2, 3);
		this.background.paint(g);

		// setSelected is called from SkillList, which clears every row before selecting one on
		// release.
		if (this.selected) {
			this.border.setPosition(this.background.getDrawX() - 2, this.background.getDrawY() - 2, 3);
			this.border.paint(g);
		}

		this.icon.setPosition(this.background.getX() + 24, this.background.getDrawY() - 2, 3);
		this.icon.paint(g);
		this.nameLabel.setPosition(this.icon.getDrawX() + 24, this.background.getDrawY() - 2, 6);
		this.nameLabel.paint(g);
		this.prestigeIcon.setPosition(this.background.getLeft() - 88, this.background
				.getDrawY() - 2, 10);
		this.prestigeIcon.paint(g);
		this.prestigeText.setPosition(this.prestigeIcon.getLeft() + 4, this.prestigeIcon
				.getDrawY() - 2, 6);
		this.prestigeText.paint(g);
	}

	public void setSelected(boolean isSelected) {
		this.selected = isSelected;
	}

	public SkillInfo getSkill() {
		return skill;
	}

	/**
	 * Only the cost digits are released on destroy.
	 */
	protected void onDestroy() {

		if (this.prestigeText != null) {
			this.prestigeText.releaseResources();
		}
	}
}
