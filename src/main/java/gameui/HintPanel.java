/*
 * Shows a counter badge followed by the "wordchang.png" image for RootPanel's compact view; width
 * is badge span plus image span plus padding, height is the image's.
 */
package gameui;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import game.ui.badge.LevelThreeBadge;
import platform.ui.graphics.Graphics;

class HintPanel extends BaseView
{
    final RootPanel owner;
    private LevelThreeBadge counter;
    private ImageWidget wordImage;

    public HintPanel(final RootPanel owner) {
        super();
        this.counter = new LevelThreeBadge();
        this.owner = owner;
        // Starts at 1 until RootPanel.setCounter supplies a value.
        this.counter.setText(String.valueOf(1));
        this.wordImage = new ImageWidget(this.loadBitmap("wordchang.png", 9));
        this.setBounds(this.anchorX, this.anchorY, this.counter.getSpan() + this.wordImage.getSpan() + 10, this.wordImage.getY(), 6);
    }

    @Override
    public void paint(final Graphics graphics) {
        this.counter.setPosition(this.getX(), this.getDrawY(), 6);
        this.wordImage.setPosition(this.counter.getLeft() + 2, this.counter.getDrawY(), 6);
        this.counter.paint(graphics);
        this.wordImage.paint(graphics);
    }

    public void setCounterText(final int n) {
        this.counter.setText(String.valueOf(n));
        // Bounds are re-set only when the width computed with 30 of padding differs from the
        // current span.
        if (this.counter.getSpan() + this.wordImage.getSpan() + 30 != this.getSpan()) {
            this.setBounds(this.anchorX, this.anchorY, this.counter.getSpan() + this.wordImage.getSpan() + 30, this.wordImage.getY(), 6);
        }
    }
}
