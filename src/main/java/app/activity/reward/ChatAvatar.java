/*
 * Side widget of the chat window: the item's icon shrunk to 40 percent, with an "x" count beside
 * it.
 */
package app.activity.reward;

import app.model.item.Item;
import app.ui.digits.TightXDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ChatAvatar extends BaseView {
    final ChatWindow owner;
    private ImageWidget avatar;
    private TightXDigitText countLabel;

    public ChatAvatar(ChatWindow owner, Item unit) {
        this.owner = owner;
        Image src = unit.getIcon();
        // Integer scaling, e.g. an 80 by 60 icon becomes 32 by 24.
        int width = src.getWidth() * 40 / 100;
        int height = src.getHeight() * 40 / 100;
        Image scaled = Image.createScaledImage(src, width, height);
        this.avatar = new ImageWidget(scaled);
        this.countLabel = new TightXDigitText();
    }

    @Override
    public void paint(Graphics g) {
        this.avatar.setPosition(this.getX(), this.getDrawY(), 6);
        this.avatar.paint(g);
        // The count is read from the item on every paint, so it follows changes without rebuilding
        // the widget.
        this.countLabel.setTextAt("x" + this.owner.owner.player.getCount(), this.avatar.getLeft() + 8, this.avatar.getDrawY(), 6);
        this.countLabel.paint(g);
    }
}
