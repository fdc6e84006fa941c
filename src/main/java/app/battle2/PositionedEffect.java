/*
 * Shows a Mirror effect beside an actor, at a side-dependent offset from the actor's centre. The
 * constructor creates the Mirror at the actor's position at build time. play recomputes the offset
 * from the actor's current size and position and sets the layer from y plus height. It then shows
 * the effect there, sets kind 1 and schedules its removal.
 */
package app.battle2;

import game.effect.Entity;
import game.effect.Mirror;
import app.graphics.FrameArchive;
import java.util.Vector;

public class PositionedEffect
extends BaseEffect {
    private Vector effectList;
    private BattleActor actor;
    private Entity effect;

    public PositionedEffect(Vector queue, Vector effectList, BattleActor actor, FrameArchive archive, byte variant) {
        super(queue);
        this.effectList = effectList;
        this.actor = actor;
        if (actor.getSide() == 0) {
            this.effect = new Mirror(archive, (byte)0, actor.getX() + (actor.getWidth() >> 1) + 5, actor.getY() + (actor.getHeight() >> 1) - 13, variant);
        } else if (actor.getSide() == 1) {
            this.effect = new Mirror(archive, (byte)1, actor.getX() + (actor.getWidth() >> 1) - 24, actor.getY() + (actor.getHeight() >> 1) - 30, variant);
        }
    }

    @Override
    void play() {
        int offsetY;
        int offsetX;
        if (this.actor.getSide() == 0) {
            // Side 0 example: an actor at (100, 40), 30 wide and 50 tall, gives offsets (20, 12),
            // position (120, 52) and layer 95; side 1 with the same actor gives position (91, 35)
            // and layer 85.
            offsetX = (this.actor.getWidth() >> 1) + 5;
            offsetY = (this.actor.getHeight() >> 1) - 13;
            this.effect.setLayer(this.actor.getY() + this.actor.getHeight() + 5);
        } else if (this.actor.getSide() == 1) {
            offsetX = (this.actor.getWidth() >> 1) - 24;
            offsetY = (this.actor.getHeight() >> 1) - 30;
            this.effect.setLayer(this.actor.getY() + this.actor.getHeight() - 5);
        } else {
            offsetX = 0;
            offsetY = 0;
        }
        this.show(this.queue, this.effectList, this.effect, offsetX + this.actor.getX(), offsetY + this.actor.getY());
        this.effect.setKind((byte)1);
        this.hideWhenDone(this.queue, this.effectList, this.effect);
    }
}
