/*
 * Gives targetActor one number twice: as its speed when the effect is built, and as its range when
 * played. Playing also adds item to the draw layer.
 */
package app.battle2;

import java.util.Vector;

public class AddEffect extends BaseEffect
{
    
    public AddEffect(Vector owner, Vector drawLayer, BattleActor actor, BattleActor targetActor, int range) {
        super(owner);
        layer = drawLayer;
        item = actor;
        target = targetActor;
        value = range;
        targetActor.setSpeed(range);
    }
    

    @Override
    void play() {
        target.setRange(value);
        layer.addElement(item);
    }
    
    private Vector layer;
    private BattleActor item;
    private BattleActor target;
    private int value;
}
