/*
 * Sprays 100 clods of soil images around a point. Phase 0 reveals them a few per call while they
 * stand still, then releases all of them at once. Phase 1 steps them until every clod has reported
 * landing through landedCount. The clods are sorted by descending y after creation, which fixes
 * both the order they appear in and their drawing order. The debuff sound is loaded in the
 * constructor and played on the first advanceFrame call; the position setters are empty, so the
 * spot is fixed by the constructor arguments.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;

public class DirtShower implements Entity, Updatable, Renderable {
    private byte phase;
    private Image[] images;
    private DirtClod[] clods;
    private int spawned;
    int landedCount;
    private int spawnPerTick;
    private int count;
    private boolean soundPlayed;
    private boolean finished;
    private int depth;
    
    public DirtShower(final FrameArchive res, final int x, final int y) {
        this.spawnPerTick = 3;
        this.count = 100;
        this.images = new Image[5];
        for (int i = 0; i < this.images.length; ++i) {
            this.images[i] = res.getImage("soil" + i + ".png");
        }
        // getBottomY returns this y; setLayer is empty, so it cannot be changed later.
        this.depth = y;
        this.clods = new DirtClod[this.count];
        for (int j = 0; j < this.clods.length; ++j) {
            // Each clod starts up to 50 above y and within 10 either side of x, with one of the
            // five soil images.
            final int startY = MathUtil.randomInRange(y - 50, y);
            this.clods[j] = new DirtClod(this, this.images[MathUtil.randomInRange(0, 4)], MathUtil.randomInRange(x - 10, x + 10), startY);
        }
        // order clods by descending y
        for (int k = 0; k < this.count; ++k) {
            for (int l = this.count - 1; l > k; --l) {
                if (this.clods[l].y > this.clods[k].y) {
                    final DirtClod temp = this.clods[l];
                    this.clods[l] = this.clods[k];
                    this.clods[k] = temp;
                }
            }
        }
        SoundManager.load("/res/music/debuff.wav", "debuff");
    }
    
    @Override
    public void setAlpha(final byte mode) {
    }
    
    @Override
    public void setScale(final int scale) {
    }
    
    @Override
    public void draw(final Graphics g, final int cameraX, final int cameraY) {
        for (int i = 0; i < this.count; ++i) {
            this.clods[i].draw(g, cameraX, cameraY);
        }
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
    public void setLayer(final int layer) {
    }
    
    @Override
    public byte getPhase() {
        return 0;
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
        switch (this.phase) {
            case 0: {
                this.playDebuffSound();
                // At three per call, 33 calls reveal 99 clods. The 34th call reveals the last one,
                // and its next loop pass switches every clod to falling and moves to phase 1.
                for (int i = 0; i < this.spawnPerTick; ++i) {
                    if (this.spawned < this.count) {
                        this.clods[this.spawned].state = 1;
                        ++this.spawned;
                    }
                    else {
                        for (int j = 0; j < this.count; ++j) {
                            this.clods[j].state = 2;
                        }
                        this.phase = 1;
                        // This break leaves only the inner for loop; the switch ends at the break
                        // below it.
                        break;
                    }
                }
                break;
            }
            case 1: {
                for (int i = 0; i < this.count; ++i) {
                    this.clods[i].step();
                }
                // Clods land after 12 to 15 steps, so phase 1 ends within 15 calls and finished is
                // set on the call the last one lands.
                if (this.landedCount >= this.count) {
                    this.finished = true;
                    break;
                }
                break;
            }
            default: {}
        }
    }
    
    public void playDebuffSound() {
        // The flag makes the sound play once, although phase 0 calls this on every call.
        if (!this.soundPlayed) {
            this.soundPlayed = true;
            SoundManager.play("debuff", 1);
        }
    }
    
    @Override
    public int getBottomY() {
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
