/*
 * Runs one to three fire units, each with a fire sprite and a halo sprite, started one after
 * another. The constructor scatters the units within seven pixels of the given point and staggers
 * their start delays. advanceFrame updates every unit, and draw renders them in array order. The
 * skill counts as done once the last unit, which has the longest delay, reaches its finished
 * state.
 */
package game.effect;

import app.graphics.FrameArchive;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;
import platform.ui.graphics.Graphics;

public class FireSkill implements Entity, Updatable, Renderable {
   private int unitCount;

    private FireUnit[] units;
   /**
    * Passed to every unit's fire AnimatedSprite, so all units share these arrays; it has three
    * rows and haloTable four, the same counts FireUnit passes with them.
    */
   byte[][] fireTable = {
            new byte[2],
            {-8, -4},
            {-7, -5},
    };
   byte[][] haloTable = {
            new byte[2],
            {-6, -6},
            {-10, -11},
            {-11, -11}
    };
    public FireSkill(FrameArchive archive, byte type, byte count, int x, int y) {
        // Counts other than 1, 2 or 3 leave unitCount at zero, which gives no units and an effect
        // that reports done at once.
        switch (count) {
            case 1:
                this.unitCount = 1;
                break;
            case 2:
                this.unitCount = 2;
                break;
            case 3:
                this.unitCount = 3;
        }

        this.units = new FireUnit[this.unitCount];

        for(int i = 0; i < this.unitCount; ++i) {
            // each unit starts 7 ticks after the previous one, slightly scattered around (x, y)
            this.units[i] = new FireUnit(this, archive, x + MathUtil.randomInRange(-7, 7), y + MathUtil.randomInRange(-7, 7), i * 7);
            // Type 1 gives halo speed 1 to units at even indices, and type 0 gives it to those at
            // odd indices; any other type leaves every halo at its default.
            if (i % 2 == 0) {
                if (type == 1) {
                    this.units[i].setHaloSpeed((byte)1);
                }
            } else if (type == 0) {
                this.units[i].setHaloSpeed((byte)1);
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
    public void draw(Graphics g, int x, int y) {
        for(int i = 0; i < this.unitCount; ++i) {
            this.units[i].render(g, x, y);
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
    public void setX(int x) {
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int y) {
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
        for(int i = 0; i < this.unitCount; ++i) {
            this.units[i].update();
        }

    }

    @Override
    public int getBottomY() {
        return 0;
    }

    @Override
    public boolean isDone() {
        // Only the last unit is checked; the zero test keeps an empty skill from indexing
        // units[-1].
        return this.unitCount == 0 || this.units[this.unitCount - 1].state == 3;
    }

    @Override
    public void reset() {
    }

    @Override
    public byte getKind() {
        return 0;
    }
}
