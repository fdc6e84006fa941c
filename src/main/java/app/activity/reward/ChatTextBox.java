/*
 * Two-line writing area of the chat input panel. It holds the raw text that SendConfirmDialog
 * sends, plus a wrapped label for display.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class ChatTextBox extends BaseView {
    String text;
    final ChatInputPanel owner;
    private ImageWidget lineImage;
    private StyledText textLabel;

    public ChatTextBox(ChatInputPanel owner, int w, int h) {
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, w, h, this.align);
        this.lineImage = new ImageWidget(loadBitmap("line9.png", 5));
    }

    public void setText(String text) {
        this.text = text;
        // A new wrapped label is built on each call, 32 narrower than the box. The label stays
        // null until the first call, so until then paint draws only the two lines.
        this.textLabel = new StyledText(GameUtil.FONT_20, text, this.getSpan() - 32, 26);
        this.textLabel.setBaseColor(16777215);
    }

    @Override
    public void paint(Graphics g) {
        for (int i = 0; i < 2; ++i) {
            // The two guide lines sit 32 and 80 below the top.
            this.lineImage.setPosition(this.getDrawX(), this.getTop() + 32 + i * 48, 3);
            this.lineImage.paint(g);
        }

        if (this.textLabel != null) {
            this.textLabel.setPosition(this.lineImage.getX(), this.getTop() + 8, 20);
            this.textLabel.paint(g);
        }
    }
}
