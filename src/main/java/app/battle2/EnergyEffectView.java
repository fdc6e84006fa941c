/*
 * Shows one scaled sprite at an actor's centre. The constructor fixes its position from the actor
 * at that time, and play() shows it on effectList through the queue and hides it when done.
 */
package app.battle2;

import game.effect.SimpleSprite;
import app.graphics.FrameArchive;
import java.util.Vector;

public class EnergyEffectView extends BaseEffect {
   private Vector effectList;
   private SimpleSprite energy;

   public EnergyEffectView(Vector tasks, Vector effectList, BattleActor actor, FrameArchive archive) {
      super(tasks);
      this.effectList = effectList;
      this.energy = new SimpleSprite(archive, "juneng", 4, 2);
      this.energy.setScale(3);
      this.energy.setX(actor.getX() + (actor.getWidth() >> 1));
      this.energy.setY(actor.getY() + (actor.getHeight() >> 1));
   }

   @Override
   void play() {
      show(this.queue, this.effectList, this.energy);
      hideWhenDone(this.queue, this.effectList, this.energy);
   }
}
