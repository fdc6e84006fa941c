/*
 * Builds a battle action split into several strikes, from a strike count, an actor, a target and a
 * mode fixed at construction. The constructor makes one SoilObject per strike, plus shield
 * objects, a Mirror marker for mirrored mode 3, and per-strike ScoreDisplay sprites for mode 4.
 * play switches on the same mode and queues steps keyed to frame 2 of the strike sprites. Power is
 * divided across the strikes with the remainder on the last one, both for the popups and for the
 * mode 4 sprites. The count must be at least 1 wherever the strike array is indexed or divided by.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.BirdFlock;
import game.effect.Burst;
import game.effect.Entity;
import game.effect.Mirror;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import game.effect.SoilObject;
import game2.FloatTextLayer;
import game2.MathUtil;
import app.motion.AwaitStateTask;
import java.util.Vector;

public class MultiStrikeAction extends BaseEffect {
  private Entity shieldSprite;
  
  /**
   * Holds one sprite per strike; the first strike drives playOnFrame, and the last drives the
   * await step and the aim sprite.
   */
  private Entity[] strikeSprites;
  
  private int shieldIndex;
  
  private Entity aimSprite;
  
  /**
   * Used in mode 4 only; element i is keyed to strikeSprites[i], so both arrays need the same
   * length, which holds when the count is at least 1.
   */
  private Entity[] hitSprites;
  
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
  
  private byte skillType;
  
  private byte actionMode;
  
  private boolean useShield;
  
  private short power;
  
  private boolean mirrored;
  
  /**
   * Set only in mode 3 when mirrored and the actor's side is 0 or 1; buildHitAnim reads it.
   */
  private Entity hitMarker;
  
  public MultiStrikeAction(Vector queue, Vector frontSprites, Vector backSprites, Vector actionSprites, Vector effectSprites, BattleActor actor, BattleActor target, FrameArchive frames, FloatTextLayer textLayer, byte skillType, byte actionMode, short power, byte strikeCount, boolean useShield, boolean mirrored) {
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
    this.power = power;
    this.mirrored = mirrored;
    switch (actionMode) {
      case 0:
        initStrikeSprites(target, frames, strikeCount);
        break;
      case 3:
        if (mirrored) {
          if (actor.getSide() == 0) {
            this.hitMarker = new Mirror(frames, (byte)1, target.getX() + (target.getWidth() >> 1) - 24, target.getY() + (target.getHeight() >> 1) - 30, (byte)2);
          } else if (actor.getSide() == 1) {
            this.hitMarker = new Mirror(frames, (byte)0, target.getX() + (target.getWidth() >> 1) + 5, target.getY() + (target.getHeight() >> 1) - 13, (byte)2);
          } 
        } 
        initStrikeSprites(actor, frames, strikeCount);
        break;
      case 4:
        initStrikeSprites(target, frames, strikeCount);
        initHitSprites(frames, target, strikeCount);
        break;
    } 
  }
  
  /**
   * Side 0 shows the strikes on actionSprites and side 1 on backSprites, each hidden when done.
   * The playOnFrame step is keyed to the first strike and offset -6/-4 or +4/+2 from originX,
   * originY. A unit with another side gets only the popups.
   */
  private void buildActorAnim(BattleActor unit) {
    buildSkillAnim(unit, MathUtil.randomInRange(0, 1));
    Vector vector = new Vector();
    if (unit.getSide() == 0) {
      for (int i = 0; i < this.strikeSprites.length; i++) {
        show(this.queue, this.actionSprites, this.strikeSprites[i]);
        hideWhenDone(this.queue, this.actionSprites, this.strikeSprites[i]);
      } 
      playOnFrame(vector, this.strikeSprites[0], (byte)2, unit, unit.getFrame(), this.originX - 6, this.originY - 4);
      // This AwaitStateTask, for the last strike and value 2, sits after playOnFrame and before
      // the shield or reaction steps in the chained vector.
      vector.addElement(new AwaitStateTask(vector, null, this.strikeSprites[this.strikeSprites.length - 1], (byte)2));
      // Shield objects exist only if initStrikeSprites saw useShield and the same kind; any other
      // kind adds no reaction step.
      if (this.useShield) {
        if (unit.getKind() == 0) {
          playAt(vector, unit, 9, unit.getCost());
          attachAt(vector, unit, this.shieldSprite, 0, 1);
          moveTo(vector, unit, 9, unit.getLength(), unit.getCount(), 3, false);
          attachOnArrival(vector, unit, this.shieldSprite, unit.getLength(), unit.getCount(), 0, this.shieldIndex, 0);
        } else if (unit.getKind() == 1) {
          // The kind 1 shield passes 1 to playAt where the other branches pass 9.
          playAt(vector, unit, 1, unit.getPower());
          replayAt(vector, this.queue, this.backSprites, this.shieldEffect, 0);
          hideWhenDone(vector, this.queue, this.backSprites, this.shieldEffect);
        } 
      } else {
        playAt(vector, unit, 9, unit.getPower(), unit.getLength(), unit.getCount());
      } 
      chain(this.effectSprites, vector);
    } else if (unit.getSide() == 1) {
      for (int i = 0; i < this.strikeSprites.length; i++) {
        show(this.queue, this.backSprites, this.strikeSprites[i]);
        hideWhenDone(this.queue, this.backSprites, this.strikeSprites[i]);
      } 
      playOnFrame(vector, this.strikeSprites[0], (byte)2, unit, unit.getFrame(), this.originX + 4, this.originY + 2);
      vector.addElement(new AwaitStateTask(vector, null, this.strikeSprites[this.strikeSprites.length - 1], (byte)2));
      if (this.useShield) {
        if (unit.getKind() == 0) {
          playAt(vector, unit, 9, unit.getCost());
          attachAt(vector, unit, this.shieldSprite, 0, 1);
          moveTo(vector, unit, 9, unit.getLength(), unit.getCount(), 3, false);
          attachOnArrival(vector, unit, this.shieldSprite, unit.getLength(), unit.getCount(), 0, this.shieldIndex, 0);
        } else if (unit.getKind() == 1) {
          playAt(vector, unit, 1, unit.getPower());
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
   * A negative count throws NegativeArraySizeException when the array is created, and a count of 0
   * leaves it empty. Side 0 strikes sit at the unit's centre with layer bottom + 1, and side 1
   * strikes sit 10 left of that with layer bottom + 5. Any other side leaves the entries null.
   * Each SoilObject also receives its index i.
   */
  private void initStrikeSprites(BattleActor unit, FrameArchive frames, byte strikeCount) {
    this.originX = unit.getX();
    this.originY = unit.getY();
    if (this.useShield) {
      if (unit.getKind() == 0) {
        this.shieldSprite = new BirdFlock(frames, unit, (unit.getWidth() >> 1) + 1, -3);
        this.shieldIndex = unit.getSpeed();
        unit.setSpeed(this.shieldIndex);
        unit.setSpeed(unit.getCost());
      } else if (unit.getKind() == 1) {
        this.shieldEffect = new Burst(frames, this.frontSprites, this.backSprites, unit, 100, 100, 100);
      } 
    } 
    this.strikeSprites = new SoilObject[strikeCount];
    if (unit.getSide() == 0) {
      for (int i = 0; i < this.strikeSprites.length; i++) {
        this.strikeSprites[i] = new SoilObject(frames, (byte)1, unit.getX() + (unit.getWidth() >> 1), unit.getY() + (unit.getHeight() >> 1), i);
        this.strikeSprites[i].setLayer(unit.getY() + unit.getHeight() + 1);
      } 
    } else if (unit.getSide() == 1) {
      for (int i = 0; i < this.strikeSprites.length; i++) {
        this.strikeSprites[i] = new SoilObject(frames, (byte)0, unit.getX() + (unit.getWidth() >> 1) - 10, unit.getY() + (unit.getHeight() >> 1), i);
        this.strikeSprites[i].setLayer(unit.getY() + unit.getHeight() + 5);
      } 
    } 
    unit.setSpeed(unit.getFrame());
  }
  
  /**
   * Counts below 1 are raised to 1 here. For example, power 10 over 3 strikes gives 3, 3 and 3 + 1
   * = 4. Skill types 0 and 1 build ScoreDisplay with 0 and 1, and types 4 and 5 with 1 and 2; any
   * other type leaves its element null.
   */
  private void initHitSprites(FrameArchive frames, BattleActor unit, byte strikeCount) {
    if (strikeCount < 1)
      strikeCount = 1; 
    int remainder = this.power % strikeCount;
    this.hitSprites = new Entity[strikeCount];
    for (byte b = 0; b < strikeCount; b++) {
      // the power is split evenly, the last hit also takes the remainder
      int amount = this.power / strikeCount;
      if (remainder > 0 && b == strikeCount - 1)
        amount += remainder; 
      switch (this.skillType) {
        case 0:
          this.hitSprites[b] = new ScoreDisplay(frames, amount, unit.getX() + (unit.getWidth() >> 1), unit.getY() + (unit.getHeight() >> 1) - 7, unit.getY() - 10, unit, (byte)0, 1);
          break;
        case 1:
          this.hitSprites[b] = new ScoreDisplay(frames, amount, unit.getX() + (unit.getWidth() >> 1), unit.getY() + (unit.getHeight() >> 1) - 7, unit.getY() - 10, unit, (byte)0, 1);
          break;
        case 4:
          this.hitSprites[b] = new ScoreDisplay(frames, amount, unit.getX() + (unit.getWidth() >> 1), unit.getY() + (unit.getHeight() >> 1) - 7, unit.getY() - 10, unit, (byte)1, 2);
          break;
        case 5:
          this.hitSprites[b] = new ScoreDisplay(frames, amount, unit.getX() + (unit.getWidth() >> 1), unit.getY() + (unit.getHeight() >> 1) - 7, unit.getY() - 10, unit, (byte)1, 2);
          break;
      } 
    } 
    // The aim sprite sits at the target's centre at scale 3 and is keyed by buildStrikeAnim to
    // frame 2 of the last strike.
    this.aimSprite = new SimpleSprite(frames, "xishou", 4, 2);
    this.aimSprite.setScale(3);
    this.aimSprite.setX(unit.getX() + (unit.getWidth() >> 1));
    this.aimSprite.setY(unit.getY() + (unit.getHeight() >> 1));
  }
  
  /**
   * Shows every strike and keys the aim sprite to frame 2 of the last one. Hit sprite i is keyed
   * to frame 2 of strike i, 7 above the target's centre, so each split amount is tied to its own
   * strike.
   */
  private void buildStrikeAnim(BattleActor unit) {
    for (int i = 0; i < this.strikeSprites.length; i++) {
      show(this.queue, this.actionSprites, this.strikeSprites[i]);
      hideWhenDone(this.queue, this.actionSprites, this.strikeSprites[i]);
    } 
    showOnFrame(this.queue, this.actionSprites, this.strikeSprites[this.strikeSprites.length - 1], (byte)2, this.aimSprite, this.targetUnit.getX() + (this.targetUnit.getWidth() >> 1), this.targetUnit.getY() + (this.targetUnit.getHeight() >> 1));
    hideWhenDoneFromFrame(this.queue, this.actionSprites, this.strikeSprites[this.strikeSprites.length - 1], (byte)2, this.aimSprite);
    for (int i = 0; i < this.hitSprites.length; i++) {
      showOnFrame(this.queue, this.actionSprites, this.strikeSprites[i], (byte)2, this.hitSprites[i], this.targetUnit.getX() + (this.targetUnit.getWidth() >> 1), this.targetUnit.getY() + (this.targetUnit.getHeight() >> 1) - 7);
      hideWhenDoneFromFrame(this.queue, this.actionSprites, this.strikeSprites[i], (byte)2, this.hitSprites[i]);
    } 
  }
  
  /**
   * Adds one popup per strike using the same split as initHitSprites; for example, power 7 over 2
   * strikes gives 3 and 4. Each popup is keyed to frame 2 of its strike, at the unit's x + 8 and y
   * + 20. textKind follows skillType 0 or 1 and stays 0 for other types, which still get popups.
   */
  private void buildSkillAnim(BattleActor unit, int style) {
    int textKind = 0;
    int remainder = this.power % this.strikeSprites.length;
    for (int i = 0; i < this.strikeSprites.length; i++) {
      int amount = this.power / this.strikeSprites.length;
      if (remainder > 0 && i == this.strikeSprites.length - 1)
        amount += remainder; 
      switch (this.skillType) {
        case 0:
          textKind = 0;
          break;
        case 1:
          textKind = 1;
          break;
      } 
      // The amount is cast back to short; it never exceeds power in size, so it fits.
      popupOnFrame(this.queue, this.strikeSprites[i], (byte)2, this.skillData, (short)amount, unit.getX() + 8, unit.getY() + 20, style, textKind, unit);
    } 
  }
  
  /**
   * For side 0 at x 100, y 200, width 40 and height 60, the marker is shown at 125, 217 with layer
   * 265. For side 1 it goes to 96, 200 with layer 255. Other sides keep both offsets at 0.
   */
  private void buildHitAnim(BattleActor unit) {
    int offsetY = 0;
    int offsetX = 0;
    if (unit.getSide() == 0) {
      offsetX = (unit.getWidth() >> 1) + 5;
      offsetY = (unit.getHeight() >> 1) - 13;
      this.hitMarker.setLayer(unit.getY() + unit.getHeight() + 5);
    } else if (unit.getSide() == 1) {
      offsetX = (unit.getWidth() >> 1) - 24;
      offsetY = (unit.getHeight() >> 1) - 30;
      this.hitMarker.setLayer(unit.getY() + unit.getHeight() - 5);
    } 
    show(this.queue, this.backSprites, this.hitMarker, offsetX + unit.getX(), unit.getY() + offsetY);
    this.hitMarker.setKind((byte)1);
    hideWhenDone(this.queue, this.backSprites, this.hitMarker);
  }
  
  /**
   * Mode 0 builds on the target; mode 3 builds on the actor, after the optional marker; mode 4
   * builds the target's strike and hit sprites.
   */
  @Override
  void play() {
    switch (this.actionMode) {
      case 0:
        buildActorAnim(this.targetUnit);
        break;
      case 3:
        if (this.mirrored)
          buildHitAnim(this.targetUnit); 
        buildActorAnim(this.actorUnit);
        break;
      case 4:
        buildStrikeAnim(this.targetUnit);
        break;
    } 
  }
  
}
