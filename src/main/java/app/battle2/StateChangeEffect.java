package app.battle2;

import java.util.Vector;

import app.motion.OnStateTask;

public class StateChangeEffect extends BaseEffect
{

    public StateChangeEffect(Vector vector, BattleActor battleactor, BattleActor battleactor1, int i, int j) {
        super(vector);
        target = battleactor;
        other = battleactor1;
        state = i;
        value = j;
    }

    @Override
    void play() {
        // The range is set first, then an OnStateTask for other is appended to the same effects
        // vector.
        target.setRange(state);
        queue.addElement(new OnStateTask(queue, null, other, value));
    }

    private BattleActor target;
    private BattleActor other;
    private int state;
    private int value;
}
