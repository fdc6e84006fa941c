/*
 * Side widget of the exchange window that draws a white text label centered on its position. Its
 * bounds are taken from the label as created, whose text is empty.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class TitleLabel extends BaseView {

	final ExchangeWindow owner;
	
    private StyledText label = new StyledText(GameUtil.FONT_18, "");

    public TitleLabel(ExchangeWindow owner) {
    	this.owner = owner;
    	
        label.setBaseColor(0xFFFFFF);
        setBounds(anchorX, anchorY, label.getSpan(), label.getY(), align);
    }

    @Override
    public void paint(Graphics g) {
        label.setPosition(getDrawX(), getDrawY(), 3);
        label.paint(g);
    }
}
