/*
 * Builds an ice block from 49 shards that fly in from around a point, drops the finished block to
 * a given height and shatters it. reset must run before advanceFrame: it places each shard at a
 * random start, assigns it a slot in a 7 by 7 diamond grid and shuffles the array. Because reset
 * reads centerX and centerY, setX and setY come first. advanceFrame then moves through gathering,
 * falling and shattering. It uses finishedCount, which the shards increment, to know when all of
 * them have finished a stage.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class IceEffect implements Entity, Updatable, Renderable {
    private IceParticle[] particles;
    private int columns;
    private int rows;
    private int centerX;
    private int centerY;
    private Image[] frames;
    private byte phase;
    private byte spawnIndex;
    private byte perFrame;
    private int speed = 1;
    /**
     * Package-visible so each IceParticle can increment it; it is cleared when the fall starts so
     * that the shatter can be counted again.
     */
    int finishedCount;
    private int range;
    private boolean finished;
    public IceEffect(FrameArchive archive,byte type,int range) {

        this.range = range;
        this.columns = 7;
        this.rows = 7;
        this.perFrame = 3;
        this.frames = new Image[5];

        for(int i = 0; i < this.frames.length; ++i) {
            this.frames[i] = archive.getImage("ice" + i + ".png");
        }

        // The 49 slots match columns times rows, 7 by 7.
        this.particles = new IceParticle[49];

        for(int i = 0; i < this.particles.length; ++i) {
            this.particles[i] = new IceParticle(this, this.frames[MathUtil.randomInRange(0, 4)]);
        }
        SoundManager.load("/res/music/ice.wav","ice");
        SoundManager.load("/res/music/baoji.wav","baoji");

    }

    @Override
    public void setAlpha(byte alpha) {
    }

    @Override
    public void setScale(int scale) {
    }

    @Override
    public void draw(Graphics g, int x, int y) {
        int length = this.particles.length;
        for(int i = 0; i < length; ++i) {
            this.particles[i].render(g, x, y);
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
    public void setDepthOffset(int offset) {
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
        return this.phase;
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
    public void setX(int x) {
        this.centerX = x;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int y) {
        this.centerY = y;
    }

    @Override
    public int getX() {
        return this.centerX;
    }

    @Override
    public int getY() {
        return this.centerY;
    }

    @Override
    public void advanceFrame() {

        int length = this.particles.length;
        // 0: particles gather, 1: block falls with doubling speed, 2: shatter, 3: done
        switch (this.phase) {
            case 0:
                SoundManager.play("ice",1);
                for(int i = 0; i < length; ++i) {
                    this.particles[i].update();
                }

                // Up to perFrame shards, three, are released per frame in array order; once all
                // are released, the loop waits until every shard has reached its slot.
                for(int i = 0; i < this.perFrame; ++i) {
                    if (this.spawnIndex < length) {
                        this.particles[this.spawnIndex].stage = 1;
                        ++this.spawnIndex;
                    } else if (this.finishedCount >= length) {
                        this.finishedCount = 0;
                        this.phase = 1;
                        break;
                    }
                }
                break;
            case 1:
                // Speed doubles after each step: 1, 2, 4, 8 and so on. E.g. with centerY 0 and
                // range 20 the block passes 1, 3, 7 and 15; speed 16 would overshoot, so block and
                // shards move by the remaining 5 and centerY ends at exactly 20.
                if (this.centerY + this.speed < this.range) {
                    this.centerY += this.speed;

                    for(int i = 0; i < length; ++i) {
                        IceParticle particle = this.particles[i];
                        particle.y += this.speed;
                    }

                    this.speed *= 2;
                } else {
                    int remaining = this.range - this.centerY;
                    this.centerY = this.range;

                    for(int i = 0; i < length; ++i) {
                        IceParticle particle = this.particles[i];
                        particle.y += remaining;
                        // Stage 3 starts each shard's burst, using the negative step it stored on
                        // reaching its slot.
                        this.particles[i].stage = 3;
                    }

                    this.phase = 2;
                    SoundManager.play("baoji",1);
                }
                break;
            case 2:
                for(int i = 0; i < length; ++i) {
                    this.particles[i].update();
                }

                if (this.finishedCount >= length) {
                    this.phase = 3;
                    this.finished = true;
                }
                break;
        }

    }

    @Override
    public int getBottomY() {
        return 0;
    }

    @Override
    public boolean isDone() {
        return this.finished;
    }

    @Override
    public void reset() {
        this.phase = 0;
        this.spawnIndex = 0;
        this.finishedCount = 0;
        this.speed = 1;
        this.finished = false;
        // The grid's top edge sits half of columns times 4, which is 14 pixels, above centerY.
        int top = this.centerY - (this.columns * 4 >> 1);
        int n=0;
        for(int col = 0; col < this.columns; ++col) {
            for(int row =0;row<this.rows;row++) {
                IceParticle particle=particles[n];
                int angle = MathUtil.randomInRange(0, 360);
                int triDistance = MathUtil.randomInRange(40, 80);
                // The start point lies 40 to 80 pixels from (centerX, top) in a random direction.
                particle.x = this.centerX - Trig.cosScaled(angle, triDistance) ;
                particle.y = top - Trig.sinScaled(angle, triDistance);
                particle.step = 0;
                particle.stage = 0;
                particle.drift = (byte) MathUtil.randomInRange(0, 2);
                if (MathUtil.randomInRange(0, 1) == 0) {
                    particle.drift = (byte)(particle.drift * -1);
                }

                // Each column step moves a slot 2 left and 4 down, and each row step 2 right and 4
                // down, forming a diamond; e.g. col 0, row 6 gets (centerX + 12, top + 24).
                particle.targetX = this.centerX + row * 2 - col * 2;
                particle.targetY = col * 4 + top + row * 4;
                n++;
            }
        }

        // shuffle so the particles are released in random order
        int idx = this.particles.length - 1;
        // Each pass takes a random element from the front part not yet picked and shifts every
        // later element left one place to close the gap. It then puts the picked element in the
        // last slot. After 49 passes every shard has been picked once, so spawnIndex releases
        // shards in random order rather than grid order.
        for(int i=0;i<particles.length;i++){
            int randomIndex=MathUtil.randomInRange(0,idx-i);
            IceParticle ice=particles[randomIndex];
            for(int j=0;j<particles.length-randomIndex-1;j++){
                particles[randomIndex+j]=particles[randomIndex+j+1];
            }
            particles[idx]=ice;
        }

    }

    @Override
    public byte getKind() {
        return 0;
    }
}
