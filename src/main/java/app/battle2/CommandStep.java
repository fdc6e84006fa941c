/*
 * Performs one camera or actor adjustment when played; which one depends on the constructor that
 * built it. The actor-only constructor sets mode 2, whose play points the camera at the actor. The
 * two renderable-only constructors set mode 0, for which play takes neither branch. The
 * six-argument constructor sets mode 1: it applies range as the actor's speed at once, and play
 * then applies the same value as the actor's range.
 */
package app.battle2;

import game2.Camera;
import game2.FixedAnchor;
import game2.Renderable;
import java.util.Vector;

public class CommandStep
extends BaseEffect {
    /**
     * Defaults to 15; the three-argument renderable constructor replaces it with 6, and the other
     * renderable constructors with their argument.
     */
    private int duration = 15;
    private Camera camera;
    private BattleActor actor;
    private byte mode;
    private Renderable renderable;
    private FixedAnchor anchor;
    private int range;

    public CommandStep(Vector queue, Camera camera, BattleActor battleActor) {
        super(queue);
        this.camera = camera;
        this.actor = battleActor;
        this.mode = 2;
    }

    public CommandStep(Vector queue, Camera camera, Renderable renderable) {
        super(queue);
        this.camera = camera;
        this.renderable = renderable;
        this.duration = 6;
        this.anchor = new FixedAnchor();
        this.mode = 0;
    }

    public CommandStep(Vector queue, Camera camera, Renderable renderable, int duration) {
        super(queue);
        this.camera = camera;
        this.renderable = renderable;
        this.duration = duration;
        this.anchor = new FixedAnchor();
        this.mode = 0;
    }

    public CommandStep(Vector queue, Camera camera, Renderable renderable, int duration, BattleActor battleActor, int range) {
        super(queue);
        this.camera = camera;
        this.renderable = renderable;
        this.duration = duration;
        this.actor = battleActor;
        this.range = range;
        this.anchor = new FixedAnchor();
        battleActor.setSpeed(range);
        this.mode = 1;
    }

    @Override
    void play() {
        if (this.mode == 1) {
            this.actor.setRange(this.range);
        } else if (this.mode == 2) {
            // The actor is cast to Renderable, so it must implement that interface or this throws
            // ClassCastException.
            this.camera.target = (Renderable)this.actor;
        }
    }
}
