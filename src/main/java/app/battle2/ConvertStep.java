/*
 * Moves the camera's focus smoothly to a given renderable when played. The only constructor sets
 * mode 0 with a fresh FixedAnchor and the chosen duration.
 */
package app.battle2;

import game2.Camera;
import game2.FixedAnchor;
import game2.Renderable;
import game.command.SetFieldAction;
import app.motion.SeekPointMotion;
import java.util.Vector;

public class ConvertStep
extends BaseEffect {
    private BattleActor actor;
    private int range;
    private int duration = 15;
    private Camera camera;
    private Renderable renderable;
    private FixedAnchor anchor;
    private byte mode;

    public ConvertStep(Vector queue, Camera camera, Renderable renderable, int duration) {
        super(queue);
        this.camera = camera;
        this.renderable = renderable;
        this.duration = duration;
        this.anchor = new FixedAnchor();
        this.mode = 0;
    }

    @Override
    void play() {
        if (this.mode == 1) {
            this.actor.setRange(this.range);
        }
        // Pin the camera to its current centre, then glide it to the new target.
        this.anchor.posX = this.camera.target.getCenterX();
        this.anchor.posY = this.camera.target.getCenterY();
        this.camera.target = this.anchor;
        // The action wraps the camera and the destination, and the motion carries it along with
        // the anchor, destination and duration. The camera's target must be non-null before play,
        // because its centre is read first.
        SetFieldAction setFieldAction = new SetFieldAction(this.camera, this.renderable);
        SeekPointMotion seekPointMotion = new SeekPointMotion(this.queue, setFieldAction, this.anchor, this.renderable, this.duration);
        this.queue.addElement(seekPointMotion);
    }
}
