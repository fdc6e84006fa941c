/*
 * Schedules one group-target skill animation onto a shared effect list. The player side puts a
 * confusion status on the target unless state is 4, and the other side pops floating text. The
 * entity is then replayed and hidden.
 */
package app.effect.skill;

import game.effect.ConfusionStatus;
import game.effect.Entity;
import game2.FloatTextLayer;
import game2.MathUtil;
import app.battle2.BattleActor;
import app.battle2.BaseEffect;
import app.graphics.FrameArchive;

import java.util.Vector;

public class GroupTargetAnim {
   private boolean isPlayer;
   
   public GroupTargetAnim(boolean isPlayer) {
      this.isPlayer = isPlayer;
   }
   
   public void draw(Vector effects, Vector overlays, BattleActor actor, FrameArchive frames, Entity entity, Entity linkedEntity, byte level, BaseEffect effect, FloatTextLayer textLayer, int delay, byte state, BattleActor target, boolean resisted) {
	   
	  // player side applies a status, the other side shows floating text
	  switch(this.isPlayer?0:15){
	          case 0:
	        	  if(state != 4){
	  	          effect.statusAt(effects, target, new ConfusionStatus(frames), 16, 3, 8, -22);
	        	  }
	        	  break;
	          case 15:
	        	  effect.popupAt(effects, textLayer, 15, MathUtil.randomInRange(0, 1), 6, target);
	        	  break;
	  }
      // The hide step is always 15 later than the show step. With no linked entity, level 2 shows
      // at 12 and hides from 27. With one, the entity follows linkedEntity after delay and hides
      // from delay + 25.
      if(linkedEntity == null){
         effect.replayAt(effects, overlays, entity, level + 10, (byte)0);
         effect.hideWhenDoneFrom(effects, overlays, entity, level + 10 + 15);
      } else {
         effect.showAfter(effects, overlays, linkedEntity, entity, delay);
         effect.hideWhenDoneFrom(effects, overlays, entity, delay + 10 + 15);
      }
   }
}
