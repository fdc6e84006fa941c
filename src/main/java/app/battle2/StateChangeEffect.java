/*
 * When played, sets the first actor's range to the stored state. It then appends to the inherited
 * queue an OnStateTask for the second actor, carrying the stored value.
 */
package app.battle2;

import java.util.Vector;

import app.motion.OnStateTask;

public class StateChangeEffect extends BaseEffect
{

    public StateChangeEffect(Vector owner, BattleActor actor, BattleActor otherActor, int range, int otherValue) {
        super(owner);
        target = actor;
        other = otherActor;
        state = range;
        value = otherValue;
    }

    @Override
    void play() {
        target.setRange(state);
        queue.addElement(new OnStateTask(queue, null, other, value));
    }

    private BattleActor target;
    private BattleActor other;
    private int state;
    private int value;
}
