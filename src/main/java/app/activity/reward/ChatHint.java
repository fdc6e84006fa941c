/*
 * Header line of the chat window: a pin icon followed by a white prompt label.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class ChatHint extends BaseView {
    final ChatWindow owner;
    private ImageWidget pinIcon;
    private StyledText hintLabel;

    public ChatHint(ChatWindow owner) {
        this.pinIcon = new ImageWidget(loadBitmap("thumbtack.png", 6));
        this.hintLabel = new StyledText(GameUtil.FONT_28_STYLE3, "输入喇叭内容");

        this.owner = owner;
        this.hintLabel.setBaseColor(16777215);
        // Width is the icon span plus a 16 gap plus the label span; the height value is taken from
        // the label's getY().
        this.setBounds(this.anchorX, this.anchorY, this.pinIcon.getSpan() + 16 + this.hintLabel.getSpan(), this.hintLabel.getY(), this.align);
    }

    @Override
    public void paint(Graphics g) {
        this.pinIcon.setPosition(this.getX(), this.getDrawY() + 4, 36);
        this.pinIcon.paint(g);
        this.hintLabel.setPosition(this.getLeft(), this.getDrawY(), 10);
        this.hintLabel.paint(g);
    }
}
