/*
 * Draws a 200 by 50 strip with a title image, a money icon and a number. setMoney replaces the
 * number's text, and paint lays the three widgets out again in a row on every frame.
 */
package game.ui.restore;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

public class MoneyPanel extends BaseView {
    private ImageWidget title;
    private ImageWidget iconMoney;
    private StyledText money;
    private int area;

    public MoneyPanel() {
        title = new ImageWidget(loadBitmap("word_settlement.png", 7));
        iconMoney = new ImageWidget(loadBitmap("icon_money.png", 6));
        money = new StyledText(GameUtil.FONT_24_STYLE3, "0");
        money.setBaseColor(0xffffff);
        setBounds(anchorX, anchorY, 200, 50, align);
    }

    @Override
    public void paint(Graphics g) {
        title.setPosition(getX(), getDrawY(), 6);
        // Each widget is placed from the previous one's getLeft() plus a gap, and all three share
        // the panel's draw Y.
        iconMoney.setPosition(title.getLeft() + 50, getDrawY(), 6);
        money.setPosition(iconMoney.getLeft() + 6, getDrawY(), 6);
        title.paint(g);
        iconMoney.paint(g);
        money.paint(g);
    }

    public void setMoney(int m) {
        area = m;
        money.setText(m + "");
    }
}
