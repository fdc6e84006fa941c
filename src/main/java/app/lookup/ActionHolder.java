/*
 * Pairs one ActionSprite with a screen position and forwards per-tick, drawing and lifecycle calls
 * to it. Callers set x and y, call update once per tick, and then call draw or drawOverlay, which
 * pass the held position to the sprite.
 */
package app.lookup;

import platform.ui.graphics.Graphics;

public class ActionHolder {

    private ActionSprite action;
    public int x;
    public int y;

    public ActionHolder(ActionSprite action) {
        this.action = action;
    }

    public void update() {
        action.advance();
    }

    public void setPosition(int i, int j) {
        x = i;
        y = j;
    }

    /**
     * draw applies the sprite's per-frame offsets, while drawOverlay uses drawLayers, which
     * ignores them and picks its drawing by type.
     */
    public void draw(Graphics graphics) {
        action.drawAt(graphics, x, y);
    }

    public ActionSprite getAction() {
        return action;
    }

    public void drawOverlay(Graphics graphics) {
        action.drawLayers(graphics, x, y);
    }

    public boolean isFinished() {
        return action.isFinished();
    }

    public void reset() {
        action.reset();
    }

    public byte getType() {
        return action.getType();
    }

    public void release() {
        action.releaseResources();
    }
}
