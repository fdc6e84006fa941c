/*
 * Builds and schedules the animation for one battle action of a source actor on a target. The
 * constructor reads the source's side (0 or 1) and the action mode (0 to 5) and pre-creates only
 * the effect objects that mode needs. play() reads the same two values to pick matching draw
 * routines, which queue timed steps through inherited helpers. Side 0 routines pair with
 * drawWindEffects and side 1 routines with drawAuraEffects, using mirrored offsets. applyEffects
 * then chains the EffectFactory sub-effects, each started from the one before it, with effectData
 * read in step by index.
 */
package app.battle2;

import java.util.Vector;
import app.effect.skill.SingleTargetAnim;
import app.effect.skill.GroupTargetAnim;
import app.effect.skill.MultiArrowAnim;
import app.effect.skill.LineAnim;
import app.effect.skill.RangeAnim;
import app.graphics.FrameArchive;
import game2.FloatTextLayer;
import game2.MathUtil;
import game.effect.Entity;
import game.effect.Plant;
import game.effect.Mirror;
import game.effect.SimpleSprite;
import game.effect.ScoreDisplay;
import game.effect.BallBurst;
import game.effect.BirdFlock;
import game.effect.Burst;
import game.effect.PetrifyStatus;
import game.effect.SmokeEmitter;
import game.effect.CriticalEffect;
import game.effect.ParticleSwarm;
import game.effect2.EffectFactory;
import game.effect2.IceEffect;
import game.effect2.NumberDisplay;
import game.effect2.ZData;

/**
 * Side 0 and side 1 run the same steps with mirrored coordinates, so a change to one side's
 * routine usually needs the matching change on the other.
 */
public class BattleSequence extends BaseEffect {
   private Vector pieceList;
   private Vector targetList;
   private Vector hudList;
   private Vector drawList;
   private FloatTextLayer scene;
   private FrameArchive resources;
   private BattleActor source;
   private BattleActor target;
   /**
    * Selects the popup style in addDamageEffect and whether a charge effect is built: only 4 and 5
    * build one.
    */
   private byte attackType;
   /**
    * Action mode 0 to 5, read by both the constructor and play(); any other value builds nothing
    * and plays nothing.
    */
   private byte actionMode;
   private short damageValue;
   /**
    * When false, initSideEffects builds neither guardEffect nor whirlEffect, and the draw routines
    * skip every step that uses them.
    */
   private boolean showEffects;
   private Entity chargeEffect;
   private byte skillId;
   /**
    * Set only by initChargeEffect for attack types 4 and 5; while false, updateCharge does nothing
    * and chargeEffect stays null.
    */
   private boolean chargeActive;
   private SmokeEmitter haloEffect;
   private Entity auraEffect;
   private CriticalEffect windEffect;
   private PetrifyStatus pulseEffect;
   private Burst whirlEffect;
   private EffectFactory subEffects;
   /**
    * Read at the same index as the sub-effect list in applyEffects and pickActor, so it needs at
    * least as many entries as the factory produced effects.
    */
   private ZData[] effectData;
   /**
    * Built only for an actor of kind 0 when showEffects is set; it is used by the kind 0 branches
    * of the draw routines.
    */
   private Entity guardEffect;
   /**
    * Holds the actor's speed from before initSideEffects replaced it with getCost(); the kind 0
    * branches pass it to attachOnArrival.
    */
   private int savedState;
   private Entity shieldEffect;
   private Entity barrierEffect;
   private Entity absorbEffect;
   private Entity rainEffect;
   private Entity damageEffect;

   /**
    * Does all per-mode setup here so play() only schedules steps. The halo, aura, wind and pulse
    * effects are built in every case. Mode 1 and unknown modes add nothing further, and mode 5
    * builds only rainEffect. Modes 0 and 2 set up side effects for the target, mode 3 for the
    * source, and modes 0, 2, 3 and 4 build sub-effects from effectData.
    */
   public BattleSequence(Vector list, Vector pieceList, Vector targetList, Vector hudList, Vector drawList, BattleActor source, BattleActor target, FrameArchive resources, FloatTextLayer scene, byte attackType, byte actionMode, short damageValue, boolean showEffects, byte skillId, ZData[] effectData) {
      super(list);
      this.pieceList = pieceList;
      this.targetList = targetList;
      this.hudList = hudList;
      this.drawList = drawList;
      this.source = source;
      this.target = target;
      this.scene = scene;
      this.attackType = attackType;
      this.actionMode = actionMode;
      this.damageValue = damageValue;
      this.showEffects = showEffects;
      this.skillId = skillId;
      this.haloEffect = new SmokeEmitter(resources);
      this.auraEffect = new SimpleSprite(resources, "fengc", 3);
      this.windEffect = new CriticalEffect(resources, "zhangji", 3, 2);
      this.windEffect.setScale(3);
      this.pulseEffect = new PetrifyStatus(resources);
      this.resources = resources;
      this.effectData = effectData;
      // A source whose side is neither 0 nor 1 gets only the shared effects built above, and
      // play() then does nothing for it.
      if (source.getSide() == 0) {
         source.setSpeed(10);
         switch(actionMode) {
         case 0:
            this.initSideEffects(target, resources);
            // Mode 0 prepares the target, whereas mode 3 below prepares the source;
            // drawBarrierSequence and drawBarrierAttack use the source in the same way.
            target.setSpeed(target.getLife());
            this.initChargeEffect(resources);
            this.initEffects(target, resources, (byte)1, effectData);
            return;
         case 1:
         default:
            return;
         case 2:
            this.initSideEffects(target, resources);
            // Side 0 loads the "shield1" sprite and side 1 loads "shield0"; drawShieldSequence and
            // drawShieldAttack place it.
            this.shieldEffect = new SimpleSprite(resources, "shield1");
            this.initChargeEffect(resources);
            this.initEffects(target, resources, (byte)1, effectData);
            return;
         case 3:
            this.initSideEffects(source, resources);
            // Places the Mirror at the target centre moved by (-24, -30). drawBarrierSequence
            // repeats these offsets, so the two must change together.
            this.barrierEffect = new Mirror(resources, (byte)1, target.getX() + (target.getWidth() >> 1) - 24, target.getY() + (target.getHeight() >> 1) - 30, (byte)1);
            source.setSpeed(source.getLife());
            source.setSpeed(source.getFrame());
            this.initChargeEffect(resources);
            this.initEffects(target, resources, (byte)1, effectData);
            return;
         case 4:
            this.initAbsorb(resources, target);
            this.initEffects(target, resources, (byte)1, effectData);
            return;
         case 5:
            // Mode 5 needs no side, charge or sub-effects; play() only shows this effect and then
            // the side's closing effect.
            this.rainEffect = new Plant(target, 6, 5);
            return;
         }
      } else if (source.getSide() == 1) {
         // Side 1 flips or flags the shared aura and wind sprites before any routine uses them;
         // side 0 leaves their defaults in place.
         this.auraEffect.setFlags((byte)1);
         this.windEffect.setFlags((byte)4);
         source.setSpeed(15);
         switch(actionMode) {
         case 0:
            this.initSideEffects(target, resources);
            target.setSpeed(target.getLife());
            this.initChargeEffect(resources);
            this.initEffects(target, resources, (byte)1, effectData);
            return;
         case 1:
         default:
            return;
         case 2:
            this.initSideEffects(target, resources);
            this.shieldEffect = new SimpleSprite(resources, "shield0");
            this.initChargeEffect(resources);
            this.initEffects(target, resources, (byte)1, effectData);
            return;
         case 3:
            this.initSideEffects(source, resources);
            // Same Mirror as on side 0, but built with (byte)0 and offset (+5, -13);
            // drawBarrierAttack reuses these offsets.
            this.barrierEffect = new Mirror(resources, (byte)0, target.getX() + (target.getWidth() >> 1) + 5, target.getY() + (target.getHeight() >> 1) - 13, (byte)1);
            source.setSpeed(source.getLife());
            source.setSpeed(source.getFrame());
            this.initChargeEffect(resources);
            this.initEffects(target, resources, (byte)1, effectData);
            return;
         case 4:
            this.initAbsorb(resources, target);
            this.initEffects(target, resources, (byte)1, effectData);
            return;
         case 5:
            this.rainEffect = new Plant(target, 6, 5);
         }
      }

   }

   /**
    * Dispatches on the same side and mode as the constructor, so each routine finds the effects it
    * expects already built. For example, side 1 with mode 2 pops damage on the target, runs
    * playAura, runs drawShieldAttack, then chains the sub-effects.
    */
   @Override
   void play() {
      // One random pick is shared by the damage popup and playAura in a call, so both use the same
      // variant.
      int variant = MathUtil.randomInRange(0, 1);
      if (this.source.getSide() == 0) {
         switch(this.actionMode) {
         case 0:
            this.addDamageEffect(this.target, 6, variant);
            this.drawHitSequence();
            this.applyEffects(this.target);
            return;
         case 1:
            this.addDamageEffect(this.target, 6, variant);
            this.drawDefend();
            return;
         case 2:
            this.addDamageEffect(this.target, 6, variant);
            this.playAura(variant);
            this.drawShieldSequence();
            this.applyEffects(this.target);
            return;
         case 3:
            // Mode 3 pops the damage on the source at step 15 rather than on the target at step 6,
            // matching the later start of the barrier routines.
            this.addDamageEffect(this.source, 15, variant);
            this.drawBarrierSequence();
            this.applyEffects(this.target);
            return;
         case 4:
            // Mode 4 shows no addDamageEffect popup here; its number comes from damageEffect built
            // in initAbsorb.
            this.drawAbsorbSequence();
            this.applyEffects(this.target);
            return;
         case 5:
            this.addDamageEffect(this.target, 6, variant);
            // rainEffect is shown and scheduled to hide when done before the wind effects; no
            // sub-effects are applied in mode 5.
            this.show(this.drawList, this.targetList, this.rainEffect);
            this.hideWhenDone(this.drawList, this.targetList, this.rainEffect);
            this.drawWindEffects();
            return;
         default:
            return;
         }
      } else if (this.source.getSide() == 1) {
         System.out.println("" + this.attackType + " superaction 9 " + this.actionMode);
         switch(this.actionMode) {
         case 0:
            this.addDamageEffect(this.target, 6, variant);
            this.drawAttackSequence();
            this.applyEffects(this.target);
            return;
         case 1:
            this.addDamageEffect(this.target, 6, variant);
            this.drawDodge();
            return;
         case 2:
            this.addDamageEffect(this.target, 6, variant);
            this.playAura(variant);
            this.drawShieldAttack();
            this.applyEffects(this.target);
            return;
         case 3:
            this.addDamageEffect(this.source, 15, variant);
            this.drawBarrierAttack();
            this.applyEffects(this.target);
            return;
         case 4:
            this.drawAbsorbAttack();
            this.applyEffects(this.target);
            return;
         case 5:
            this.addDamageEffect(this.target, 6, variant);
            this.show(this.drawList, this.targetList, this.rainEffect);
            this.hideWhenDone(this.drawList, this.targetList, this.rainEffect);
            this.drawAuraEffects();
            return;
         default:
            return;
         }
      }
   }

   // Resolves the actor a sub-effect lands on; action mode 3 swaps the sides.
   private BattleActor pickActor(int index, int role) {
      BattleActor actor = null;
      // In mode 3 the two tests below give the opposite answer to the other modes. For example,
      // site 0 with role 2 yields target in mode 3 but source otherwise. Any role other than 2
      // takes the other branch. A site that is neither 0 nor 1 returns null.
      if (this.actionMode == 3) {
         if (this.effectData[index].getSite() == 0) {
            actor = role == 2 ? this.target : this.source;
         } else if (this.effectData[index].getSite() == 1) {
            actor = role == 2 ? this.source : this.target;
         }
      } else if (this.effectData[index].getSite() == 0) {
         actor = role == 2 ? this.source : this.target;
      } else if (this.effectData[index].getSite() == 1) {
         actor = role == 2 ? this.target : this.source;
      }

      return actor;
   }

   /**
    * Sends the opposite value as the variant: random pick 0 becomes style 1 and pick 1 becomes 0,
    * each with delay 6 at the target centre.
    */
   private void playAura(int variant) {
      if (variant == 0) {
         popupAt(this.drawList, this.scene, 6, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1), 1, 3);
      } else {
         popupAt(this.drawList, this.scene, 6, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1), 0, 3);
      }

   }

   /**
    * layer sets the charge effect's draw order before replayAt places it at (x, y) after delay.
    * For example, drawHitSequence passes the target's bottom edge plus 1 so the charge sorts just
    * in front of the target.
    */
   private void updateCharge(int x, int y, int layer, int delay) {
      if (this.chargeActive) {
         this.chargeEffect.setLayer(layer);
         this.replayAt(this.drawList, this.targetList, this.chargeEffect, delay, x, y);
         this.hideWhenDone(this.drawList, this.targetList, this.chargeEffect);
      }

   }

   /**
    * Walks the factory's effects in list order. Each is placed at a spot that depends on
    * effectData[index].getIndex() and started from the previous effect, using the previous
    * effect's type byte, types[index - 1]. The first effect starts either from auraEffect or at a
    * fixed delay. order counts only the effects whose index is recognised. A null or empty factory
    * does nothing.
    */
   private void applyEffects(BattleActor actor) {
      if (this.subEffects != null && !this.subEffects.getEffects().isEmpty()) {
         Entity previous = null;
         byte[] types = this.subEffects.getEffectTypes();
         // The source runs a step at 13, with argument 9 on side 0 and 14 on side 1, before any
         // sub-effect is queued.
         if (this.source.getSide() == 0) {
            this.playAt(this.drawList, this.source, 13, 9);
         } else if (this.source.getSide() == 1) {
            this.playAt(this.drawList, this.source, 13, 14);
         }

         byte order = 0;
         // every sub-effect is chained onto the one before it
         for(int index = 0; index < this.subEffects.getEffects().size(); ++index) {
            // Casts each element to Entity, so the factory list must hold only Entity objects.
            Entity effect = (Entity)this.subEffects.getEffects().elementAt(index);
            if (this.effectData[index].getIndex() == 9) {
               // With no previous effect, index 9 starts off auraEffect with type 1, which
               // drawWindEffects or drawAuraEffects shows earlier in play().
               if (previous == null) {
                  this.showOnFrame(this.drawList, this.hudList, this.auraEffect, (byte)1, effect, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1));
               } else {
                  this.showOnFrame(this.drawList, this.hudList, previous, types[index - 1], effect, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1));
               }

               this.hideWhenDone(this.drawList, this.hudList, effect);
               // In mode 3 the sub-effect's damage goes to the source; this same split is repeated
               // for indices 3, 7, 8 and 10.
               if (this.actionMode == 3) {
                  this.subEffects.playEffect(this.source, this.effectData[index].getDamage(), effect, 1, 2, this.drawList, this.scene, this, 0);
               } else {
                  this.subEffects.playEffect(this.target, this.effectData[index].getDamage(), effect, 1, 2, this.drawList, this.scene, this, 0);
               }

               ++order;
            } else if (this.effectData[index].getIndex() == 1) {
               // Index 1 shows a number and particles at the source, but only for positive damage;
               // zero or negative damage leaves number null, and the showAfter below is skipped.
               NumberDisplay number;
               if (this.effectData[index].getDamage() > 0) {
                  number = new NumberDisplay(this.resources, this.effectData[index].getDamage(), this.source.getX() + (this.source.getWidth() >> 1), this.source.getY() + (this.source.getHeight() >> 1) - 7, this.source.getY() - 10, this.source, this.target, (byte)2, 1, 3);
                  ParticleSwarm particles = new ParticleSwarm(this.queue, this.targetList, this.resources, this.source.getX() + (this.source.getWidth() >> 1), this.source.getY() + this.source.getHeight(), this.source.getY() - 3, 0, 0, 0, (byte)0);
                  this.queue.addElement(particles);
               } else {
                  number = null;
               }

               // Moves the effect 4 pixels right of the target centre for side 0 and 2 left for
               // side 1, 19 pixels above the target's top edge.
               int offset = 4;
               if (this.source.getSide() == 1) {
                  offset = -2;
               }

               if (previous == null) {
                  this.showOnFrame(this.queue, this.hudList, this.auraEffect, (byte)2, effect, this.target.getX() + (this.target.getWidth() >> 1) + offset, this.target.getY() - 19);
               } else {
                  this.showOnFrame(this.queue, this.hudList, previous, types[index - 1], effect, this.target.getX() + (this.target.getWidth() >> 1) + offset, this.target.getY() - 19);
               }

               this.hideWhenDone(this.queue, this.hudList, effect);
               // The number appears 5 steps after the effect, near the source centre, 7 pixels
               // above it.
               if (this.effectData[index].getDamage() > 0) {
                  this.showAfter(this.queue, this.hudList, effect, number, 5, this.source.getX() + (this.source.getWidth() >> 1), this.source.getY() + (this.source.getHeight() >> 1) - 7);
                  this.hideWhenDone(this.queue, this.hudList, number);
               }

               ++order;
            } else if (this.effectData[index].getIndex() == 3) {
               // Index 3 passes the target as the focus actor except in modes 3 and 4, which pass
               // the source. pickActor with role 0 supplies the actor chosen by site. Indices 4, 5
               // and 6 follow the same rule.
               SingleTargetAnim singleAnim = new SingleTargetAnim(this.effectData[index].isSuccess());
               byte previousType = 0;
               if (previous != null) {
                  previousType = types[index - 1];
               }

               if (this.actionMode != 3 && this.actionMode != 4) {
                  singleAnim.draw(this.drawList, this.hudList, this.target, this.resources, effect, previous, order, this, this.scene, previousType, this.actionMode, this.pickActor(index, 0), this.showEffects);
               } else {
                  singleAnim.draw(this.drawList, this.hudList, this.source, this.resources, effect, previous, order, this, this.scene, previousType, this.actionMode, this.pickActor(index, 0), this.showEffects);
               }

               if (this.actionMode == 3) {
                  this.subEffects.playEffect(this.source, this.effectData[index].getDamage(), effect, 1, 2, this.drawList, this.scene, this, 0);
               } else {
                  this.subEffects.playEffect(this.target, this.effectData[index].getDamage(), effect, 1, 2, this.drawList, this.scene, this, 0);
               }

               ++order;
            } else if (this.effectData[index].getIndex() == 7) {
               if (previous == null) {
                  // A first effect of index 7 starts after order * 8 + 8 steps instead of being
                  // chained. For example, order 0 gives 8 and order 2 gives 24.
                  this.replayAt(this.drawList, this.hudList, effect, order * 8 + 8, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1), (byte)0);
               } else {
                  this.showOnFrame(this.drawList, this.hudList, previous, types[index - 1], effect, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1));
               }

               this.hideWhenDone(this.drawList, this.hudList, effect);
               if (this.actionMode == 3) {
                  this.subEffects.playEffect(this.source, this.effectData[index].getDamage(), effect, 1, 2, this.drawList, this.scene, this, 0);
               } else {
                  this.subEffects.playEffect(this.target, this.effectData[index].getDamage(), effect, 1, 2, this.drawList, this.scene, this, 0);
               }

               ++order;
            } else if (this.effectData[index].getIndex() == 10) {
               int effectX = 0;
               int effectY = 0;
               // Index 10 sits at the centre of a side 0 target but 35 pixels right and 10 lower
               // for a side 1 target; any other side leaves it at (0, 0).
               if (this.target.getSide() == 0) {
                  effectX = this.target.getX() + (this.target.getWidth() >> 1);
                  effectY = this.target.getY() + (this.target.getHeight() >> 1);
               } else if (this.target.getSide() == 1) {
                  effectX = this.target.getX() + (this.target.getWidth() >> 1) + 35;
                  effectY = this.target.getY() + (this.target.getHeight() >> 1) + 10;
               }

               if (previous == null) {
                  this.replayAt(this.drawList, this.hudList, effect, order * 8 + 8, effectX, effectY, (byte)0);
               } else {
                  this.showOnFrame(this.drawList, this.hudList, previous, types[index - 1], effect, effectX, effectY);
               }

               this.hideWhenDone(this.drawList, this.hudList, effect);
               // The action's damageValue pops on the actor passed to applyEffects. The effect's
               // own damage, if positive, pops again on source or target depending on the mode.
               this.popupOnFrame(this.drawList, effect, (byte)0, this.scene, this.damageValue, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), MathUtil.randomInRange(0, 1), 0, actor);
               if (this.effectData[index].getDamage() > 0) {
                  if (this.actionMode == 3) {
                     this.popupOnFrame(this.drawList, effect, (byte)0, this.scene, this.effectData[index].getDamage(), this.source.getX() + (this.source.getWidth() >> 1), this.source.getY() + (this.source.getHeight() >> 1), MathUtil.randomInRange(0, 1), 0, this.source);
                  } else {
                     this.popupOnFrame(this.drawList, effect, (byte)0, this.scene, this.effectData[index].getDamage(), this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1), MathUtil.randomInRange(0, 1), 0, this.target);
                  }
               }

               ++order;
            } else if (this.effectData[index].getIndex() == 8) {
               ((IceEffect)effect).setTarget(this.target.getY() + (this.target.getHeight() >> 1));
               // Index 8 assumes the factory built an IceEffect here; it starts 70 pixels above
               // the actor with x nudged 6 pixels toward the side and aims at the target's
               // vertical centre.
               if (this.target.getSide() == 0) {
                  ((IceEffect)effect).setX(this.target.getX() + (this.target.getWidth() >> 1) - 6);
               } else {
                  ((IceEffect)effect).setX(this.target.getX() + (this.target.getWidth() >> 1) + 6);
               }

               ((IceEffect)effect).setY(actor.getY() - 70);
               ((IceEffect)effect).reset();
               if (previous == null) {
                  this.replayAt(this.drawList, this.hudList, effect, order * 8 + 8, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() - 70, (byte)0);
               } else {
                  // When chained, this call takes the previous effect first and the type byte
                  // last, the reverse of the showOnFrame calls used by the other indices.
                  this.showAfter(this.drawList, this.hudList, previous, effect, types[index - 1], this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() - 70);
               }

               this.hideWhenDone(this.drawList, this.hudList, effect);
               if (this.effectData[index].getDamage() > 0) {
                  if (this.actionMode == 3) {
                     this.popupOnFrame(this.drawList, effect, (byte)0, this.scene, this.effectData[index].getDamage(), this.source.getX() + (this.source.getWidth() >> 1), this.source.getY() + (this.source.getHeight() >> 1), MathUtil.randomInRange(0, 1), 0, this.source);
                  } else {
                     this.popupOnFrame(this.drawList, effect, (byte)0, this.scene, this.effectData[index].getDamage(), this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1), MathUtil.randomInRange(0, 1), 0, this.target);
                  }
               }

               ++order;
            } else if (this.effectData[index].getIndex() == 4) {
               LineAnim lineAnim = new LineAnim(this.effectData[index].isSuccess());
               byte previousType = 0;
               if (previous != null) {
                  previousType = types[index - 1];
               }

               // Index 4 queues on the inherited queue list rather than drawList; unlike indices
               // 3, 7, 8, 9 and 10, none of 4, 5 or 6 calls playEffect.
               if (this.actionMode != 3 && this.actionMode != 4) {
                  lineAnim.draw(this.queue, this.hudList, this.target, this.resources, effect, previous, order, this, this.scene, previousType, this.actionMode, this.pickActor(index, 0), this.showEffects);
               } else {
                  lineAnim.draw(this.queue, this.hudList, this.source, this.resources, effect, previous, order, this, this.scene, previousType, this.actionMode, this.pickActor(index, 0), this.showEffects);
               }

               ++order;
            } else if (this.effectData[index].getIndex() == 5) {
               RangeAnim rangeAnim = new RangeAnim(this.effectData[index].isSuccess());
               byte previousType = 0;
               if (previous != null) {
                  previousType = types[index - 1];
               }

               if (this.actionMode != 3 && this.actionMode != 4) {
                  rangeAnim.draw(this.drawList, this.hudList, this.target, this.resources, effect, previous, order, this, this.scene, previousType, this.actionMode, this.pickActor(index, 0), this.showEffects);
               } else {
                  rangeAnim.draw(this.drawList, this.hudList, this.source, this.resources, effect, previous, order, this, this.scene, previousType, this.actionMode, this.pickActor(index, 0), this.showEffects);
               }

               ++order;
            } else if (this.effectData[index].getIndex() == 6) {
               GroupTargetAnim groupAnim = new GroupTargetAnim(this.effectData[index].isSuccess());
               byte previousType = 0;
               if (previous != null) {
                  previousType = types[index - 1];
               }

               if (this.actionMode != 3 && this.actionMode != 4) {
                  groupAnim.draw(this.drawList, this.hudList, this.target, this.resources, effect, previous, order, this, this.scene, previousType, this.actionMode, this.pickActor(index, 0), this.showEffects);
               } else {
                  groupAnim.draw(this.drawList, this.hudList, this.source, this.resources, effect, previous, order, this, this.scene, previousType, this.actionMode, this.pickActor(index, 0), this.showEffects);
               }

               ++order;
            } else if (this.effectData[index].getIndex() == 2) {
               // Index 2 does not chain to the previous effect; it uses pickActor with role 2 and
               // passes the effect's damage directly.
               MultiArrowAnim arrowAnim = new MultiArrowAnim(this.effectData[index].isSuccess());
               arrowAnim.draw(this.drawList, this.hudList, this.queue, this.resources, this.target, (byte)10, this, this.scene, this.actionMode, this.pickActor(index, 2), this.showEffects, this.effectData[index].getDamage());
               ++order;
            } else if (this.effectData[index].getIndex() == 11) {
               // Same as index 1 but with a different NumberDisplay form and particle arguments
               // (-80, -20, 70).
               NumberDisplay number;
               if (this.effectData[index].getDamage() > 0) {
                  number = new NumberDisplay(this.resources, this.effectData[index].getDamage(), this.source.getX() + (this.source.getWidth() >> 1), this.source.getY() + (this.source.getHeight() >> 1) - 7, this.source.getY() - 10, this.source, (byte)1, 2, 3);
                  ParticleSwarm particles = new ParticleSwarm(this.queue, this.targetList, this.resources, this.source.getX() + (this.source.getWidth() >> 1), this.source.getY() + this.source.getHeight(), this.source.getY() - 3, -80, -20, 70, (byte)0);
                  this.queue.addElement(particles);
               } else {
                  number = null;
               }

               int offset = 4;
               if (this.source.getSide() == 1) {
                  offset = -2;
               }

               if (previous == null) {
                  this.showOnFrame(this.queue, this.hudList, this.auraEffect, (byte)2, effect, this.target.getX() + (this.target.getWidth() >> 1) + offset, this.target.getY() - 19);
               } else {
                  this.showOnFrame(this.queue, this.hudList, previous, types[index - 1], effect, this.target.getX() + (this.target.getWidth() >> 1) + offset, this.target.getY() - 19);
               }

               this.hideWhenDone(this.queue, this.hudList, effect);
               if (this.effectData[index].getDamage() > 0) {
                  this.showAfter(this.queue, this.hudList, effect, number, 5, this.source.getX() + (this.source.getWidth() >> 1), this.source.getY() + (this.source.getHeight() >> 1) - 7);
                  this.hideWhenDone(this.queue, this.hudList, number);
               }

               ++order;
            }

            // previous advances even for an unrecognised index, so the next effect chains onto it
            // while order stays unchanged.
            previous = effect;
         }

      }
   }

   /**
    * The caller chooses the actor: target in modes 0 and 2, source in mode 3. The draw routines
    * read that same actor's kind, so guardEffect or whirlEffect is only touched when it was built
    * here.
    */
   private void initSideEffects(BattleActor actor, FrameArchive resources) {
      if (this.showEffects) {
         if (actor.getKind() == 0) {
            this.guardEffect = new BirdFlock(resources, actor, (actor.getWidth() >> 1) + 1, -3);
            // Stores the current speed and then sets it to getCost(); the stored value is given
            // back later through attachOnArrival.
            this.savedState = actor.getSpeed();
            actor.setSpeed(this.savedState);
            actor.setSpeed(actor.getCost());
         } else if (actor.getKind() == 1) {
            this.whirlEffect = new Burst(resources, this.pieceList, this.targetList, actor, 100, 100, 100);
         }
      }

   }

   /**
    * With empty data, subEffects stays null and applyEffects does nothing; a null array throws
    * NullPointerException on data.length.
    */
   private void initEffects(BattleActor actor, FrameArchive resources, byte mode, ZData[] data) {
      if (data.length != 0) {
         this.subEffects = new EffectFactory(actor, resources, mode, data);
      }

   }

   /**
    * Attack types 4 and 5 share the BallBurst charge; every other type leaves chargeEffect null
    * and chargeActive false.
    */
   private void initChargeEffect(FrameArchive resources) {
      switch(this.attackType) {
      case 4:
      case 5:
         this.chargeEffect = new BallBurst(resources);
         this.chargeActive = true;
      default:
      }
   }

   /**
    * Centres the absorb sprite on the actor. It builds a ScoreDisplay of damageValue only for
    * attack types 0, 1, 4 and 5, using style (0, 1) for the first pair and (1, 2) for the second.
    */
   private void initAbsorb(FrameArchive resources, BattleActor actor) {
      this.absorbEffect = new SimpleSprite(resources, "xishou", 4, 2);
      this.absorbEffect.setScale(3);
      this.absorbEffect.setX(actor.getX() + (actor.getWidth() >> 1));
      this.absorbEffect.setY(actor.getY() + (actor.getHeight() >> 1));
      switch(this.attackType) {
      case 0:
      case 1:
         this.damageEffect = new ScoreDisplay(resources, this.damageValue, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1) - 7, actor.getY() - 10, actor, (byte)0, 1);
         return;
      case 4:
      case 5:
         this.damageEffect = new ScoreDisplay(resources, this.damageValue, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1) - 7, actor.getY() - 10, actor, (byte)1, 2);
         return;
      default:
         return;
      }
   }

   /**
    * The popup sits at the actor's centre; with x 40 and width 32 its x is 40 + 16 = 56.
    */
   private void addDamageEffect(BattleActor actor, int delay, int variant) {
      System.out.println(String.valueOf(actor.getTitle()) + " " + this.attackType + " damageValuexxxxxxxxxxxxxxxxxxx " + this.damageValue);
      // Types 0, 1, 4 and 5 pass damageValue together with their own type code; type 2 uses an
      // overload with no value or actor; type 3 and any other type show nothing.
      switch(this.attackType) {
      case 0:
         this.popupAt(this.drawList, this.scene, delay, this.damageValue, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), variant, 0, actor);
         return;
      case 1:
         this.popupAt(this.drawList, this.scene, delay, this.damageValue, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), variant, 1, actor);
         return;
      case 2:
         this.popupAt(this.drawList, this.scene, delay, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), variant, 2);
         return;
      case 4:
         this.popupAt(this.drawList, this.scene, delay, this.damageValue, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), variant, 4, actor);
         return;
      case 5:
         this.popupAt(this.drawList, this.scene, delay, this.damageValue, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), variant, 5, actor);
         return;
      default:
         return;
      }
   }

   /**
    * Side 0 absorb: the wind effects, then the absorb sprite and number both replayed at delay 10
    * on the target centre, with the number 7 pixels higher.
    */
   private void drawAbsorbSequence() {
      this.drawWindEffects();
      this.replayAt(this.drawList, this.hudList, this.absorbEffect, 10, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1));
      this.hideWhenDoneFrom(this.drawList, this.hudList, this.absorbEffect, 10);
      this.replayAt(this.drawList, this.hudList, this.damageEffect, 10, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1) - 7);
      this.hideWhenDone(this.drawList, this.hudList, this.damageEffect);
   }

   /**
    * Side 1 version of drawAbsorbSequence; only the closing routine differs.
    */
   private void drawAbsorbAttack() {
      this.drawAuraEffects();
      this.replayAt(this.drawList, this.hudList, this.absorbEffect, 10, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1));
      this.hideWhenDoneFrom(this.drawList, this.hudList, this.absorbEffect, 10);
      this.replayAt(this.drawList, this.hudList, this.damageEffect, 10, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1) - 7);
      this.hideWhenDone(this.drawList, this.hudList, this.damageEffect);
   }

   /**
    * Side 0 hit timeline: charge and shift at 10, reaction at 18, then for kind 0 a move at 28 to
    * the target's getLength/getCount point with the guard re-attached on arrival. The halo starts
    * at step 2 from the target's bottom-left, and the wind effects close the sequence.
    */
   private void drawHitSequence() {
      // Places the charge 15 pixels right of and 10 below the target centre, drawn just in front
      // of the target's bottom edge, at delay 10.
      this.updateCharge(this.target.getX() + (this.target.getWidth() >> 1) + 15, this.target.getY() + (this.target.getHeight() >> 1) + 10, this.target.getY() + this.target.getHeight() + 1, 10);
      this.shiftAt(this.drawList, this.target, 10, this.target.getLife());
      if (this.showEffects) {
         if (this.target.getKind() == 0) {
            this.playAt(this.drawList, this.target, 18, this.target.getCost());
            this.attachAt(this.drawList, this.target, this.guardEffect, 18, 1);
            this.moveTo(this.drawList, this.target, 28, this.target.getLength(), this.target.getCount(), 3, false);
            this.attachOnArrival(this.drawList, this.target, this.guardEffect, this.target.getLength(), this.target.getCount(), 28, this.savedState, 0);
         } else if (this.target.getKind() == 1) {
            this.playAt(this.drawList, this.target, 18, this.target.getPower());
            this.replayAt(this.drawList, this.targetList, this.whirlEffect, 18);
            this.hideWhenDoneFrom(this.drawList, this.targetList, this.whirlEffect, 18);
         }
      } else {
         // Without side effects the target only shifts at 18 using its getPower value.
         this.shiftAt(this.drawList, this.target, 18, this.target.getPower());
      }

      this.place(this.haloEffect, this.target.getX(), this.target.getY() + this.target.getHeight(), 250, 2);
      this.showAt(this.drawList, this.hudList, this.haloEffect, 2);
      this.hideWhenDone(this.drawList, this.hudList, this.haloEffect);
      this.drawWindEffects();
   }

   /**
    * Side 1 mirror of drawHitSequence: charge offset (-10, -3), halo from the bottom-right corner
    * with 310 at step 10, closing with drawAuraEffects.
    */
   private void drawAttackSequence() {
      this.updateCharge(this.target.getX() + (this.target.getWidth() >> 1) - 10, this.target.getY() + (this.target.getHeight() >> 1) - 3, this.target.getY() + this.target.getHeight() + 10, 10);
      this.shiftAt(this.drawList, this.target, 10, this.target.getLife());
      if (this.showEffects) {
         if (this.target.getKind() == 0) {
            this.playAt(this.drawList, this.target, 18, this.target.getCost());
            this.attachAt(this.drawList, this.target, this.guardEffect, 18, 1);
            this.moveTo(this.drawList, this.target, 28, this.target.getLength(), this.target.getCount(), 3, false);
            this.attachOnArrival(this.drawList, this.target, this.guardEffect, this.target.getLength(), this.target.getCount(), 28, this.savedState, 0);
         } else if (this.target.getKind() == 1) {
            this.playAt(this.drawList, this.target, 18, this.target.getPower());
            this.replayAt(this.drawList, this.targetList, this.whirlEffect, 18);
            this.hideWhenDoneFrom(this.drawList, this.targetList, this.whirlEffect, 18);
         }
      } else {
         this.shiftAt(this.drawList, this.target, 18, this.target.getPower());
      }

      this.place(this.haloEffect, this.target.getX() + this.target.getWidth(), this.target.getY() + this.target.getHeight(), 310, 2);
      this.showAt(this.drawList, this.hudList, this.haloEffect, 10);
      this.hideWhenDone(this.drawList, this.hudList, this.haloEffect);
      this.drawAuraEffects();
   }

   /**
    * Side 1 closing flourish: source.setRange(15), auraEffect shown at 2, switched to frame 1 at 6
    * and frame 2 at 10 while stepping left, hidden at 14, with windEffect replayed at 6 and hidden
    * at 14.
    */
   private void drawAuraEffects() {
      this.source.setRange(15);
      this.placeAt(this.queue, this.hudList, this.auraEffect, 2, this.source.getX() + 7, this.source.getY() - 30);
      this.frameAt(this.queue, this.auraEffect, 6, 1, this.source.getX() - 14, this.source.getY() - 28);
      this.frameAt(this.queue, this.auraEffect, 10, 2, this.source.getX() - 13, this.source.getY() - 11);
      this.hideAt(this.queue, this.hudList, this.auraEffect, 14);
      this.replayAt(this.queue, this.hudList, this.windEffect, 6, this.source.getX() - 32, this.source.getY() - 10);
      this.hideAt(this.queue, this.hudList, this.windEffect, 14);
   }

   /**
    * Side 0 counterpart of drawAuraEffects with setRange(10) and offsets stepping right and down,
    * such as (+10, -6) then (+24, +7) from the source.
    */
   private void drawWindEffects() {
      this.source.setRange(10);
      this.placeAt(this.queue, this.hudList, this.auraEffect, 2, this.source.getX() - 20, this.source.getY() - 22);
      this.frameAt(this.queue, this.auraEffect, 6, 1, this.source.getX() + 10, this.source.getY() - 6);
      this.frameAt(this.queue, this.auraEffect, 10, 2, this.source.getX() + 24, this.source.getY() + 7);
      this.hideAt(this.queue, this.hudList, this.auraEffect, 14);
      this.replayAt(this.queue, this.hudList, this.windEffect, 6, this.source.getX() + 30, this.source.getY() + 32);
      this.hideAt(this.queue, this.hudList, this.windEffect, 14);
   }

   /**
    * Side 0 shield timeline: the target drifts from 6, the shield appears at 6 just left of it and
    * follows it, hidden at 14. offsetY is half the target height minus 16, so with height 48 the
    * shield sits 8 below the target's top.
    */
   private void drawShieldSequence() {
      int offsetY = (this.target.getHeight() >> 1) - 16;
      this.updateCharge(this.target.getX() + (this.target.getWidth() >> 1) + 5, this.target.getY() + (this.target.getHeight() >> 1), this.target.getY() + this.target.getHeight() + 10, 10);
      this.shieldEffect.setLayer(this.target.getY() - 1);
      // The shield layer is one above the target's top edge, so it sorts behind the target.
      this.driftAt(this.drawList, this.target, 6, 40, 3, 8, false);
      this.placeAt(this.drawList, this.targetList, this.shieldEffect, 6, this.target.getX() - 15, this.target.getY() + offsetY);
      this.followAt(this.drawList, this.shieldEffect, this.target, 6, -15, offsetY, 8);
      this.hideAt(this.drawList, this.targetList, this.shieldEffect, 14);
      if (this.showEffects) {
         if (this.target.getKind() == 0) {
            // The kind 0 guard steps go into their own Vector, which chain() then links into
            // drawList.
            Vector guardList = new Vector();
            this.attachAt(guardList, this.target, this.guardEffect, 14, this.target.getCost(), 1);
            this.moveTo(guardList, this.target, 10, this.target.getLength(), this.target.getCount(), 3, true);
            this.attachOnArrival(guardList, this.target, this.guardEffect, this.target.getLength(), this.target.getCount(), this.savedState, 0);
            this.chain(this.drawList, guardList);
         } else if (this.target.getKind() == 1) {
            this.playAt(this.drawList, this.target, 10, this.target.getPower());
            this.replayAt(this.drawList, this.targetList, this.whirlEffect, 10);
            this.hideWhenDoneFrom(this.drawList, this.targetList, this.whirlEffect, 10);
         }
      } else if (this.skillId != 35 && this.skillId != 42) {
         // Without side effects the target returns to its own x and y at 16; skills 35 and 42 send
         // it to its getLength/getCount point instead.
         this.placeAt(this.drawList, this.target, 16, this.target.getX(), this.target.getY());
      } else {
         this.placeAt(this.drawList, this.target, 16, this.target.getLength(), this.target.getCount());
      }

      this.place(this.haloEffect, this.target.getX(), this.target.getY() + this.target.getHeight(), 250, 2);
      this.showAt(this.drawList, this.hudList, this.haloEffect, 2);
      this.hideWhenDone(this.drawList, this.hudList, this.haloEffect);
      this.drawWindEffects();
   }

   /**
    * Side 1 shield timeline; the shield is layered in front of the target and the halo starts from
    * the bottom-right at step 10.
    */
   private void drawShieldAttack() {
      // offsetX places the shield by the target's right edge using the shield's height; with
      // target width 40 and shield height 24 it is 40 - 24 + 12 = 28.
      int offsetX = this.target.getWidth() - this.shieldEffect.getHeight() + 12;
      int offsetY = (this.target.getHeight() >> 1) - 14;
      this.updateCharge(this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1), this.target.getY() + this.target.getHeight() + 10, 10);
      this.shieldEffect.setLayer(this.target.getY() + this.target.getHeight() + 1);
      this.driftAt(this.drawList, this.target, 6, 220, 3, 8, false);
      this.placeAt(this.drawList, this.targetList, this.shieldEffect, 6, this.target.getX() + offsetX, this.target.getY() + offsetY);
      this.followAt(this.drawList, this.shieldEffect, this.target, 6, offsetX, offsetY, 8);
      this.hideAt(this.drawList, this.targetList, this.shieldEffect, 14);
      if (this.showEffects) {
         if (this.target.getKind() == 0) {
            Vector guardList = new Vector();
            this.attachAt(guardList, this.target, this.guardEffect, 14, this.target.getCost(), 1);
            this.moveTo(guardList, this.target, 10, this.target.getLength(), this.target.getCount(), 3, true);
            this.attachOnArrival(guardList, this.target, this.guardEffect, this.target.getLength(), this.target.getCount(), this.savedState, 0);
            this.chain(this.drawList, guardList);
         } else if (this.target.getKind() == 1) {
            this.playAt(this.drawList, this.target, 10, this.target.getPower());
            this.replayAt(this.drawList, this.targetList, this.whirlEffect, 10);
            this.hideWhenDoneFrom(this.drawList, this.targetList, this.whirlEffect, 10);
         }
      } else if (this.skillId != 35 && this.skillId != 42) {
         this.placeAt(this.drawList, this.target, 16, this.target.getX(), this.target.getY());
      } else {
         this.placeAt(this.drawList, this.target, 16, this.target.getLength(), this.target.getCount());
      }

      this.place(this.haloEffect, this.target.getX() + this.target.getWidth(), this.target.getY() + this.target.getHeight(), 310, 2);
      this.showAt(this.drawList, this.hudList, this.haloEffect, 10);
      this.hideWhenDone(this.drawList, this.hudList, this.haloEffect);
      this.drawAuraEffects();
   }

   /**
    * Mode 1 on side 0: the target moves to (+10, -6) at 6 and back to its position at 15, with no
    * damage chaining.
    */
   private void drawDefend() {
      this.placeAt(this.drawList, this.target, 6, this.target.getX() + 10, this.target.getY() - 6);
      this.placeAt(this.drawList, this.target, 15, this.target.getX(), this.target.getY());
      this.drawWindEffects();
   }

   /**
    * Side 1 copy of drawDefend; only the closing routine differs.
    */
   private void drawDodge() {
      this.placeAt(this.drawList, this.target, 6, this.target.getX() + 10, this.target.getY() - 6);
      this.placeAt(this.drawList, this.target, 15, this.target.getX(), this.target.getY());
      this.drawAuraEffects();
   }

   /**
    * Side 0 barrier timeline, centred on the source: charge and shift at 15, a source step at 23,
    * side effects at 24 with any move at 34. The Mirror built in the constructor is replayed at 6
    * by the target, set to frame 1 at 15 and hidden at 23.
    */
   private void drawBarrierSequence() {
      int offsetX = (this.target.getWidth() >> 1) - 24;
      int offsetY = (this.target.getHeight() >> 1) - 30;
      // The charge uses delay 15 here, not 10, so it lines up with the mode 3 damage popup in
      // play().
      this.updateCharge(this.source.getX() + (this.source.getWidth() >> 1) - 10, this.source.getY() + (this.source.getHeight() >> 1), this.source.getY() + this.source.getHeight() + 10, 15);
      this.shiftAt(this.queue, this.source, 15, this.source.getLife());
      this.playAt(this.queue, this.source, 23, this.source.getFrame());
      if (this.showEffects) {
         if (this.source.getKind() == 0) {
            this.playAt(this.drawList, this.source, 24, this.target.getCost());
            this.attachAt(this.drawList, this.source, this.guardEffect, 24, 1);
            this.moveTo(this.drawList, this.source, 34, this.source.getLength(), this.source.getCount(), 3, false);
            this.attachOnArrival(this.drawList, this.source, this.guardEffect, this.source.getLength(), this.source.getCount(), 34, this.savedState, 0);
         } else if (this.source.getKind() == 1) {
            this.playAt(this.drawList, this.source, 24, this.source.getPower());
            this.replayAt(this.drawList, this.targetList, this.whirlEffect, 24);
            this.hideWhenDoneFrom(this.drawList, this.targetList, this.whirlEffect, 24);
         }
      }

      // The barrier is layered 5 above the target's bottom edge here, and 5 below it in
      // drawBarrierAttack.
      this.barrierEffect.setLayer(this.target.getY() + this.target.getHeight() - 5);
      this.replayAt(this.queue, this.targetList, this.barrierEffect, 6, this.target.getX() + offsetX, this.target.getY() + offsetY);
      this.frameAt(this.queue, this.barrierEffect, 15, 1);
      this.hideAt(this.queue, this.targetList, this.barrierEffect, 23);
      this.place(this.haloEffect, this.source.getX() + this.source.getWidth() - 10, this.source.getY() + this.source.getHeight() - 10, 330, 4);
      this.showAt(this.drawList, this.targetList, this.haloEffect, 11);
      this.hideWhenDone(this.drawList, this.targetList, this.haloEffect);
      this.drawWindEffects();
   }

   /**
    * Side 1 barrier timeline, with the Mirror at (+5, -13) from the target centre as in the
    * constructor. The halo starts from the source's bottom-left with 230, and the sequence closes
    * with drawAuraEffects.
    */
   private void drawBarrierAttack() {
      int offsetX = (this.target.getWidth() >> 1) + 5;
      int offsetY = (this.target.getHeight() >> 1) - 13;
      this.updateCharge(this.source.getX() + (this.source.getWidth() >> 1) + 10, this.source.getY() + (this.source.getHeight() >> 1) + 10, this.source.getY() + this.source.getHeight() + 10, 15);
      this.shiftAt(this.queue, this.source, 15, this.source.getLife());
      this.playAt(this.queue, this.source, 23, this.source.getFrame());
      if (this.showEffects) {
         if (this.source.getKind() == 0) {
            this.playAt(this.drawList, this.source, 24, this.target.getCost());
            this.attachAt(this.drawList, this.source, this.guardEffect, 24, 1);
            this.moveTo(this.drawList, this.source, 34, this.source.getLength(), this.source.getCount(), 3, false);
            this.attachOnArrival(this.drawList, this.source, this.guardEffect, this.source.getLength(), this.source.getCount(), 34, this.savedState, 0);
         } else if (this.source.getKind() == 1) {
            this.playAt(this.drawList, this.source, 24, this.source.getPower());
            this.replayAt(this.drawList, this.targetList, this.whirlEffect, 24);
            this.hideWhenDoneFrom(this.drawList, this.targetList, this.whirlEffect, 24);
         }
      }

      // Layered 5 past the target's bottom edge, whereas drawBarrierSequence uses 5 before it.
      this.barrierEffect.setLayer(this.target.getY() + this.target.getHeight() + 5);
      this.replayAt(this.queue, this.targetList, this.barrierEffect, 6, this.target.getX() + offsetX, this.target.getY() + offsetY);
      this.frameAt(this.queue, this.barrierEffect, 15, 1);
      this.hideAt(this.queue, this.targetList, this.barrierEffect, 23);
      this.place(this.haloEffect, this.source.getX(), this.source.getY() + this.source.getHeight(), 230, 4);
      this.showAt(this.drawList, this.targetList, this.haloEffect, 11);
      this.hideWhenDone(this.drawList, this.targetList, this.haloEffect);
      this.drawAuraEffects();
   }
}
