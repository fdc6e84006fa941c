/*
 * Plays a rise animation at a point: an AngelFlight spirals in, pauses and spirals on, while eight
 * tinted PetalFragment objects move down around the point. advanceState keeps state in step with
 * the angel's mode: 0 until the angel arrives and the up sound plays, 1 during its pause, 2 during
 * its second spiral, and 3 after it. The fragments are stepped and drawn only in states 1 and 2,
 * while the angel is drawn in every state. In state 3 the effect waits for risenCount to reach the
 * fragment count, then sets finished and, if a scoreSink was given, raises it by scoreBonus.
 */
package game.effect;

import app.graphics.ColorFilter;
import app.graphics.FrameArchive;
import sound.SoundManager;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game2.Renderable;
import game2.Updatable;
import app.battle2.BattleActor;

public class RiseEffect implements Entity, Updatable, Renderable {
    private byte state;
    private AngelFlight angel;
    private PetalFragment[] petals;
    private int petalCount;
    /**
     * Incremented by PetalFragment, once per fragment, when it finishes.
     */
    int risenCount;
    /**
     * The box is x - 11 to x + 11 and y - 3 to y + 20; the fragment constructors read it, so it is
     * set before they run.
     */
    int minX;
    int maxX;
    int minY;
    int maxY;
    private int depth;
    private boolean finished;
    private int scoreBonus;
    private BattleActor scoreSink;
    
    public RiseEffect(final FrameArchive res, final int x, final int y, final int red, final int green, final int blue) {
        this.minX = x - 11;
        this.maxX = x + 11;
        this.minY = y - 3;
        this.maxY = y + 20;
        final Image[] petalImages = new Image[6];
        for (int i = 0; i < petalImages.length; ++i) {
            // All six images are tinted once and shared by every fragment.
            petalImages[i] = ColorFilter.adjustChannels(res.getImage("lixing" + i + ".png"), 0, red, green, blue);
        }
        this.petalCount = 8;
        this.petals = new PetalFragment[this.petalCount];
        for (int j = 0; j < this.petalCount; ++j) {
            this.petals[j] = new PetalFragment(this, petalImages);
        }
        // The angel's spiral centres on a point 17 above y.
        this.angel = new AngelFlight(this, res, x, y - 17);
        SoundManager.load("/res/music/up.wav", "up");
    }
    
    /**
     * Matches the other constructor, but also keeps scoreSink and scoreBonus for state 3.
     */
    public RiseEffect(final FrameArchive res, final int x, final int y, final int red, final int green, final int blue, final BattleActor scoreSink, final int scoreBonus) {
        this.scoreSink = scoreSink;
        this.scoreBonus = scoreBonus;
        this.minX = x - 11;
        this.maxX = x + 11;
        this.minY = y - 3;
        this.maxY = y + 20;
        final Image[] petalImages = new Image[6];
        for (int i = 0; i < petalImages.length; ++i) {
            petalImages[i] = ColorFilter.adjustChannels(res.getImage("lixing" + i + ".png"), 0, red, green, blue);
        }
        this.petalCount = 8;
        this.petals = new PetalFragment[this.petalCount];
        for (int j = 0; j < this.petalCount; ++j) {
            this.petals[j] = new PetalFragment(this, petalImages);
        }
        this.angel = new AngelFlight(this, res, x, y - 17);
        SoundManager.load("/res/music/up.wav", "up");
        System.out.println("ooooooooooooooooooooooooooooooo");
    }
    
    @Override
    public void setAlpha(final byte mode) {
    }
    
    @Override
    public void setScale(final int scale) {
    }
    
    @Override
    public void draw(final Graphics g, final int cameraX, final int cameraY) {
        // In state 3 the fragments are no longer drawn, whatever phase they reached.
        switch (this.state) {
            case 1:
            case 2: {
                for (int i = 0; i < this.petalCount; ++i) {
                    this.petals[i].draw(g, cameraX, cameraY);
                }
                break;
            }
        }
        this.angel.draw(g, cameraX, cameraY);
    }
    
    @Override
    public int getCenterX() {
        return 0;
    }
    
    @Override
    public void setMode(final byte mode) {
    }
    
    @Override
    public void setDepthOffset(final int offset) {
    }
    
    @Override
    public int getCenterY() {
        return 0;
    }
    
    @Override
    public void setKind(final byte kind) {
    }
    
    @Override
    public void setLayer(final int depth) {
        this.depth = depth;
    }
    
    @Override
    public byte getPhase() {
        return this.state;
    }
    
    @Override
    public void setFlags(final byte flags) {
    }
    
    @Override
    public void setOffsetX(final int offsetX) {
    }
    
    @Override
    public int getWidth() {
        return 0;
    }
    
    @Override
    public void setX(final int x) {
    }
    
    @Override
    public int getHeight() {
        return 0;
    }
    
    @Override
    public void setY(final int y) {
    }
    
    @Override
    public int getX() {
        return 0;
    }
    
    @Override
    public int getY() {
        return 0;
    }
    
    @Override
    public void advanceFrame() {
        this.advanceState();
    }
    
    public void advanceState() {
        switch (this.state) {
            case 0: {
                this.angel.step();
                if (this.angel.mode == 1) {
                    SoundManager.play("up", 1);
                    this.state = 1;
                    break;
                }
                break;
            }
            // Fragments get 11 steps here (the angel's pause) and 13 in state 2 (the radius
            // dropping from 250 by 20), 24 in all. The longest fragment needs 11 waiting plus 12
            // falling, 23 steps, so each one finishes before state 3 stops stepping them.
            case 1: {
                this.angel.step();
                for (int i = 0; i < this.petalCount; ++i) {
                    this.petals[i].step();
                }
                if (this.angel.mode == 2) {
                    this.state = 2;
                    break;
                }
                break;
            }
            case 2: {
                this.angel.step();
                for (int i = 0; i < this.petalCount; ++i) {
                    this.petals[i].step();
                }
                if (this.angel.mode == 3) {
                    this.state = 3;
                    break;
                }
                break;
            }
            case 3: {
                // State stays 3, so every later call that finds the count reached runs this block
                // again.
                if (this.risenCount >= this.petalCount) {
                    this.finished = true;
                    if (null != this.scoreSink) {
                        // The new offset is the sink's current getRows value plus scoreBonus.
                        this.scoreSink.setOffset(this.scoreSink.getRows() + this.scoreBonus);
                    }
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public int getBottomY() {
        // Returns the depth given to setLayer.
        return this.depth;
    }
    
    @Override
    public boolean isDone() {
        return this.finished;
    }
    
    @Override
    public void reset() {
    }
    
    @Override
    public byte getKind() {
        return 0;
    }
}
