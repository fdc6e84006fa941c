/*
 * When played, removes the actor from the draw layer. Vector.removeElement drops only the first
 * match and does nothing if the actor is absent.
 */
package app.battle2;

import java.util.Vector;

public class RemoveEffect extends BaseEffect {
    public RemoveEffect(Vector owner, Vector drawLayer, BattleActor actor) {
        super(owner);
        layer = drawLayer;
        target = actor;
    }

    @Override
    void play() {
        layer.removeElement(target);
    }

    private Vector layer;
    private BattleActor target;
}
