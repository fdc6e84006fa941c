/*
 * Wraps several MultiHitEffectView instances, one per actor id, so that a single effect starts
 * them together. play() adds each view to the queue in id order.
 */
package app.battle2;

import game2.Updatable;
import app.graphics.FrameArchive;
import java.util.Hashtable;
import java.util.Vector;

public class EffectBatch extends BaseEffect {
   private Updatable[] effects;

   /**
    * amounts needs an entry for each id, and every id must be present in actors, because each view
    * reads its actor's position in its constructor. All views share one variant.
    */
   public EffectBatch(Vector tasks, Hashtable actors, Vector particleLayer, Vector screenList, FrameArchive archive, int code, int[] actorIds, short[] amounts, byte variant) {
      super(tasks);
      this.effects = new Updatable[actorIds.length];

      // actors are keyed by their id as a string
      for (int j = 0; j < actorIds.length; j++) {
         this.effects[j] = new MultiHitEffectView(
            this.queue, particleLayer, screenList, (BattleActor)actors.get(String.valueOf(actorIds[j])), archive, amounts[j], variant
         );
      }
   }

   public EffectBatch(Vector tasks, Hashtable actors, Vector particleLayer, Vector screenList, FrameArchive archive, int[] actorIds) {
      super(tasks);
      this.effects = new Updatable[actorIds.length];

      for (int i = 0; i < actorIds.length; i++) {
         this.effects[i] = new MultiHitEffectView(
            this.queue, particleLayer, screenList, (BattleActor)actors.get(String.valueOf(actorIds[i])), archive
         );
      }
   }

   @Override
   void play() {
      for (int i = 0; i < this.effects.length; i++) {
         this.queue.addElement(this.effects[i]);
      }
   }
}
