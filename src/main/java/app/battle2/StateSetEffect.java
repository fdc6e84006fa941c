/*
 * Sets the actor's speed at once on construction and its range to the same number when played. It
 * then appends to the queue a DelayTask that carries the stored delay value.
 */
package app.battle2;

import java.util.Vector;

import app.motion.DelayTask;

public class StateSetEffect extends BaseEffect
{

    public StateSetEffect(Vector owner, BattleActor actor, int range, int delay) {
        super(owner);
        target = actor;
        state = range;
        value = delay;
        actor.setSpeed(range);
    }

    @Override
    void play() {
        target.setRange(state);
        queue.addElement(new DelayTask(queue, null, value));
    }

    private BattleActor target;
    private int state;
    private int value;
}
