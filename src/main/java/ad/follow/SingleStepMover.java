/*
 * Acts only at construction, on the first object in the list. It sets that object as the target
 * entity, replans toward its cell, and through tryInteract performs an item action when the owner
 * is adjacent. Its MoveHandler callbacks do nothing.
 */
package ad.follow;

import sprite2.Renderable;

import java.io.IOException;
import java.util.Vector;

public class SingleStepMover implements MoveHandler {
    private FollowController screen;
    private int targetY;
    private int targetX;
    private Vector steps;

    public SingleStepMover(Vector vector, FollowController screen, int y, int x) {
        this.screen = screen;
        this.targetY = y;
        this.targetX = x;
        this.steps = vector;
        start();
    }

    private void tryInteract(Renderable obj) {
        // Acts only when three conditions hold: no path exists or the path has length 2, the
        // object kind is one of those listed, and the owner is exactly one tile (Manhattan) from
        // the target. The path is cleared before steering.
        if (this.screen.getPath() == null || (this.screen.getPath() != null && this.screen.getPath().length == 2)) {
            switch (obj.getKind()) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 15:
            case 16:
                if (Math.abs(this.screen.getOwner().tileX - this.targetX) + Math.abs(this.screen.getOwner().tileY - this.targetY) == 1) {
                    try {
                        this.screen.clearPath();
                        this.screen.steerToward(this.targetY, this.targetX);
                        this.screen.sendItemAction();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void start() {
        // The list must be non-empty, since elementAt(0) throws otherwise.
        Renderable obj = (Renderable) this.steps.elementAt(0);
        this.screen.setTargetPosition(this.targetY, this.targetX);
        this.screen.setTargetEntity(obj);
        this.screen.replanPath();
        tryInteract(obj);
    }

    @Override
    public void setDirection(byte dir) {
    }

    @Override
    public void onPress(int x, int y) {
    }

    @Override
    public void onDrag(int x, int y) {
    }

    @Override
    public void tick() {
    }
}
