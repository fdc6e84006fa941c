/*
 * Records one actor and builds no sub-effects. On its first advanceFrame call it sets that actor's
 * kind to 0 and removes this group from owner.
 */
package app.battle.frame;

import java.util.Hashtable;
import java.util.Vector;

import app.battle2.BattleActor;

public class ReleaseAction extends EffectGroup {
   private BattleActor unit;

   public ReleaseAction(Vector parent, Hashtable actors, int actorId) {
      super(parent);
      this.unit = (BattleActor)actors.get(String.valueOf(actorId));
      this.ids.addElement(Integer.valueOf(actorId));
   }

   @Override
   public void advanceFrame() {
      this.unit.setKind((byte)0);
      this.owner.removeElement(this);
   }
}
