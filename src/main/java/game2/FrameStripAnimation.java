/*
 * Plays a horizontal strip of four equal frames, clipping to one square frame per draw.
 */
package game2;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class FrameStripAnimation {
    private Image image;
    private byte frameIndex;
    private byte frameTimer;
    private byte frameCount;
    private int frameWidth;

    public FrameStripAnimation(Image image) {
        this.image = image;
        // A frame is a quarter of the image width, and the clip also uses that width as its
        // height.
        frameWidth = (image.getWidth() / 4) ;
        frameCount = 4;
    }

    /**
     * Moves to the next frame on every second call, wrapping from 3 back to 0.
     */
    private void advanceFrame() {
        if (frameTimer < 1) {
            frameTimer++;
        } else {
            frameTimer = 0;
            if (frameIndex < frameCount - 1) {
                frameIndex++;
            } else if (frameIndex >= frameCount - 1) {
                frameIndex = 0;
            }
        }
    }

    public void draw(Graphics g, int x, int y) {
        g.setClip(x, y, frameWidth, frameWidth);
        g.drawImage(this.image, x - (frameWidth * frameIndex), y, 20);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        advanceFrame();
    }
}
