/*
 * Grows a short burst of copies of a battle actor outward from its position and then pulls them
 * back in. Four PlantBranch objects share this instance's package-level fields: the offset table,
 * base position, growth hold time and the activeBranches counter. advanceFrame waits delay frames,
 * then calls grow on every branch each frame. Each branch raises activeBranches once it has
 * retracted, and the plant is finished when all four have. draw takes the actor's position on the
 * first call and redraws the actor once per visible branch.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.battle2.BattleActor;
import platform.ui.graphics.Graphics;

public class Plant implements Entity, Updatable, Renderable {
    private byte state;
    private byte timer;
    byte activeBranches;
    private boolean finished;
    byte[][] branchOffsets;
    private boolean positionCaptured;
    BattleActor source;
    private int delay;
    int growth;
    int baseX;
    int baseY;
    byte branchCount;
    private PlantBranch[] branches;

    public Plant(BattleActor actor, int delay, int growth) {
        // Row i is the offset for branch index i: row 0 is the actor's own spot, and each further
        // row steps 7 across and 4 down.
        this.branchOffsets = new byte[][]{new byte[2], new byte[]{(byte) 7, (byte) 4}, new byte[]{(byte) 14, (byte) 8}, new byte[]{(byte) 21, (byte) 12}};
        this.positionCaptured = false;
        this.source = actor;
        this.delay = delay;
        this.growth = growth;
        // For side 0 both components are negated, so row {7, 4} becomes {-7, -4} and the branches
        // spread the other way. The table is created new for each instance, so this never affects
        // another plant.
        if (actor.getSide() == (byte) 0) {
            for (int i = 0; i < this.branchOffsets.length; i++) {
                byte[] bArr = this.branchOffsets[i];
                bArr[0] = (byte) (bArr[0] * -1);
                bArr = this.branchOffsets[i];
                bArr[1] = (byte) (bArr[1] * -1);
            }
        }
        this.baseX = actor.getX();
        this.baseY = actor.getY();
        this.branchCount = (byte) 4;
        this.branches = new PlantBranch[this.branchCount];
        for (int j = 0; j < this.branchCount; j++) {
            // Branch j gets startDelay j. Because a branch starts once its timer is at least
            // startDelay, branches 0 and 1 both start on the first grow, branch 2 on the second
            // and branch 3 on the third.
            this.branches[j] = new PlantBranch(this, (byte) j);
        }
    }

    @Override
    public void setAlpha(byte value) {
    }

    @Override
    public void setScale(int val) {
    }

    @Override
    public void draw(Graphics g, int cameraX, int cameraY) {
        // The base position is taken again on the first draw, so a move of the actor after
        // construction is picked up once and then held.
        if (!this.positionCaptured) {
            this.baseX = this.source.getX();
            this.baseY = this.source.getY();
            this.positionCaptured = true;
        }
        // Drawing in reverse puts branch 0 on top.
        for (int i = this.branchCount - 1; i >= 0; i--) {
            this.branches[i].draw(g, cameraX, cameraY);
        }
    }

    @Override
    public int getCenterX() {
        return 0;
    }

    @Override
    public void setMode(byte value) {
    }

    @Override
    public void setDepthOffset(int value) {
    }

    @Override
    public int getCenterY() {
        return 0;
    }

    @Override
    public void setKind(byte value) {
    }

    @Override
    public void setLayer(int layer) {
    }

    @Override
    public byte getPhase() {
        return (byte) 0;
    }

    @Override
    public void setFlags(byte value) {
    }

    @Override
    public void setOffsetX(int val) {
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setX(int val) {
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int val) {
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
        int i = 0;
        switch (this.state) {
            case (byte) 0:
                this.timer++;
                // On the frame the delay runs out, the first grow happens in the same call, and
                // the switch to state 1 keeps every later frame growing.
                if (this.timer >= this.delay) {
                    this.state = (byte) 1;
                    while (i < this.branchCount) {
                        this.branches[i].grow();
                        i++;
                    }
                    if (this.activeBranches >= this.branchCount) {
                        this.finished = true;
                    }
                }
                break;
            case (byte) 1:
                while (i < this.branchCount) {
                    this.branches[i].grow();
                    i++;
                }
                if (this.activeBranches >= this.branchCount) {
                    this.finished = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getBottomY() {
        // Unlike the drawn position, this depth value follows the actor's current position.
        return this.source.getY() + this.source.getHeight();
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
        return (byte) 0;
    }
}
