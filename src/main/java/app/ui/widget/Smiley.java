/*
 * Draws an animated face from three images: open eyes, closed eyes and a mouth picked by a variant
 * number, optionally from the gray_ image set. Each paint or drawWithMode call both draws and
 * advances a blink state machine: after a random delay the face shows closed eyes for three calls,
 * then reopens and picks a new delay. The variant also selects per-variant pixel offsets for the
 * mouth. setGray swaps the whole image set at run time.
 */
package app.ui.widget;

import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import engine.GameCanvas;
import app.ui.layout.BaseView;

public class Smiley extends BaseView {
    private final byte OPEN_STATE = 0;
    private final byte CLOSED_STATE = 1;
    private Image eyesOpen;
    private Image eyesClosed;
    private Image mouth;
    /**
     * Blink state: 0 while the eyes are open, 1 while they are closed; it changes only inside the
     * drawing methods.
     */
    private byte state;
    /**
     * Counts drawing calls spent in the closed state; reset to 0 when the eyes reopen.
     */
    private byte frame;
    private int variant;
    /**
     * Milliseconds to keep the eyes open before the next blink, measured from lastBlink.
     */
    private long blinkDelay;
    private long lastBlink;
    private boolean gray;

    public Smiley(int code) {
        // Only the low byte of code is used; 0x10C becomes 12, which maps to variant 1 and loads
        // 1.png.
        this.variant = variantIndex(code & 0xff);
        this.eyesOpen = loadBitmap("face0.png", 17);
        this.eyesClosed = loadBitmap("face1.png", 17);
        this.mouth = loadBitmap(this.variant + ".png", 17);
        this.blinkDelay = (long) randomBlinkDelay();
        this.lastBlink = System.currentTimeMillis();
        // Bounds come from the open-eye image only, so the closed-eye and mouth images do not
        // affect layout or hit area.
        setBounds(anchorX, anchorY, this.eyesOpen.getWidth(), this.eyesOpen.getHeight(), align);
    }

    public Smiley(int code, boolean gray) {
        this.variant = variantIndex(code & 0xff);
        this.gray = gray;
        // The prefix applies to all three paths, so the gray and normal sets share file names
        // apart from it.
        String prefix = gray ? "gray_" : "";
        this.eyesOpen = loadBitmap(prefix + "face0.png", 17);
        this.eyesClosed = loadBitmap(prefix + "face1.png", 17);
        this.mouth = loadBitmap(prefix + this.variant + ".png", 17);
        this.blinkDelay = (long) randomBlinkDelay();
        this.lastBlink = System.currentTimeMillis();
        setBounds(anchorX, anchorY, this.eyesOpen.getWidth(), this.eyesOpen.getHeight(), align);
    }

    /**
     * Delay in milliseconds between blinks, drawn afresh after each blink.
     */
    private int randomBlinkDelay() {
        return TextUtil.randomRange(1000, 10000);
    }

    /**
     * Codes 9 to 24 fold in pairs onto variants 1 to 8 (9 and 10 both give 5); any other value is
     * used unchanged as the variant and so must name an existing image.
     */
    private int variantIndex(int code) {
        switch (code) {
            case 9:
            case 10:
                return 5;
            case 11:
            case 12:
                return 1;
            case 13:
            case 14:
                return 2;
            case 15:
            case 16:
                return 3;
            case 17:
            case 18:
                return 4;
            case 19:
            case 20:
                return 6;
            case 21:
            case 22:
                return 7;
            case 23:
            case 24:
                return 8;
            default:
                return code;
        }
    }

    /**
     * Horizontal pixel offset of the mouth from getX(); variants without an entry, including
     * pass-through codes other than 31, get 0.
     */
    private int xOffset(int variant) {
        switch (variant) {
            case 1:
            case 2:
                return -16;
            case 3:
                return -15;
            case 4:
                return -20;
            case 5:
                return -17;
            case 6:
                return -17;
            case 7:
                return -14;
            case 8:
                return -17;
            case 31:
                return -29;
            default:
                return 0;
        }
    }

    /**
     * Vertical offset of the mouth from getTop(), applied together with the fixed -6 shared by
     * eyes and mouth.
     */
    private int yOffset(int variant) {
        switch (variant) {
            case 1:
                return -18;
            case 2:
                return -21;
            case 3:
                return -10;
            case 4:
                return -13;
            case 5:
                return -4;
            case 6:
                return -8;
            case 7:
                return -27;
            case 8:
                return -7;
            case 31:
                return -22;
            default:
                return 0;
        }
    }

    @Override
    public void paint(Graphics g) {
        // Without a mouth image nothing is drawn and the blink state does not advance.
        if (this.mouth != null) {
            switch (this.state) {
                case (byte) 0:
                    g.drawImage(this.eyesOpen, getDrawX(), getBottom() - 6, 33);
                    // The switch to closed eyes shows only on the next call, because this call has
                    // already drawn the open image.
                    if (System.currentTimeMillis() - this.lastBlink > this.blinkDelay) {
                        this.state = (byte) 1;
                        break;
                    }
                    break;
                case (byte) 1:
                    g.drawImage(this.eyesClosed, getDrawX(), getBottom() - 6, 33);
                    // Closed eyes are drawn on three calls: frame goes 0 to 1, 1 to 2, then at 2
                    // the state resets, so the blink length depends on how often this is called,
                    // not on time.
                    if (this.frame >= (byte) 2) {
                        this.frame = (byte) 0;
                        this.lastBlink = System.currentTimeMillis();
                        this.blinkDelay = (long) randomBlinkDelay();
                        this.state = (byte) 0;
                        break;
                    }
                    this.frame = (byte) (this.frame + 1);
                    break;
            }
            // Example: variant 4 at getX() 100 and getTop() 50 puts the mouth at 80, 31.
            g.drawImage(this.mouth, getX() + xOffset(this.variant), (getTop() + yOffset(this.variant)) - 6, 20);
        }
    }

    public void drawWithMode(Graphics g, int mode) {
        if (this.mouth != null) {
            // Any mode other than 1 draws exactly as paint does, including advancing the blink.
            if (mode != 1) {
                switch (this.state) {
                    case (byte) 0:
                        g.drawImage(this.eyesOpen, getDrawX(), getBottom() - 6, 33);
                        if (System.currentTimeMillis() - this.lastBlink > this.blinkDelay) {
                            this.state = (byte) 1;
                            break;
                        }
                        break;
                    case (byte) 1:
                        g.drawImage(this.eyesClosed, getDrawX(), getBottom() - 6, 33);
                        if (this.frame >= (byte) 2) {
                            this.frame = (byte) 0;
                            this.lastBlink = System.currentTimeMillis();
                            this.blinkDelay = (long) randomBlinkDelay();
                            this.state = (byte) 0;
                            break;
                        }
                        this.frame = (byte) (this.frame + 1);
                        break;
                }
                g.drawImage(this.mouth, getX() + xOffset(this.variant), (getTop() + yOffset(this.variant)) - 6, 20);
                return;
            }
            // Mirrored drawing
            switch (this.state) {
                case (byte) 0:
                    // The anchor is worked out by hand here: x moves left by half the image width
                    // and y up by its height, giving the top-left corner passed to
                    // textBundle.draw.
                    GameCanvas.textBundle.draw(g, this.eyesOpen, getDrawX() - (this.eyesOpen.getWidth() >> 1), (getBottom() - 6) - this.eyesOpen.getHeight(), 1);
                    if (System.currentTimeMillis() - this.lastBlink > this.blinkDelay) {
                        this.state = (byte) 1;
                        break;
                    }
                    break;
                case (byte) 1:
                    // The closed-eye image is placed using the open-eye image's size, so both are
                    // expected to match.
                    GameCanvas.textBundle.draw(g, this.eyesClosed, getDrawX() - (this.eyesOpen.getWidth() >> 1), (getBottom() - 6) - this.eyesOpen.getHeight(), 1);
                    if (this.frame >= (byte) 2) {
                        this.frame = (byte) 0;
                        this.lastBlink = System.currentTimeMillis();
                        this.blinkDelay = (long) randomBlinkDelay();
                        this.state = (byte) 0;
                        break;
                    }
                    this.frame = (byte) (this.frame + 1);
                    break;
            }
            // The mouth offset is measured from getLeft() and reversed; getLeft() 100, xOffset -20
            // and mouth width 30 give x 90.
            GameCanvas.textBundle.draw(g, this.mouth, (getLeft() - xOffset(this.variant)) - this.mouth.getWidth(), (getTop() + yOffset(this.variant)) - 6, 1);
        }
    }

    /**
     * Only a change of the flag releases the images and loads the other set.
     */
    public void setGray(boolean isGray) {
        if (this.gray == isGray) {
            return;
        }
        this.gray = isGray;
        super.releaseResources();
        if (this.gray) {
            this.eyesOpen = loadBitmap("gray_face0.png", 17);
            this.eyesClosed = loadBitmap("gray_face1.png", 17);
            // File names follow the constructors' pattern, so the current variant is kept across
            // the swap; the blink state is not reset.
            this.mouth = loadBitmap("gray_" + this.variant + ".png", 17);
            return;
        }
        this.eyesOpen = loadBitmap("face0.png", 17);
        this.eyesClosed = loadBitmap("face1.png", 17);
        this.mouth = loadBitmap(this.variant + ".png", 17);
    }
}
