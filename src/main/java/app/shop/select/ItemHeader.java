/*
 * Top section of the item window: a name strip with the item's type name and level, a label with
 * t.getCount(), two divider lines, and the TabBar with the info and extract buttons. A press
 * reaches the tabs only when it lands on them; every release is passed on, so TabBar can clear a
 * selection even after the pointer has moved off.
 */
package app.shop.select;

import app.model.AttributeNames;
import app.model.item.Item;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ItemHeader extends BaseView {

	final ItemWindow owner;
	private ImageWidget stripIcon;
	private StyledText nameLabel;
	private TabBar tabs;
	private Image lineIcon;
	private StyledText levelLabel;

	public ItemHeader(ItemWindow win, Item t) {
		owner = win;
		setBounds(anchorX, anchorY, win.window.getSpan(), 216, align);
		stripIcon = new ImageWidget(loadBitmap("name_strip.png", 5));
		nameLabel = new StyledText(Font.getFont(0, 1, 24), AttributeNames
				.getTypeName(t.getType())
				+ " · Lv" + t.getLevel());
		nameLabel.setBaseColor(0xFFFFFF);
		tabs = new TabBar(this, t);
		lineIcon = loadBitmap("line9.png", 5);
		// The label text comes from t.getCount(), and the label is built with 448 and 20 as extra
		// arguments.
		levelLabel = new StyledText(GameUtil.FONT_22, "" + t.getCount(),
				448, 20);
		levelLabel.setBaseColor(0xFFFFFF);
	}

	@Override
	public void handlePress(int mouseX, int mouseY) {
		if (tabs.containsTouch(mouseX, mouseY)) {
			tabs.handlePress(mouseX, mouseY);
		}
	}

	@Override
	public void paint(Graphics g) {
		stripIcon.setPosition(getX(), getTop(), 20);
		stripIcon.paint(g);
		nameLabel.setPosition(stripIcon.getX() + 40, stripIcon.getDrawY(),
				6);
		nameLabel.paint(g);
		// The tabs are placed before levelLabel because the label's position depends on
		// tabs.getTop().
		tabs.setPosition(getDrawX(), getBottom(), 33);
		tabs.paint(g);
		// centered between the name strip and the tab bar
		levelLabel.setPosition(getDrawX(), stripIcon.getBottom()
				+ (tabs.getTop() - stripIcon.getBottom() >> 1), 3);
		levelLabel.paint(g);
		// Two lines, at 22 and 62 below the label's top.
		for (int k = 0; k < 2; k++) {
			g.drawImage(lineIcon, levelLabel.getDrawX(),
					levelLabel.getTop() + 22 + k * 40, 3);
		}
	}

	@Override
	public void handleRelease(int mouseX, int mouseY) {
		tabs.handleRelease(mouseX, mouseY);
	}
}
