/*
 * Fading image banner with a white line below it, run as a Layer. onTick moves through fade-in,
 * hold and fade-out, and paint draws both images at the current alpha. isVisible reports true once
 * the fade-out has finished, and TeamScreen.onTick uses that to release and remove the banner.
 */
package app.team;

import app.ui.listener.Layer;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public class TitleBanner extends BaseView implements Layer {
    private int alpha;
    private Image line;

    private int phase;
    private int holdTicks;
    private boolean finished;
    private Image image;

    public TitleBanner(int imageId, int x, int y, int anchor) {
        this.alpha = 10;
        this.setBounds(x, y, 400, 100, anchor);
        this.image = this.loadBitmap(String.valueOf(imageId) + ".png", 15);
        this.line = this.loadBitmap("white_line.png", 15);
    }

    @Override
    public void paint(Graphics g) {
        if (this.image != null) {
            // Alpha is set back to 255 afterwards so that later drawing is not faded.
            g.setAlpha(this.alpha);
            g.drawImage(this.image, this.getDrawX(), this.getBottom() - 6,
                    33);
            g.drawImage(this.line, this.getDrawX(), this.getBottom(), 33);
            g.setAlpha(255);
        }

    }

    // Fades in, holds for 20 ticks, then fades out and finishes.
    @Override
    public void onTick() {
        switch (this.phase) {
            case 0:
                this.alpha += 10;
                // Starting from 10 in steps of 10, alpha passes 255 on the 25th tick (260) and is
                // clamped.
                if (this.alpha > 255) {
                    this.alpha = 255;
                    this.phase = 1;
                }
                break;
            case 1:
                ++this.holdTicks;
                // holdTicks reaches 21 on the 21st tick of this phase, and that tick starts the
                // fade-out.
                if (this.holdTicks > 20) {
                    this.phase = 2;
                }
                break;
            case 2:
                this.alpha -= 10;
                // From 255, 25 steps reach 5, which is under 10, so alpha snaps to 0.
                if (this.alpha < 10) {
                    this.alpha = 0;
                    this.finished = true;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean isVisible() {
        return this.finished;
    }
}
