/*
 * Header row for RepairTargetPanel: a thumbtack icon, the white title 修理道具 and a small grey note
 * that repair may lower maximum durability, placed at the view's bottom edge. The view is a fixed
 * 200 wide, with the title's getY() as its height, and paint places the title and note relative to
 * the icon and title rather than to the view.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class RepairHeader extends BaseView {

	final RepairTargetPanel owner;

	private ImageWidget icon;

	private StyledText title;

	private StyledText note;

	public RepairHeader(RepairTargetPanel owner) {
		this.owner = owner;
		this.icon = new ImageWidget(loadBitmap("thumbtack.png", 6));
		this.title = new StyledText(GameUtil.FONT_28_STYLE3, "修理道具");
		title.setBaseColor(0xFFFFFF);
		note = new StyledText(GameUtil.FONT_14, "(修理可能会降低最大耐久值)");
		note.setBaseColor(0xCCCCCC);
		setBounds(anchorX, anchorY, 200, title.getY(), align);
	}

	public void paint(Graphics g) {
		icon.setPosition(getX(), getDrawY() + 4, 36);
		icon.paint(g);
		title.setPosition(icon.getLeft() + 16, getDrawY(), 6);
		title.paint(g);
		note.setPosition(title.getLeft() + 16, getBottom(), 36);
		note.paint(g);
	}
}
