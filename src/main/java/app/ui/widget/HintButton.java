package app.ui.widget;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import platform.ui.graphics.Graphics;

/**
 * Round 30x30 hint badge with a white "!": the disc takes the colour the caller has set.
 */
public class HintButton extends BaseView {

    public HintButton() {
        setBounds(anchorX, anchorY, 30, 30, 20);
    }

    @Override
    public void paint(Graphics g) {
        g.fillArc(getX(), getTop(), getSpan(), getY(), 0, 360);
        g.setColor(0xFFFFFF);
        g.setFont(GameUtil.FONT_20_ITALIC);
        g.drawString("!", getDrawX(), getDrawY(), 3);
    }
}
