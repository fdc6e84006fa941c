/*
 * Queues the attacker's SingleActionStep on play, then chains a list built in the constructor.
 * That list holds an OnPositionTask for the target with targetX and targetY, followed by the
 * target's own SingleActionStep. Both steps use the value 12, and the target's steps exist before
 * play runs.
 */
package app.battle2;

import app.graphics.FrameArchive;
import app.motion.OnPositionTask;
import java.util.Vector;

public class CombatActionStage extends BaseEffect {
  private Vector frontRow;
  
  private Vector backRow;
  
  private BattleActor attacker;
  
  private FrameArchive skillInfo;
  
  private Vector effects;
  
  public CombatActionStage(Vector queue, Vector frontRow, Vector backRow, BattleActor attacker, BattleActor target, FrameArchive frames, int targetX, int targetY) {
    super(queue);
    this.frontRow = frontRow;
    this.backRow = backRow;
    this.attacker = attacker;
    this.skillInfo = frames;
    this.effects = new Vector();
    this.effects.addElement(new OnPositionTask(this.effects, null, target, targetX, targetY));
    this.effects.addElement(new SingleActionStep(this.effects, frontRow, backRow, target, frames, 12));
  }
  
  @Override
  void play() {
    this.queue.addElement(new SingleActionStep(this.queue, this.frontRow, this.backRow, this.attacker, this.skillInfo, 12));
    chain(this.queue, this.effects);
  }
}
