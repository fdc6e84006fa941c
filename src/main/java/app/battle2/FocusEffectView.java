/*
 * Shows one scaled effect centred horizontally on the actor and 10 pixels above its top edge. The
 * position is fixed at construction, and play() shows the effect on effectList and hides it when
 * done.
 */
package app.battle2;

import game.effect.LevelUpEffect;
import app.graphics.FrameArchive;
import java.util.Vector;

public class FocusEffectView extends BaseEffect {
   private Vector effectList;
   private LevelUpEffect focusFx;

   public FocusEffectView(Vector tasks, Vector effectList, BattleActor actor, FrameArchive archive) {
      super(tasks);
      this.effectList = effectList;
      this.focusFx = new LevelUpEffect(archive, "zhuanzhu_a", 17, 0);
      this.focusFx.setScale(3);
      this.focusFx.setX(actor.getX() + (actor.getWidth() >> 1));
      this.focusFx.setY(actor.getY() - 10);
   }

   @Override
   void play() {
      show(this.queue, this.effectList, this.focusFx);
      hideWhenDone(this.queue, this.effectList, this.focusFx);
   }
}
