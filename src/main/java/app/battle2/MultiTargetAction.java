/*
 * Makes one StrikeEffect per target id, looking up each actor by the id's decimal string. On play
 * it adds each effect to the queue with a random value from randomInRange(5, 5 × count).
 * targetFlags is read at the same index as targetIds, so it needs at least as many entries.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game2.MathUtil;
import game2.Updatable;
import java.util.Hashtable;
import java.util.Vector;

public class MultiTargetAction extends BaseEffect {
  private Updatable[] targetSteps;
  
  public MultiTargetAction(Vector queue, Hashtable actors, Vector sprites, FrameArchive frames, int[] targetIds, boolean[] targetFlags) {
    super(queue);
    this.targetSteps = new Updatable[targetIds.length];
    for (int i = 0; i < targetIds.length; i++)
      this.targetSteps[i] = new StrikeEffect(this.queue, sprites, (BattleActor)actors.get(String.valueOf(targetIds[i])), frames, targetFlags[i]); 
  }
  
  @Override
  void play() {
    for (int i = 0; i < this.targetSteps.length; i++)
      addAt(this.queue, this.targetSteps[i], MathUtil.randomInRange(5, this.targetSteps.length * 5), false); 
  }
}
