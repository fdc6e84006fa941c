/*
 * Attaches a label effect under one actor and drives two timed actor calls chosen by side. The
 * constructor sets the actor's speed right away. play() places the label from the actor's current
 * position, adds it to effectList and the queue, and schedules playAt calls at delays 25 and 30.
 */
package app.battle2;

import game.effect.MagicAttack;
import app.graphics.FrameArchive;
import java.util.Vector;

public class StatusEffectView extends BaseEffect {
   private Vector effectList;
   private BattleActor owner;
   private MagicAttack label;

   public StatusEffectView(Vector tasks, Vector effectList, BattleActor owner, FrameArchive archive) {
      super(tasks);
      this.effectList = effectList;
      this.owner = owner;
      this.label = new MagicAttack(archive);
      if (owner.getSide() == 0) {
         owner.setSpeed(11);
         owner.setSpeed(36);
      } else if (owner.getSide() == 1) {
         owner.setSpeed(16);
         owner.setSpeed(37);
      }
   }

   @Override
   void play() {
      // The position is read when play() runs, not at construction, so the label follows where
      // the owner is then.
      this.label.setX(this.owner.getX() + (this.owner.getWidth() >> 1));
      this.label.setY(this.owner.getY() + this.owner.getHeight() - 1);
      this.label.setLayer(this.owner.getY() + this.owner.getHeight() - 10);
      this.effectList.addElement(this.label);
      this.queue.addElement(this.label);
      hideWhenDone(this.queue, this.effectList, this.label);
      // The range set here is the constructor's first setSpeed value for that side, and the playAt
      // at 25 uses its second value. The playAt at 30 uses the actor's power.
      if (this.owner.getSide() == 0) {
         this.owner.setRange(11);
         playAt(this.queue, this.owner, 25, 36);
         playAt(this.queue, this.owner, 30, this.owner.getPower());
      } else if (this.owner.getSide() == 1) {
         this.owner.setRange(16);
         playAt(this.queue, this.owner, 25, 37);
         playAt(this.queue, this.owner, 30, this.owner.getPower());
      }
   }
}
