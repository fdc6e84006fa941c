/*
 * Schedules a multi-arrow hit. The player side pops three amount texts from the actor's center and
 * shows a damage number over the target, while the other side pops a single text.
 */
package app.effect.skill;

import game.effect2.NumberDisplay;
import game2.FloatTextLayer;
import game2.MathUtil;
import app.battle2.BattleActor;
import app.battle2.BaseEffect;
import app.graphics.FrameArchive;

import java.util.Vector;

public class MultiArrowAnim {
   private boolean isPlayer;
   
   public MultiArrowAnim(boolean isPlayer) {
      this.isPlayer = isPlayer;
   }
   
   public void draw(Vector effects, Vector overlays, Vector numbers, FrameArchive frames, BattleActor actor, byte level, BaseEffect effect, FloatTextLayer textLayer, byte state, BattleActor target, boolean resisted, short amount) {
      // player side fires the arrows, the other side shows floating text
      switch(this.isPlayer?0:15){
              case 0:              
            	  if(state != 4){
            		  // Each of the three popups gets its own random 0 or 1 flag and a start of i
            		  // * 4 + 4, so they fire at 4, 8 and 12.
            		  int[] flags = new int[3];
            		  for(int i = 0; i < flags.length; ++i) {
            			  flags[i] = MathUtil.randomInRange(0, 1);
            			  effect.popupAt(effects, textLayer, i * 4 + 4, amount, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), flags[i], 0, actor);
            		  }
            	  }
                  // This sits outside the state check, so the number over the target shows even
                  // when state is 4. It goes on the numbers list and is replayed at 8, at the
                  // target's center x and its center y minus 12.
                  NumberDisplay display = new NumberDisplay(frames, amount, target.getX() + (target.getWidth() >> 1), target.getY() + (target.getHeight() >> 1) - 15, target.getY() - 20, target, (byte)3, 3, 3);
                  effect.replayAt(numbers, overlays, display, 8, target.getX() + (target.getWidth() >> 1), target.getY() + (target.getHeight() >> 1) - 12);
                  effect.hideWhenDone(numbers, overlays, display);
                  break;
              case 15:
            	  effect.popupAt(effects, textLayer, level, amount, MathUtil.randomInRange(0, 1), 6, actor);
            	  break;
      }      
   }
}
