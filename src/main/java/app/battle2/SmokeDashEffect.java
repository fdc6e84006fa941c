/*
 * Dashes an actor to a target point, with a smoke emitter anchored at a side-dependent point on
 * the actor. The constructor picks the offset and speed by side and applies the speed to the
 * actor. play aims the emitter along the line between the target and the actor's offset point,
 * shows it, and arranges to hide it once the actor reaches the target. It then sets the actor's
 * range to the same speed and moves the actor there using level.
 */
package app.battle2;

import game.effect.SmokeEmitter;
import geometry.Trig;
import app.graphics.FrameArchive;
import java.util.Vector;

public class SmokeDashEffect
extends BaseEffect {
    private Vector listA;
    private Vector listB;
    private BattleActor actor;
    private int level;
    private int targetX;
    private int targetY;
    private int offsetX;
    private int offsetY;
    private int speed;
    private SmokeEmitter emitter;

    public SmokeDashEffect(Vector queue, Vector listA, Vector listB, BattleActor actor, FrameArchive archive, int level, int targetX, int targetY) {
        super(queue);
        this.listA = listA;
        this.listB = listB;
        this.actor = actor;
        this.level = level;
        this.targetX = targetX;
        this.targetY = targetY;
        if (actor.getSide() == 0) {
            this.offsetX = 16;
            this.offsetY = 38;
            this.speed = 18;
        } else if (actor.getSide() == 1) {
            this.offsetX = -10;
            this.offsetY = 30;
            this.speed = 13;
        }
        this.emitter = new SmokeEmitter(archive, actor, this.offsetX, this.offsetY);
        actor.setSpeed(this.speed);
    }

    @Override
    void play() {
        // The target coordinates come first and the actor's point second; for example, a side 0
        // actor at (50, 60) is measured from (66, 98).
        int angle = Trig.angleBetween(this.targetX, this.targetY, this.actor.getX() + this.offsetX, this.actor.getY() + this.offsetY);
        this.place(this.emitter, this.offsetX + this.actor.getX(), this.offsetY + this.actor.getY(), angle, 2);
        this.show(this.listB, this.listA, this.emitter);
        this.hideOnArrival(this.listB, this.listA, this.emitter, this.actor, this.targetX, this.targetY);
        this.actor.setRange(this.speed);
        this.moveTo(this.queue, this.actor, this.targetX, this.targetY, this.level);
    }
}
