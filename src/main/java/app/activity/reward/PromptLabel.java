/*
 * Label row at the top of the exchange window: a thumbtack icon and the white prompt text asking
 * for the exchange code. Its width is the text width plus the icon width plus 16 pixels, and its
 * height comes from the text. paint places the icon from getX and the text from getLeft.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class PromptLabel extends BaseView {

    private ImageWidget icon = new ImageWidget(
    		loadBitmap("thumbtack.png", 6));
    private StyledText label = new StyledText(GameUtil.FONT_28_STYLE3, "请输入兑换码");

    final ExchangeWindow owner;
    public PromptLabel(ExchangeWindow owner) {
    	this.owner = owner;
    	
        label.setBaseColor(0xFFFFFF);

        setBounds(anchorX, anchorY, label.getSpan() + icon.getSpan() + 16, label.getY(), align);
    }

    @Override
    public void paint(Graphics g) {
        icon.setPosition(getX(), getDrawY() + 4, 36);
        icon.paint(g);
        label.setPosition(getLeft(), getDrawY(), 10);
        label.paint(g);
    }
}
