/*
 * Schedules a range skill animation. The player side puts a sleep status on the target once the
 * entity finishes, unless state is 4 or the hit was resisted, and the other side pops text. The
 * entity then plays at the actor's center and is hidden when done.
 */
package app.effect.skill;

import game.effect.SleepStatus;
import game.effect.Entity;
import game2.FloatTextLayer;
import game2.MathUtil;
import app.battle2.BattleActor;
import app.battle2.BaseEffect;
import app.graphics.FrameArchive;

import java.util.Vector;

public class RangeAnim {
   private boolean isPlayer;
   
   public RangeAnim(boolean isPlayer) {
      this.isPlayer = isPlayer;
   }
   
   public void draw(Vector effects, Vector overlays, BattleActor actor, FrameArchive frames, Entity entity, Entity linkedEntity, byte level, BaseEffect effect, FloatTextLayer textLayer, int delay, byte state, BattleActor target, boolean resisted) {
	   
	  // player side applies a status, the other side shows floating text
	  switch(this.isPlayer?0:15){	             
              case 0:
            	  if(state != 4 && !resisted){
            		  effect.statusWhenDone(effects, entity, target, new SleepStatus(frames), 3, 8, -22);
            	  }
            	  break;              
              case 15:
            	  effect.popupWhenDone(effects, entity, textLayer, MathUtil.randomInRange(0, 1), 6, target);
                  break;
	  }
      if(linkedEntity == null) {
         // Start is level * 8 + 15, evaluated before level = 0, so level 2 gives 31 and 0 is
         // passed last. The linked branch instead follows linkedEntity after delay, 5 lower than
         // the center.
         effect.replayAt(effects, overlays, entity, level * 8 + 15, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), level = 0);
         effect.hideWhenDone(effects, overlays, entity);
      } else {
         effect.showAfter(effects, overlays, linkedEntity, entity, delay, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1) + 5);
         effect.hideWhenDone(effects, overlays, entity);
      }
   }
}
