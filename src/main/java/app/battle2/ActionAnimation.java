/*
 * Builds the visual sequence for one battle action from an actor, a target and a mode fixed at
 * construction. The constructor prepares sprites for that mode: around the target for modes 0 and
 * 4, and around the actor for mode 3. play later switches on the same mode and queues steps that
 * use those sprites. Reaction steps collect in a local vector that is chained into effectSprites.
 * A mode other than 0, 3 or 4 prepares and builds nothing.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.Burst;
import game.effect.Entity;
import game.effect.BirdFlock;
import game.effect.IceEffect;
import game.effect.Mirror;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import game2.FloatTextLayer;
import game2.MathUtil;
import java.util.Vector;

public class ActionAnimation extends BaseEffect {
  private Entity mainSprite;
  
  private Entity shieldSprite;
  
  private int shieldIndex;
  
  private Entity skillSprite;
  
  private Entity hitSprite;
  
  /**
   * Unit position recorded by initActorSprites; buildActorAnim offsets it by +4/+2 for side 1 or
   * by -6/-4 for side 0 for the playOnFrame step.
   */
  private int originX;
  
  private int originY;
  
  private Burst shieldEffect;
  
  private Vector frontSprites;
  
  private Vector backSprites;
  
  private Vector actionSprites;
  
  private Vector effectSprites;
  
  private BattleActor actorUnit;
  
  private BattleActor targetUnit;
  
  private FloatTextLayer skillData;
  
  /**
   * Only 0 and 1 are handled; any other value creates no skill sprite and adds no popup.
   */
  private byte skillType;
  
  private byte actionMode;
  
  private boolean useShield;
  
  private boolean mirrored;
  
  private short power;
  
  /**
   * Set only in mode 3 when mirrored and the actor's side is 0 or 1; buildAimAnim reads it, and
   * play calls that method only under the same mode and flag.
   */
  private Entity aimSprite;
  
  public ActionAnimation(Vector queue, Vector frontSprites, Vector backSprites, Vector actionSprites, Vector effectSprites, BattleActor actor, BattleActor target, FrameArchive frames, FloatTextLayer textLayer, byte skillType, byte actionMode, short power, byte variant, boolean useShield, boolean mirrored) {
    super(queue);
    this.frontSprites = frontSprites;
    this.backSprites = backSprites;
    this.actionSprites = actionSprites;
    this.effectSprites = effectSprites;
    this.actorUnit = actor;
    this.targetUnit = target;
    this.skillData = textLayer;
    this.skillType = skillType;
    this.actionMode = actionMode;
    this.useShield = useShield;
    this.mirrored = mirrored;
    this.power = power;
    switch (actionMode) {
      case 0:
        initActorSprites(target, frames, variant);
        break;
      case 3:
        if (mirrored) {
          if (actor.getSide() == 0) {
            // For a target at x 100 with width 40, the Mirror's x is 100 + 20 - 24 = 96;
            // buildAimAnim later repositions it by the target's own side.
            this.aimSprite = new Mirror(frames, (byte)1, target.getX() + (target.getWidth() >> 1) - 24, target.getY() + (target.getHeight() >> 1) - 30, (byte)2);
          } else if (actor.getSide() == 1) {
            this.aimSprite = new Mirror(frames, (byte)0, target.getX() + (target.getWidth() >> 1) + 5, target.getY() + (target.getHeight() >> 1) - 13, (byte)2);
          } 
        } 
        initActorSprites(actor, frames, variant);
        break;
      case 4:
        initActorSprites(target, frames, variant);
        initAimSprite(frames, target);
        break;
    } 
  }
  
  /**
   * The two side branches differ only in the playOnFrame offset, and a unit with another side gets
   * only the popup. Show and hide steps for the main sprite go straight to the queue, while the
   * reaction steps collect in a local vector that is chained at the end.
   */
  private void buildActorAnim(BattleActor unit) {
    buildSkillAnim(unit, MathUtil.randomInRange(0, 1));
    Vector vector = new Vector();
    if (unit.getSide() == 1) {
      show(this.queue, this.actionSprites, this.mainSprite);
      hideWhenDone(this.queue, this.actionSprites, this.mainSprite);
      playOnFrame(vector, this.mainSprite, (byte)2, unit, unit.getFrame(), this.originX + 4, this.originY + 2);
      // These shield objects exist only if initActorSprites saw useShield and the same kind, so
      // both checks must stay matched; any other kind adds no reaction step.
      if (this.useShield) {
        if (unit.getKind() == 0) {
          playAt(vector, unit, 9, unit.getCost());
          attachAt(vector, unit, this.shieldSprite, 0, 1);
          moveTo(vector, unit, 9, unit.getLength(), unit.getCount(), 3, false);
          attachOnArrival(vector, unit, this.shieldSprite, unit.getLength(), unit.getCount(), 0, this.shieldIndex, 0);
        } else if (unit.getKind() == 1) {
          playAt(vector, unit, 9, unit.getPower());
          replayAt(vector, this.queue, this.backSprites, this.shieldEffect, 0);
          hideWhenDone(vector, this.queue, this.backSprites, this.shieldEffect);
        }  
      } else {
        playAt(vector, unit, 9, unit.getPower(), unit.getLength(), unit.getCount()); 
      }
      chain(this.effectSprites, vector);
    } else if (unit.getSide() == 0) {
      show(this.queue, this.actionSprites, this.mainSprite);
      hideWhenDone(this.queue, this.actionSprites, this.mainSprite);
      playOnFrame(vector, this.mainSprite, (byte)2, unit, unit.getFrame(), this.originX - 6, this.originY - 4);
      if (this.useShield) {
        if (unit.getKind() == 0) {
          playAt(vector, unit, 9, unit.getCost());
          attachAt(vector, unit, this.shieldSprite, 0, 1);
          moveTo(vector, unit, 9, unit.getLength(), unit.getCount(), 3, false);
          attachOnArrival(vector, unit, this.shieldSprite, unit.getLength(), unit.getCount(), 0, this.shieldIndex, 0);
        } else if (unit.getKind() == 1) {
          playAt(vector, unit, 9, unit.getPower());
          replayAt(vector, this.queue, this.backSprites, this.shieldEffect, 0);
          hideWhenDone(vector, this.queue, this.backSprites, this.shieldEffect);
        }  
      } else {
        playAt(vector, unit, 9, unit.getPower(), unit.getLength(), unit.getCount()); 
      }
      chain(this.effectSprites, vector);
    } 
  }
  
  /**
   * Creates the shield objects and the main IceEffect that the build methods use later. The unit's
   * speed is written several times here, and the last write leaves it at the unit's frame value.
   */
  private void initActorSprites(BattleActor unit, FrameArchive frames, byte variant) {
    this.originX = unit.getX();
    this.originY = unit.getY();
    if (this.useShield) {
      if (unit.getKind() == 0) {
        // The flock is offset half the unit's width plus one to the right and 3 up.
        this.shieldSprite = new BirdFlock(frames, unit, (unit.getWidth() >> 1) + 1, -3);
        this.shieldIndex = unit.getSpeed();
        unit.setSpeed(this.shieldIndex);
        unit.setSpeed(unit.getCost());
      } else if (unit.getKind() == 1) {
        this.shieldEffect = new Burst(frames, this.frontSprites, this.backSprites, unit, 100, 100, 100);
      } 
    } 
    // For y 200 and height 60 the IceEffect receives 230; it is then placed at the horizontal
    // centre, 70 above the unit's top, at y 130.
    this.mainSprite = new IceEffect(frames, variant, unit.getY() + (unit.getHeight() >> 1));
    place(this.mainSprite, unit.getX() + (unit.getWidth() >> 1), unit.getY() - 70);
    this.mainSprite.reset();
    unit.setSpeed(unit.getFrame());
  }
  
  /**
   * Prepares the mode 4 sprites: hitSprite at the target's centre at scale 3, and a ScoreDisplay
   * of power 7 above that centre.
   */
  private void initAimSprite(FrameArchive frames, BattleActor unit) {
    this.hitSprite = new SimpleSprite(frames, "xishou", 4, 2);
    this.hitSprite.setScale(3);
    this.hitSprite.setX(unit.getX() + (unit.getWidth() >> 1));
    this.hitSprite.setY(unit.getY() + (unit.getHeight() >> 1));
    switch (this.skillType) {
      case 0:
        this.skillSprite = new ScoreDisplay(frames, this.power, unit.getX() + (unit.getWidth() >> 1), unit.getY() + (unit.getHeight() >> 1) - 7, unit.getY() - 10, unit, (byte)0, 1);
        break;
      case 1:
        this.skillSprite = new ScoreDisplay(frames, this.power, unit.getX() + (unit.getWidth() >> 1), unit.getY() + (unit.getHeight() >> 1) - 7, unit.getY() - 10, unit, (byte)0, 1);
        break;
    } 
  }
  
  /**
   * Keys hitSprite and skillSprite to frame 2 of the main sprite, at the target's centre and 7
   * above it, each hidden when done from that frame.
   */
  private void buildTargetAnim(BattleActor unit) {
    show(this.queue, this.actionSprites, this.mainSprite);
    hideWhenDone(this.queue, this.actionSprites, this.mainSprite);
    showOnFrame(this.queue, this.actionSprites, this.mainSprite, (byte)2, this.hitSprite, this.targetUnit.getX() + (this.targetUnit.getWidth() >> 1), this.targetUnit.getY() + (this.targetUnit.getHeight() >> 1));
    hideWhenDoneFromFrame(this.queue, this.actionSprites, this.mainSprite, (byte)2, this.hitSprite);
    showOnFrame(this.queue, this.actionSprites, this.mainSprite, (byte)2, this.skillSprite, this.targetUnit.getX() + (this.targetUnit.getWidth() >> 1), this.targetUnit.getY() + (this.targetUnit.getHeight() >> 1) - 7);
    hideWhenDoneFromFrame(this.queue, this.actionSprites, this.mainSprite, (byte)2, this.skillSprite);
  }
  
  /**
   * Adds one popup of power, keyed to frame 2 of the main sprite at the unit's centre; skillType 0
   * or 1 picks text kind 0 or 1.
   */
  private void buildSkillAnim(BattleActor unit, int style) {
    switch (this.skillType) {
      case 0:
        popupOnFrame(this.queue, this.mainSprite, (byte)2, this.skillData, this.power, unit.getX() + (unit.getWidth() >> 1), unit.getY() + (unit.getHeight() >> 1), style, 0, unit);
        break;
      case 1:
        popupOnFrame(this.queue, this.mainSprite, (byte)2, this.skillData, this.power, unit.getX() + (unit.getWidth() >> 1), unit.getY() + (unit.getHeight() >> 1), style, 1, unit);
        break;
    } 
  }
  
  /**
   * For side 0 at x 100, y 200, width 40 and height 60, the offsets are 25 and 17, so the sprite
   * is shown at 125, 217 with layer 265. Other sides keep both offsets at 0 and leave the layer
   * unchanged.
   */
  private void buildAimAnim(BattleActor unit) {
    int offsetY = 0;
    int offsetX = 0;
    if (unit.getSide() == 0) {
      offsetX = (unit.getWidth() >> 1) + 5;
      offsetY = (unit.getHeight() >> 1) - 13;
      this.aimSprite.setLayer(unit.getY() + unit.getHeight() + 5);
    } else if (unit.getSide() == 1) {
      offsetX = (unit.getWidth() >> 1) - 24;
      offsetY = (unit.getHeight() >> 1) - 30;
      this.aimSprite.setLayer(unit.getY() + unit.getHeight() - 5);
    } 
    show(this.queue, this.backSprites, this.aimSprite, offsetX + unit.getX(), unit.getY() + offsetY);
    this.aimSprite.setKind((byte)1);
    hideWhenDone(this.queue, this.backSprites, this.aimSprite);
  }

  /**
   * In mode 3 with mirrored set, the aim steps are queued before the actor's steps.
   */
  @Override
  void play() {
    switch (this.actionMode) {
      case 0:
        buildActorAnim(this.targetUnit);
        break;
      case 3:
        if (this.mirrored)
          buildAimAnim(this.targetUnit); 
        buildActorAnim(this.actorUnit);
        break;
      case 4:
        buildTargetAnim(this.targetUnit);
        break;
    } 
  }
}
