/*
 * Appends one battle actor to a given list when the step is played rather than when it is built.
 */
package app.battle2;

import java.util.Vector;

public class ElementAdder
extends BaseEffect {
    private Vector list;
    private BattleActor element;

    public ElementAdder(Vector queue, Vector vector, BattleActor battleActor) {
        super(queue);
        this.list = vector;
        this.element = battleActor;
    }

    @Override
    void play() {
        this.list.addElement(this.element);
    }
}
