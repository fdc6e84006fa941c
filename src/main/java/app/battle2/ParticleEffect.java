/*
 * Shows a particle burst attached to an actor. The Burst is built once; play resets it, adds it to
 * both the effect list and the queue, and then registers its removal with hideWhenDone.
 */
package app.battle2;

import game.effect.Burst;
import app.graphics.FrameArchive;
import java.util.Vector;

public class ParticleEffect
extends BaseEffect {
    private Vector effectList;
    private Burst burst;

    public ParticleEffect(Vector queue, Vector sprites, Vector effectList, BattleActor actor, FrameArchive archive) {
        super(queue);
        this.effectList = effectList;
        this.burst = new Burst(archive, sprites, effectList, actor, 100, 100, 100);
    }

    @Override
    void play() {
        this.burst.reset();
        this.effectList.addElement(this.burst);
        this.queue.addElement(this.burst);
        this.hideWhenDone(this.queue, this.effectList, this.burst);
    }
}
