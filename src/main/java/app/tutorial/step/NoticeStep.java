/*
 * Builds its text and frame only in start, so paint and pointer handling assume start has run. The
 * frame is 48 pixels wider and taller than the text, is centered on the screen again on every
 * paint, and the text is placed at the frame's draw point.
 */
package app.tutorial.step;

import app.ui.layout.TiledFrame;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

/**
 * Tutorial step that shows a text card in the middle of the screen; a tap ends it.
 */
public class NoticeStep implements TutorialStep {

    private StepSequence owner;
    private String text;
    private StyledText textBox;
    private TiledFrame frame;

    public NoticeStep(StepSequence owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void start() {
        this.textBox = new StyledText(GameUtil.FONT_24, this.text, 480, 8);
        this.textBox.setBaseColor(0xFFFFFF);
        this.frame = new TiledFrame(ImageCache.acquireImage("rect5.png", 5),
                this.textBox.getSpan() + 48, this.textBox.getY() + 48);
    }

    @Override
    public void paint(Graphics g) {
        this.frame.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.frame.paint(g);
        this.textBox.setPosition(this.frame.getDrawX(), this.frame.getDrawY(), 3);
        this.textBox.paint(g);
    }

    @Override
    public void pointerPressed(int x, int y) {
    }

    @Override
    public void pointerReleased(int x, int y) {
        // Any release anywhere on screen dismisses the card; presses and drags are ignored.
        this.owner.removeStep(this);
    }

    @Override
    public boolean isDone() {
        // True as soon as start has built the frame, not when the card is dismissed, like the flag
        // HintStep sets in start.
        return this.frame != null;
    }

    @Override
    public void stop() {
        // Covers a stop that comes before start, while the frame is still null.
        if (this.frame != null) {
            this.frame.releaseResources();
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
    }
}
