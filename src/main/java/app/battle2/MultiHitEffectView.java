/*
 * Plays a particle swarm on one actor and, for most variants, a delayed score popup. The
 * constructor picks the sprites from the variant and places them from the actor's centre and
 * bottom as they are at that moment. play() adds the swarm to the queue and schedules the rest by
 * the same variant, so the two must agree on which fields are set.
 */
package app.battle2;

import game.effect.Entity;
import game.effect.ParticleSwarm;
import game.effect.ScoreDisplay;
import app.graphics.FrameArchive;
import java.util.Vector;

public class MultiHitEffectView extends BaseEffect {
   private Vector screenList;
   private BattleActor owner;
   private byte variant;
   private Entity mainEffect;
   private Entity hitEffect;
   /**
    * extraEffect and extraHit are set only for variant 5.
    */
   private Entity extraEffect;
   private Entity extraHit;

   public MultiHitEffectView(Vector tasks, Vector particleLayer, Vector screenList, BattleActor owner, FrameArchive archive) {
      super(tasks);
      this.screenList = screenList;
      this.owner = owner;
      // Variant 6 is set only here. play() then adds the swarm and schedules a flash at 25, with
      // no score.
      this.variant = 6;
      this.mainEffect = new ParticleSwarm(
         this.queue, particleLayer, archive, owner.getX() + (owner.getWidth() >> 1), owner.getY() + owner.getHeight(), owner.getY() - 3, 0, 0, 0, (byte)0
      );
   }

   /**
    * The amount is not split, so variant 5 shows the same amount in both score displays.
    */
   public MultiHitEffectView(Vector tasks, Vector particleLayer, Vector screenList, BattleActor owner, FrameArchive archive, short amount, byte variant) {
      super(tasks);
      this.screenList = screenList;
      this.owner = owner;
      this.variant = variant;
      // Variants 1, 3 and 5 pair the zero-parameter swarm with score style (0, 1). Variants 2 and
      // 4 use the swarm with -80, -20 and 70 and style (1, 2). Variant 5 builds both pairs, and
      // its second swarm takes 1 as its last argument.
      switch (variant) {
         case 1:
         case 3:
            this.mainEffect = new ParticleSwarm(
               this.queue, particleLayer, archive, owner.getX() + (owner.getWidth() >> 1), owner.getY() + owner.getHeight(), owner.getY() - 3, 0, 0, 0, (byte)0
            );
            this.hitEffect = new ScoreDisplay(
               archive, amount, owner.getX() + (owner.getWidth() >> 1), owner.getY() + (owner.getHeight() >> 1) - 7, owner.getY() - 10, owner, (byte)0, 1
            );
            break;
         case 2:
         case 4:
            this.mainEffect = new ParticleSwarm(
               this.queue, particleLayer, archive, owner.getX() + (owner.getWidth() >> 1), owner.getY() + owner.getHeight(), owner.getY() - 3, -80, -20, 70, (byte)0
            );
            this.hitEffect = new ScoreDisplay(
               archive, amount, owner.getX() + (owner.getWidth() >> 1), owner.getY() + (owner.getHeight() >> 1) - 7, owner.getY() - 10, owner, (byte)1, 2
            );
            break;
         case 5:
            this.mainEffect = new ParticleSwarm(
               this.queue, particleLayer, archive, owner.getX() + (owner.getWidth() >> 1), owner.getY() + owner.getHeight(), owner.getY() - 3, 0, 0, 0, (byte)0
            );
            this.hitEffect = new ScoreDisplay(
               archive, amount, owner.getX() + (owner.getWidth() >> 1), owner.getY() + (owner.getHeight() >> 1) - 7, owner.getY() - 10, owner, (byte)0, 1
            );
            this.extraEffect = new ParticleSwarm(
               this.queue, particleLayer, archive, owner.getX() + (owner.getWidth() >> 1), owner.getY() + owner.getHeight(), owner.getY() - 3, -80, -20, 70, (byte)1
            );
            this.extraHit = new ScoreDisplay(
               archive, amount, owner.getX() + (owner.getWidth() >> 1), owner.getY() + (owner.getHeight() >> 1) - 7, owner.getY() - 10, owner, (byte)1, 2
            );
      }
   }

   @Override
   void play() {
      this.queue.addElement(this.mainEffect);
      // The first score is shown at delay 25. Variant 5 also queues the second swarm and shows its
      // score at 31, six frames later.
      switch (this.variant) {
         case 1:
         case 2:
         case 3:
         case 4:
            showAt(this.queue, this.screenList, this.hitEffect, 25);
            hideWhenDone(this.queue, this.screenList, this.hitEffect);
            break;
         case 5:
            showAt(this.queue, this.screenList, this.hitEffect, 25);
            hideWhenDone(this.queue, this.screenList, this.hitEffect);
            this.queue.addElement(this.extraEffect);
            showAt(this.queue, this.screenList, this.extraHit, 31);
            hideWhenDone(this.queue, this.screenList, this.extraHit);
            break;
         case 6:
            stateAt(this.queue, this.owner, 25, 0);
      }
   }
}
