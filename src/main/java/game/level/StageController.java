/*
 * Pairs one StageActor with a screen position. tick advances its animation, and draw and
 * drawHighlighted render it at the stored x and y. setMaxLoops, reset, isFinished and getType pass
 * straight through to the actor.
 */
package game.level;

import platform.ui.graphics.Graphics;

public class StageController {
    private StageActor actor;
    public int x;
    public int y;
    public boolean active;

    public StageController(StageActor actor) {
        this.actor = actor;
    }

    public void tick() {
        actor.tickAnimation();
    }

    public void setMaxLoops(int loops) {
        actor.setMaxLoops(loops);
    }

    /**
     * Takes effect on the next draw call, since x and y are only read there.
     */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void draw(Graphics g) {
        actor.draw(g, x, y);
    }

    public void drawHighlighted(Graphics g) {
        actor.drawHighlighted(g, x, y);
    }

    public boolean isFinished() {
        return actor.isFinished();
    }

    public void reset() {
        actor.reset();
    }

    public byte getType() {
        return actor.getType();
    }
}
