package app.game.widget.menu;

import app.graphics.FrameArchive;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * Scroll button of the chat panel, drawn from the panel's image archive ("chat_scroll.png"). It
 * shows pressed while a scroll is running: from a press until the release, or between startScroll
 * and stopScroll.
 */
public class ScrollBar extends BaseView {
    private Image image;
    private boolean scrolling;

    public ScrollBar(FrameArchive archive, int x, int y, int anchor) {
        this.image = archive.getImage("chat_scroll.png");
        setBounds(x, y, this.image.getWidth(), this.image.getHeight(), anchor);
    }

    @Override
    public void handlePress(int x, int y) {
        if (containsTouch(x, y)) {
            startScroll();
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        stopScroll();
    }

    @Override
    public void paint(Graphics g) {
        int shift = this.scrolling ? 1 : 0;
        g.drawImage(this.image, getDrawX() + shift, getDrawY() + shift, 3);
    }

    public void startScroll() {
        this.scrolling = true;
    }

    public void stopScroll() {
        this.scrolling = false;
    }

    public void resetScroll() {
        this.scrolling = false;
    }

    public void clearScroll() {
        this.scrolling = false;
    }
}
