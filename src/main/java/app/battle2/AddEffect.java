package app.battle2;

import java.util.Vector;

public class AddEffect extends BaseEffect
{
    
    public AddEffect(Vector vector, Vector vector1, BattleActor battleactor, BattleActor battleactor1, int i) {
        super(vector);
        layer = vector1;
        item = battleactor;
        target = battleactor1;
        value = i;
        // Speed is applied when the effect is built; the range is applied in update.
        battleactor1.setSpeed(i);
    }
    

    @Override
    void play() {
        target.setRange(value);
        // Vector allows duplicates, so running this twice adds item twice.
        layer.addElement(item);
    }
    
    private Vector layer;
    private BattleActor item;
    private BattleActor target;
    private int value;
}
