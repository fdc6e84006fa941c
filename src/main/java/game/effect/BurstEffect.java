/*
 * Draws a short burst of five moving pieces that share one three-image animation. The constructor
 * picks each piece's motion values and drawing kind from the mode. advanceFrame moves every piece,
 * steps the shared image every third call, and after the third image sends the pieces back to the
 * origin and reports done for that one call. draw places the current image at each piece, using
 * GameCanvas.textBundle for kinds 1, 4 and 5 and plain drawImage for kind 0.
 */
package game.effect;

import engine.GameCanvas;
import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class BurstEffect implements Entity, Updatable, Renderable {
    /**
     * Per-image {x, y} adjustment, added or subtracted in draw depending on the piece's kind; the
     * third row is all zero.
     */
    private byte[][] offsets;

    /**
     * An image stays while tick counts up past this value, so 2 gives three advanceFrame calls per
     * image.
     */
    private byte frameTicks;

    private BurstPiece[] pieces;

    private Image[] frames;

    private byte frame;

    private byte mode;

    private byte tick;

    private boolean done;

    private int x;

    private int y;

    public BurstEffect(FrameArchive archive, byte mode) {
        {
            this.frameTicks = ((byte) 2);

            this.offsets = new byte[][] { { 3, 8 }, { 2, 6 },
                    new byte[2] };
            // Index 1 holds bizha2.png and index 2 holds bizha1.png; frames[2] is also the
            // reference size for the flipped formulas in draw.
            this.frames = new Image[3];
            this.frames[0] = archive.getImage("bizha0.png");
            this.frames[1] = archive.getImage("bizha2.png");
            this.frames[2] = archive.getImage("bizha1.png");

            this.mode = mode;
            // Only modes 0 and 4 create pieces; in both, speedX rises by 25 per piece, giving 330
            // to 430 for mode 0 and 150 to 250 for mode 4, with 4 as speedY.
            this.pieces = new BurstPiece[5];
            if (mode == 0) {
                for (int i = 0; i < this.pieces.length; i++)
                    this.pieces[i] = new BurstPiece(this,
                            i * 25 + 330, 4);

                // Piece 0 gets kind 5 while pieces 1 to 4 keep the default kind 0.
                this.pieces[0].kind = 5;

            } else if (mode == 4) {
                for (int i = 0; i < this.pieces.length; i++) {
                    this.pieces[i] = new BurstPiece(this,
                            i * 25 + 150, 4);
                    this.pieces[i].kind = 4;

                }
                // Overrides the loop's kind 4 for piece 0 only, so mode 4 draws one kind 1 piece
                // and four kind 4 pieces.
                this.pieces[0].kind = 1;

            }

        }
    }

    @Override
    public void setAlpha(byte alpha) {
    }

    @Override
    public void setScale(int scale) {
    }

    @Override
    public void draw(Graphics g, int xOffset, int yOffset) {
        {
            // Kinds 1, 4 and 5 are mirrored variants drawn with a transform
            for (int i = 0; i < this.pieces.length; i++)
                switch (this.pieces[i].kind) {
                    case 0:
                        g.drawImage(this.frames[this.frame],
                                this.x + this.offsets[this.frame][0]
                                        + this.pieces[i].x - xOffset, this.y
                                        + this.offsets[this.frame][1]
                                        + this.pieces[i].y - yOffset, 20);
                        break;
                    // Only x uses the flipped formula: the current image's right edge lines up
                    // with that of frames[2] and the x offset is subtracted, so if frames[2] were
                    // 20 wide, the current image 14 and the offset 3, the image would start at x +
                    // 3 plus the piece's x.
                    case 1:
                        GameCanvas.textBundle.draw(g, this.frames[this.frame],
                                this.x + this.frames[2].getWidth()
                                        - this.frames[this.frame].getWidth()
                                        - this.offsets[this.frame][0]
                                        + this.pieces[i].x - xOffset, this.y
                                        + this.offsets[this.frame][1]
                                        + this.pieces[i].y - yOffset,
                                this.pieces[i].kind);
                        break;
                    // Kinds 2 and 3 and any unlisted value draw nothing for that piece.
                    case 2:
                    case 3:
                    default:
                        break;
                    // Both axes use the flipped formula, measured against the width and height of
                    // frames[2].
                    case 4:
                        GameCanvas.textBundle.draw(g, this.frames[this.frame],
                                this.x + this.frames[2].getWidth()
                                        - this.frames[this.frame].getWidth()
                                        - this.offsets[this.frame][0]
                                        + this.pieces[i].x - xOffset, this.y
                                        + this.frames[2].getHeight()
                                        - this.frames[this.frame].getHeight()
                                        - this.offsets[this.frame][1]
                                        + this.pieces[i].y - yOffset,
                                this.pieces[i].kind);
                        break;
                    // Only y uses the flipped formula; x uses the same sum as kind 0.
                    case 5:
                        GameCanvas.textBundle.draw(g, this.frames[this.frame],
                                this.x + this.offsets[this.frame][0]
                                        + this.pieces[i].x - xOffset, this.y
                                        + this.frames[2].getHeight()
                                        - this.frames[this.frame].getHeight()
                                        - this.offsets[this.frame][1]
                                        + this.pieces[i].y - yOffset,
                                this.pieces[i].kind);
                }
        }

    }

    @Override
    public int getCenterX() {
        return 0;
    }

    @Override
    public void setMode(byte mode) {
    }

    @Override
    public void setDepthOffset(int depthOffset) {
    }

    @Override
    public int getCenterY() {
        return 0;
    }

    @Override
    public void setKind(byte kind) {
    }

    @Override
    public void setLayer(int layer) {
    }

    @Override
    public byte getPhase() {
        return 0;
    }

    @Override
    public void setFlags(byte flags) {
    }

    @Override
    public void setOffsetX(int offsetX) {
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setX(int xPos) {
        this.x = xPos;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int yPos) {
        this.y = yPos;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public void advanceFrame() {

        {
            // Pieces move on every call, even when the image does not change.
            for (int i = 0; i < this.pieces.length; i++)
                this.pieces[i].update();

            this.tick = ((byte) (this.tick + 1));
            // tick runs 1, 2, 3, and reaching 3 resets it and shows the next image, so images 0, 1
            // and 2 each last three calls and frame reaches 3 on the ninth call.
            if (this.tick > this.frameTicks) {
                this.tick = 0;
                this.frame = ((byte) (this.frame + 1));

            }
            // After the last frame the pieces return to the origin and the cycle restarts
            if (this.frame >= this.frames.length) {
                for (int i = 0; i < this.pieces.length; i++) {
                    this.pieces[i].x = 0;
                    this.pieces[i].y = 0;

                }
                this.frame = 0;
                this.done = true;
                return;

            }
            // Cleared on every call that does not wrap, so isDone is true for one call out of each
            // nine.
            this.done = false;

        }

    }

    @Override
    public int getBottomY() {
        return 0;
    }

    @Override
    public boolean isDone() {
        return this.done;
    }

    @Override
    public void reset() {
        for (int i = 0; i < this.pieces.length; i++)
            this.pieces[i].reset();

    }

    @Override
    public byte getKind() {
        return 0;
    }
}
