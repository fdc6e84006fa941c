package app.activity.reward;

import app.ui.cell.Cell;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * One dungeon row of the list: the dungeon name, its level, area and time on the row image, and
 * the reward strip built from the entry's materials on the right.
 */
class MercenaryRow extends Cell {
	final SocialScreen owner;
	RepairEntry source;
	private ImageWidget background;
	private StyledText nameLabel;
	private StyledText infoLabel;
	private RewardSlotList rewards;

	public MercenaryRow(SocialScreen owner, Image image) {
		this.owner = owner;
		this.background = new ImageWidget(image);
		setBounds(anchorX, anchorY, this.background.getSpan(), this.background.getY(), align);
	}

	/**
	 * The strip has three slots, so only the first three materials are shown.
	 */
	void populate(RepairEntry entry) {
		this.source = entry;
		this.nameLabel = new StyledText(GameUtil.FONT_24, entry.rawName);
		this.nameLabel.setBaseColor(0xFFFFFF);
		this.infoLabel = new StyledText(GameUtil.FONT_18, "¤" + GameUtil.levelColor(entry.level) + "Lv." + entry.level + "¤ffffff  " + entry.name + "  " + entry.repairMinutes + "分钟");
		this.infoLabel.setBaseColor(0xFFFFFF);
		this.rewards = new RewardSlotList(this);
		for (int i = 0; i < entry.materials.length && i < 3; i++) {
			this.rewards.addItem(entry.materials[i]);
		}
	}

	RepairEntry getEntry() {
		return this.source;
	}

	@Override
	public void handlePress(int x, int y) {
		if (this.rewards != null && this.rewards.containsTouch(x, y)) {
			this.rewards.handlePress(x, y);
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		if (this.rewards != null) {
			this.rewards.handleRelease(x, y);
		}
	}

	@Override
	public void paint(Graphics g) {
		// Shifted 1 px while pressed; the selected row gets a gold frame.
		if (isPressed()) {
			this.background.setPosition(getDrawX() + 1, getDrawY() + 1, 3);
		} else {
			this.background.setPosition(getDrawX(), getDrawY(), 3);
		}
		this.background.paint(g);
		if (isSelected()) {
			g.setColor(0xFFCC33);
			g.drawRect(this.background.getX(), this.background.getTop(), this.background.getSpan() - 1, this.background.getY() - 1);
		}
		if (this.source == null) {
			return;
		}
		this.nameLabel.setPosition(this.background.getX() + 16, this.background.getDrawY() - 2, 36);
		this.nameLabel.paint(g);
		this.infoLabel.setPosition(this.nameLabel.getX(), this.nameLabel.getBottom() + 4, 20);
		this.infoLabel.paint(g);
		this.rewards.setPosition(this.background.getLeft() - 16, this.background.getDrawY(), 10);
		this.rewards.paint(g);
	}

	@Override
	protected void onDestroy() {
		if (this.rewards != null) {
			this.rewards.releaseResources();
		}
	}
}
