/*
 * Schedules a line skill animation. On the player side, a petrify status goes on the target,
 * unless state is 4 or the hit was resisted; the other side pops text once the entity finishes.
 * The entity then plays just below the actor's feet and is hidden when done.
 */
package app.effect.skill;

import game.effect.PetrifyStatus;
import game.effect.Entity;
import game2.FloatTextLayer;
import game2.MathUtil;
import app.battle2.BattleActor;
import app.battle2.BaseEffect;
import app.graphics.FrameArchive;

import java.util.Vector;

public class LineAnim {
   private boolean isPlayer;
   
   public LineAnim(boolean isPlayer) {
      this.isPlayer = isPlayer;
   }
   
   public void draw(Vector effects, Vector overlays, BattleActor actor, FrameArchive frames, Entity entity, Entity linkedEntity, byte level, BaseEffect effect, FloatTextLayer textLayer, int delay, byte state, BattleActor target, boolean resisted) {
      // player side applies a status, the other side shows floating text
      switch(this.isPlayer?0:15){
              case 0:
            	  if(state != 4 && !resisted){
            		  effect.statusAfter(effects, entity, target, new PetrifyStatus(frames), 3, 8, -22, 2);
            	  }
            	  break;
              case 15:
            	  effect.popupWhenDone(effects, entity, textLayer, MathUtil.randomInRange(0, 1), 6, target);
            	  break;
      }
      if(linkedEntity == null) {
         // level * 8 + 15 is computed before level = 0 runs, so level 3 starts at 39 while the
         // last argument passes 0. x is the actor's horizontal center, and y sits 5 below its
         // bottom edge.
         effect.replayAt(effects, overlays, entity, level * 8 + 15, actor.getX() + (actor.getWidth() >> 1), actor.getY() + actor.getHeight() + 5, level = 0);
         effect.hideWhenDone(effects, overlays, entity);
      } else {
         effect.showAfter(effects, overlays, linkedEntity, entity, delay, actor.getX() + (actor.getWidth() >> 1), actor.getY() + actor.getHeight() + 5);
         effect.hideWhenDone(effects, overlays, entity);
      }
   }
}
