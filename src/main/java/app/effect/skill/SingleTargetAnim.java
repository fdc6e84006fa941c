/*
 * Schedules a single-target skill animation. The player side adds a poison status to the target
 * when the entity finishes, unless state is 4 or the hit was resisted, and the other side pops
 * text. The entity always replays near the actor.
 */
package app.effect.skill;

import game.effect.PoisonStatus;
import game.effect.Entity;
import game2.FloatTextLayer;
import game2.MathUtil;
import app.battle2.BattleActor;
import app.battle2.BaseEffect;
import app.graphics.FrameArchive;

import java.util.Vector;

public class SingleTargetAnim {
   private boolean isPlayer;
   
   public SingleTargetAnim(boolean isPlayer) {
      this.isPlayer = isPlayer;
   }
   
   public void draw(Vector effects, Vector overlays, BattleActor actor, FrameArchive frames, Entity entity, Entity linkedEntity, byte level, BaseEffect effect, FloatTextLayer textLayer, int delay, byte state, BattleActor target, boolean resisted) {
      // player side applies a status, the other side shows floating text
      switch(this.isPlayer?0:15){
              case 0:
                 if(state != 4 && !resisted){
                    effect.statusWhenDone(effects, entity, target, new PoisonStatus (frames), 3, 8, -22);
                 }
                 break;
              case 15:
                 effect.popupWhenDone(effects, entity, textLayer, MathUtil.randomInRange(0, 1), 6, target);
                 break;
      }
      // There is no linked branch, so linkedEntity and delay play no part. Start is level + 10
      // (level 2 gives 12), x is the actor's center, and y is 10 below its top.
      effect.replayAt(effects, overlays, entity, level + 10, actor.getX() + (actor.getWidth() >> 1), actor.getY() + 10, level = 0);
      effect.hideWhenDone(effects, overlays, entity);
   }
}
