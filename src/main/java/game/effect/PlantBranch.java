/*
 * One branch of a Plant, moving through five phases on each grow call. It waits startDelay calls,
 * then steps its index outward one row per call up to the last row of the owner's offset table. It
 * holds there for owner.growth calls, then steps back to row 0 and adds one to the owner's
 * activeBranches. After that it stops drawing.
 */
package game.effect;

import platform.ui.graphics.Graphics;

class PlantBranch {
    private byte timer;
    private byte index;
    private byte phase;
    final Plant owner;
    private byte startDelay;

    PlantBranch(Plant owner, byte startDelay) {
        this.owner = owner;
        this.startDelay = startDelay;
    }

    final void grow() {
        switch (this.phase) {
            case (byte) 0:
                this.timer++;
                // The timer is cleared here so that phase 2 counts its hold time from zero.
                if (this.timer >= this.startDelay) {
                    this.timer = (byte) 0;
                    this.phase = (byte) 1;
                    advanceIndex();
                }
                break;
            case (byte) 1:
                advanceIndex();
                break;
            case (byte) 2:
                this.timer++;
                if (this.timer >= this.owner.growth) {
                    this.phase = (byte) 3;
                }
                break;
            case (byte) 3:
                // Example: from index 3 it goes 2, 1, 0, then -1, which is clamped back to 0. So
                // retracting takes four calls, and the owner is counted only once, as the phase
                // moves to 4.
                this.index--;
                if (this.index < (byte) 0) {
                    this.index = (byte) 0;
                    Plant plant = this.owner;
                    plant.activeBranches = (byte) (plant.activeBranches + 1);
                    this.phase = (byte) 4;
                }
                break;
            default:
                break;
        }
    }

    final void draw(Graphics g, int cameraX, int cameraY) {
        if (this.phase < (byte) 4) {
            // The index picks the row of the owner's offset table that is added to the captured
            // base position before the actor is drawn there.
            this.owner.source.setAlpha(this.owner.baseX + this.owner.branchOffsets[this.index][0]);
            this.owner.source.setDirection(this.owner.baseY + this.owner.branchOffsets[this.index][1]);
            this.owner.source.draw(g, cameraX, cameraY);
        }
    }

    private void advanceIndex() {
        this.index = (byte) (this.index + 1);
        // Example with branchCount 4: the index goes 1, 2, 3, then 4, which is clamped to 3 and
        // begins the hold. The index therefore never leaves the table's range.
        if (this.index >= this.owner.branchCount) {
            this.index = (byte) (this.owner.branchCount - 1);
            this.phase = (byte) 2;
        }
    }
}
