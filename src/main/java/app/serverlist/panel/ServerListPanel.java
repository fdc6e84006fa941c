/*
 * Draws a framed announcement panel, 415 by 449, whose text sits in a scrolling list inset 38
 * pixels right and 105 down. setText swaps the list content only when the text changes.
 * setPosition moves the list with the panel, so the inset holds.
 */
package app.serverlist.panel;

import app.ui.layout.BaseView;
import app.ui.layout.VerticalScrollList;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ServerListPanel extends BaseView {

    public final byte ZERO = (byte) 0;
    public final byte ONE = (byte) 1;
    private final byte TWO = (byte) 2;
    private VerticalScrollList listBox;
    private StyledText label;
    private int startX;
    private int startY;
    private Image frameImage;
    private Image posterImage;
    private boolean visible = true;

    public ServerListPanel(int x, int top) {
        this.startX = x;
        this.startY = top;
        this.frameImage = this.loadBitmap("frame1.png", 36);
        this.posterImage = this.loadBitmap("affiche.png", 36);
        this.setBounds(x, top, 415, 449, 20);
        // The scroll area is 345 by 329, and the label wraps to its span.
        this.listBox = new VerticalScrollList(x + 38, top + 105, 345, 329, 20);
        this.label = new StyledText(GameUtil.FONT_24, "", this.listBox.getSpan(), 6);
        this.label.setBaseColor(16777215);
    }

    @Override
    public void handlePress(int x, int y) {
        // Presses are forwarded only inside the scroll area, while release and drag are always
        // forwarded, so a drag that leaves the area still ends.
        if (this.listBox.containsTouch(x, y)) {
            this.listBox.handlePress(x, y);
        }
    }

    public void setText(String message) {
        // Equal text leaves the list untouched; otherwise the list's releaseResources runs and the
        // same label object is re-added with the new text.
        if (!this.label.getText().equals(message)) {
            this.listBox.releaseResources();
            this.label.setTextWithWidth(message, this.listBox.getSpan());
            this.listBox.addChild(this.label);
        }
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.visible) {
            graphics.drawImage(this.frameImage, this.getX(), this.getTop(), 20);
            graphics.drawImage(this.posterImage, this.getX() + 38, this.getTop() + 20, 20);
            this.listBox.paint(graphics);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        this.listBox.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        this.listBox.handleDrag(x, y);
    }

    public void setPosition(int x, int y) {
        // Moves the panel's own anchor without calling setBounds and keeps the list at the same
        // 38, 105 offset.
        this.anchorX = x;
        this.anchorY = y;
        this.listBox.setPosition(x + 38, y + 105, 20);
    }
}
