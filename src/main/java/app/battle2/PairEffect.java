/*
 * Plays the same action for two actors: both SingleActionSteps are built up front with the same
 * archive and value, and play appends the first actor's step and then the partner's to the queue.
 */
package app.battle2;

import app.graphics.FrameArchive;
import java.util.Vector;

public class PairEffect
extends BaseEffect {
    private SingleActionStep actionA;
    private SingleActionStep actionB;

    public PairEffect(Vector queue, Vector actors, Vector sprites, BattleActor actor, BattleActor partner, FrameArchive archive, int value) {
        super(queue);
        this.actionA = new SingleActionStep(this.queue, actors, sprites, actor, archive, value);
        this.actionB = new SingleActionStep(this.queue, actors, sprites, partner, archive, value);
    }

    @Override
    void play() {
        this.queue.addElement(this.actionA);
        this.queue.addElement(this.actionB);
    }
}
