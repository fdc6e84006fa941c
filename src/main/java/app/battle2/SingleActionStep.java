/*
 * Prepares a SmokeEmitter at a side-dependent offset from one unit. On play, it shifts the unit by
 * skillId along the angle between the unit and the point given by getLength and getCount. It then
 * queues a move to that point at skillId and a play of the side's action frame on arrival.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.SmokeEmitter;
import geometry.Trig;
import java.util.Vector;

public class SingleActionStep extends BaseEffect {
  private Vector frontSprites;
  
  private Vector backSprites;
  
  private BattleActor actorUnit;
  
  private int skillId;
  
  private int offsetX;
  
  private int offsetY;
  
  private SmokeEmitter strikeSprite;
  
  public SingleActionStep(Vector queue, Vector frontSprites, Vector backSprites, BattleActor actor, FrameArchive frames, int skillId) {
    super(queue);
    this.frontSprites = frontSprites;
    this.backSprites = backSprites;
    this.actorUnit = actor;
    this.skillId = skillId;
    // Side 0 uses offset 16, 38 with speed writes 9 then 18; side 1 uses offset 0, 30 with writes
    // 14 then 13. Any other side keeps offset 0, 0.
    if (actor.getSide() == 0) {
      this.offsetX = 16;
      this.offsetY = 38;
      actor.setSpeed(9);
      actor.setSpeed(18);
    } else if (actor.getSide() == 1) {
      this.offsetX = 0;
      this.offsetY = 30;
      actor.setSpeed(14);
      actor.setSpeed(13);
    } 
    this.strikeSprite = new SmokeEmitter(frames, actor, this.offsetX, this.offsetY);
  }
  
  @Override
  void play() {
    int actionFrame = 0;
    if (this.actorUnit.getSide() == 0) {
      this.actorUnit.setRange(18);
      actionFrame = 9;
    } else if (this.actorUnit.getSide() == 1) {
      this.actorUnit.setRange(13);
      actionFrame = 14;
    } 
    // The emitter starts at the offset point, angled by angleBetween from that point to the length
    // and count point, and is hidden on the unit's arrival there.
    place(this.strikeSprite, this.actorUnit.getX() + this.offsetX, this.actorUnit.getY() + this.offsetY, Trig.angleBetween(this.actorUnit.getLength(), this.actorUnit.getCount(), this.actorUnit.getX() + this.offsetX, this.actorUnit.getY() + this.offsetY), 2);
    show(this.backSprites, this.frontSprites, this.strikeSprite);
    hideOnArrival(this.backSprites, this.frontSprites, this.strikeSprite, this.actorUnit, this.actorUnit.getLength(), this.actorUnit.getCount());
    // The angle is taken before the unit is shifted. The shift subtracts cosScaled and sinScaled
    // of that angle at skillId, which is 12 when the step comes from CombatActionStage, before
    // moveTo heads to the point.
    int angle = Trig.angleBetween(this.actorUnit.getLength(), this.actorUnit.getCount(), this.actorUnit.getX(), this.actorUnit.getY());
    place(this.actorUnit, this.actorUnit.getX() - Trig.cosScaled(angle, this.skillId), this.actorUnit.getY() - Trig.sinScaled(angle, this.skillId));
    moveTo(this.queue, this.actorUnit, this.actorUnit.getLength(), this.actorUnit.getCount(), this.skillId);
    playOnArrival(this.queue, this.actorUnit, this.actorUnit.getLength(), this.actorUnit.getCount(), actionFrame);
  }
}
