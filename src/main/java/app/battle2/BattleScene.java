/*
 * Turns one battle action into a schedule of sprite steps. The constructor reads the attacker's
 * side and the action type and builds only the sprites that action needs. play() reads the same
 * two values to pick a layout method, which places, moves, replays and hides those sprites at
 * numbered slots on the shared draw list, the inherited queue and the layers. The fields pass
 * state between the two phases, so each layout may touch only the sprites its matching constructor
 * branch created; the hpBar, for example, exists only for side 0, and only side 0 layouts use it.
 * After the fixed layout, drawEffects walks the effect group's entities in order, pairs each with
 * the ZData at the same index and chains it onto the entity before it, so the constructor must run
 * before play().
 */
package app.battle2;

import java.util.Vector;

import game2.FloatTextLayer;
import game2.MathUtil;
import game.effect.BallBurst;
import game.effect.BirdFlock;
import game.effect.Burst;
import game.effect.CriticalShotEffect;
import game.effect.Entity;
import game.effect.Mirror;
import game.effect.ParticleSwarm;
import game.effect.Plant;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import game.effect.SmokeEmitter;
import game.effect2.EffectFactory;
import game.effect2.IceEffect;
import game.effect2.NumberDisplay;
import game.effect2.ZData;
import app.effect.skill.GroupTargetAnim;
import app.effect.skill.LineAnim;
import app.effect.skill.MultiArrowAnim;
import app.effect.skill.RangeAnim;
import app.effect.skill.SingleTargetAnim;
import app.graphics.FrameArchive;

/**
 * Builds and lays out the sprites for one battle action between an attacker and a defender. The
 * constructor creates sprites based on the attacker's side (0 or 1) and actionType (0 to 5), and
 * play() places them. For any other side, nothing is built and play() adds nothing.
 */
public class BattleScene extends BaseEffect {
   /**
    * formation decides where layoutCaseTwo and layoutCaseTwoAlt put a defender that has no
    * portrait: 35 or 42 places it at its getLength/getCount pair, and any other value at its own x
    * and y. styleId chooses the aura (styles 4 and 5), the spellSprite variant and the popup
    * variant in drawEffectFor.
    */
   private byte formation, styleId;
   /**
    * spriteId is handed to ScoreDisplay in initPointer and to the popups of drawEffectFor for
    * styles 0, 1, 4 and 5.
    */
   private short spriteId;
   /**
    * effectDefs runs parallel to the effect group's entity list. drawEffects and pickTarget read
    * effectDefs[index] for the entity at the same index, so it needs at least as many entries as
    * that list holds.
    */
   private ZData[] effectDefs;
   /**
    * hasPortrait switches on the stoneSprite or flameEffect built in initSpecialSprite and the
    * portrait steps in the layout methods.
    */
   private boolean hasPortrait;
   /**
    * hasAura is set only by initRowSprite, for styles 4 and 5. drawAuraLayer tests it, so
    * auraSprite, which stays null otherwise, is not used.
    */
   private boolean hasAura;
   private FloatTextLayer animator;
   private BattleActor attacker;
   private BattleActor defender;
   /**
    * topLayer is read only when building the Burst in initSpecialSprite; the layouts place sprites
    * on middleLayer and bottomLayer.
    */
   private Vector topLayer, bottomLayer;
   private Vector middleLayer;
   /**
    * shadow is built whatever the attacker's side is. The layouts for actions 0, 2 and 3 place it,
    * and the two action 4 layouts do not.
    */
   private SmokeEmitter shadow;
   /**
    * effectGroup stays null for actions 1 and 5 and whenever effectDefs is empty; drawEffects
    * checks for this before doing anything.
    */
   private EffectFactory effectGroup;
   private Entity auraSprite;
   /**
    * counter keeps a speed value from a kind 0 portrait actor, and the layouts pass it to
    * attachOnArrival once that actor's move ends.
    */
   private int counter;
   private Entity shieldSprite;
   /**
    * drawList is the main step list that most scheduling calls write to. Some steps go to the
    * inherited queue instead: the opening attacker shift in play(), parts of the action 3 layouts,
    * and effect indices 1, 2, 4 and 11.
    */
   private Vector drawList;
   /**
    * Each of these is built only in some branches. pointerSprite and spellSprite are built for
    * action 4, fireSprite for action 3, hpBar for side 0, bubble for sides 0 and 1, gauge for
    * action 5, and stoneSprite for a kind 0 portrait actor. spellSprite is built only for styles
    * 0, 1, 4 and 5.
    */
   private Entity pointerSprite, spellSprite, fireSprite, hpBar, bubble, gauge, stoneSprite;
   /**
    * sparkEffect is built for actions 0, 2, 3 and 4, with a different constructor form and flag
    * setting per side. Each of those action layouts places it.
    */
   private CriticalShotEffect sparkEffect;
   private Burst flameEffect;
   /**
    * actionType, together with the attacker's side, selects both the constructor branch and the
    * play() branch.
    */
   private byte actionType;
   private FrameArchive gfxContext;

   /**
    * Stores every argument in a field, then builds sprites for the attacker's side. The list and
    * layer vectors are kept as the same objects the caller passed in, not copies.
    */
   public BattleScene(Vector effects, Vector topLayer, Vector middleLayer, Vector bottomLayer, Vector drawList,
         BattleActor attacker, BattleActor defender, FrameArchive gfxContext, FloatTextLayer animator, byte styleId,
         byte actionType, short spriteId, boolean hasPortrait, byte formation, ZData[] effectDefs) {
      super(effects);
      this.topLayer = topLayer;
      this.middleLayer = middleLayer;
      this.bottomLayer = bottomLayer;
      this.drawList = drawList;
      this.attacker = attacker;
      this.defender = defender;
      this.animator = animator;
      this.styleId = styleId;
      this.actionType = actionType;
      this.hasPortrait = hasPortrait;
      this.spriteId = spriteId;
      this.formation = formation;
      this.gfxContext = gfxContext;
      this.effectDefs = effectDefs;
      // shadow is made before the side check, so it exists even when the side is neither 0 nor 1.
      this.shadow = new SmokeEmitter(gfxContext);
      // offsets holds three x/y pairs for the CriticalShotEffect forms that take an offset table:
      // side 0 actions 3 and 4, and side 1 actions 2 and 4.
      byte[][] offsets = new byte[][]{{0, 0}, {-9, -6}, {-3, 0}};
      if (attacker.getSide() == 0) {
         // Only side 0 builds hpBar. Only the side 0 layouts (layoutFrontScene, layoutCaseTwo,
         // layoutCaseThree, layoutCaseFour) use it.
         this.hpBar = new SimpleSprite(gfxContext, "quanguang");
         this.bubble = new SimpleSprite(gfxContext, "zhuanguang");
         // The pair set here (19 then 18 for side 0, 20 then 13 for side 1) is the same pair
         // play() passes to setRange and addEffect for that side.
         attacker.setSpeed(19);
         attacker.setSpeed(18);
         // Actions 1 and any unlisted value build nothing extra. play() action 1 draws only with
         // the actors, and an unlisted action draws nothing.
         switch (actionType) {
         case 0:
            // For actions 0 and 2 the portrait sprite belongs to the defender, because
            // layoutFrontScene and layoutCaseTwo animate the defender's portrait.
            this.initSpecialSprite(defender, gfxContext);
            this.sparkEffect = new CriticalShotEffect(gfxContext, "bizha", 3);
            // The defender's getLife() value is handed to setSpeed here. layoutFrontScene later
            // shifts the defender at slot 2 by the same getLife() value.
            defender.setSpeed(defender.getLife());
            // initRowSprite builds the aura only for styles 4 and 5, and initEffectGroup builds
            // the group only when effectDefs is non-empty, so both may leave their fields unset.
            this.initRowSprite(gfxContext);
            this.initEffectGroup(defender, gfxContext, (byte) 1, effectDefs);
            break;
         case 1:
         default:
            break;
         case 2:
            this.initSpecialSprite(defender, gfxContext);
            this.sparkEffect = new CriticalShotEffect(gfxContext, "bizha", 3, 1);
            // The shield is built only for action 2. layoutCaseTwo makes both the spark and itself
            // follow the defender through it.
            this.shieldSprite = new SimpleSprite(gfxContext, "shield1");
            this.initRowSprite(gfxContext);
            this.initEffectGroup(defender, gfxContext, (byte) 1, effectDefs);
            break;
         case 3:
            // Action 3 gives the portrait to the attacker. This matches layoutCaseThree, which
            // animates the attacker's portrait at slots 17 and 27.
            this.initSpecialSprite(attacker, gfxContext);
            this.sparkEffect = new CriticalShotEffect(gfxContext, "bizha", 3, 1, offsets);
            this.sparkEffect.setFlags((byte) 4);
            // fireSprite sits at the defender's centre, moved left 24 and up 30; layoutCaseThree
            // recomputes the same offsets as offsetX and offsetY. A defender at x 100, y 80, 40
            // wide and 60 high puts it at 100 + 20 - 24 = 96 and 80 + 30 - 30 = 80.
            this.fireSprite = new Mirror(gfxContext, (byte) 1,
                  defender.getX() + (defender.getWidth() >> 1) - 24, defender.getY() + (defender.getHeight() >> 1) - 30, (byte) 1);
            // These two values are the ones layoutCaseThree schedules for the attacker: getLife()
            // at slot 8 through shiftAt and getFrame() at slot 16 through playAt.
            attacker.setSpeed(attacker.getLife());
            attacker.setSpeed(attacker.getFrame());
            this.initRowSprite(gfxContext);
            this.initEffectGroup(defender, gfxContext, (byte) 1, effectDefs);
            break;
         case 4:
            this.initRowSprite(gfxContext);
            // initPointer centres the pointer on the defender and, for styles 0, 1, 4 and 5,
            // builds spellSprite there.
            this.initPointer(gfxContext, defender);
            this.sparkEffect = new CriticalShotEffect(gfxContext, "bizha", 3, 1, offsets);
            this.initEffectGroup(defender, gfxContext, (byte) 1, effectDefs);
            break;
         // The gauge is only used by play() action 5.
         case 5:
            // Action 5 builds no spark, portrait or effect group, and play() does not call
            // drawEffects for it.
            this.gauge = new Plant(defender, 1, 3);
         }
      } else if (attacker.getSide() == 1) {
         // Side 1 builds no hpBar, and none of the side 1 layouts reference one.
         this.bubble = new SimpleSprite(gfxContext, "zhuanguang");
         attacker.setSpeed(20);
         attacker.setSpeed(13);
         switch (actionType) {
         case 0:
            this.initSpecialSprite(defender, gfxContext);
            this.sparkEffect = new CriticalShotEffect(gfxContext, "bizha", 3);
            // Side 1 sets flag 4 on the spark for actions 0, 2 and 4, while side 0 sets it only
            // for action 3.
            this.sparkEffect.setFlags((byte) 4);
            defender.setSpeed(defender.getLife());
            this.initRowSprite(gfxContext);
            this.initEffectGroup(defender, gfxContext, (byte) 1, effectDefs);
            break;
         case 1:
         default:
            break;
         case 2:
            this.initSpecialSprite(defender, gfxContext);
            this.sparkEffect = new CriticalShotEffect(gfxContext, "bizha", 3, 1, offsets);
            this.sparkEffect.setFlags((byte) 4);
            this.shieldSprite = new SimpleSprite(gfxContext, "shield0");
            this.initRowSprite(gfxContext);
            this.initEffectGroup(defender, gfxContext, (byte) 1, effectDefs);
            break;
         case 3:
            this.initSpecialSprite(attacker, gfxContext);
            this.sparkEffect = new CriticalShotEffect(gfxContext, "bizha", 3, 1);
            // The side 1 mirror uses the other orientation byte and sits right 5 and up 13 from
            // the defender's centre. These match offsetX and offsetY in layoutCaseThreeAlt.
            this.fireSprite = new Mirror(gfxContext, (byte) 0,
                  defender.getX() + (defender.getWidth() >> 1) + 5, defender.getY() + (defender.getHeight() >> 1) - 13, (byte) 1);
            attacker.setSpeed(attacker.getLife());
            attacker.setSpeed(attacker.getFrame());
            this.initRowSprite(gfxContext);
            this.initEffectGroup(defender, gfxContext, (byte) 1, effectDefs);
            break;
         case 4:
            this.initRowSprite(gfxContext);
            this.initPointer(gfxContext, defender);
            this.sparkEffect = new CriticalShotEffect(gfxContext, "bizha", 3, 1, offsets);
            this.sparkEffect.setFlags((byte) 4);
            this.initEffectGroup(defender, gfxContext, (byte) 1, effectDefs);
            break;
         case 5:
            this.gauge = new Plant(defender, 1, 3);
         }
      }

   }

   // Picks the actor an effect applies to; action 3 swaps the sides.
   private BattleActor pickTarget(int index, int mode) {
      BattleActor target = null;
      // For action 3 the mapping is reversed. For example, site 0 with mode 0 gives the defender
      // normally but the attacker in action 3. Mode 2, passed only by the index 2 effect, flips
      // each result again. A site other than 0 or 1 gives null.
      if (this.actionType == 3) {
         if (this.effectDefs[index].getSite() == 0) {
            target = mode == 2 ? this.defender : this.attacker;
         } else if (this.effectDefs[index].getSite() == 1) {
            target = mode == 2 ? this.attacker : this.defender;
         }
      } else if (this.effectDefs[index].getSite() == 0) {
         target = mode == 2 ? this.attacker : this.defender;
      } else if (this.effectDefs[index].getSite() == 1) {
         target = mode == 2 ? this.defender : this.attacker;
      }

      return target;
   }

   private void addOverlay(int variant) {
      // The roll is inverted: a variant of 0 sends 1 to popupAt and any other variant sends 0.
      // Both calls use slot 2 at the defender's centre with style 3.
      if (variant == 0) {
         popupAt(this.drawList, this.animator, 2, this.defender.getX() + (this.defender.getWidth() >> 1),
               this.defender.getY() + (this.defender.getHeight() >> 1), 1, 3);
      } else {
         popupAt(this.drawList, this.animator, 2, this.defender.getX() + (this.defender.getWidth() >> 1),
               this.defender.getY() + (this.defender.getHeight() >> 1), 0, 3);
      }

   }

   /**
    * x and y place the aura, and layer sets its depth before it is replayed at the given slot. It
    * is hidden once its animation finishes.
    */
   private void drawAuraLayer(int x, int y, int layer, int slot) {
      if (this.hasAura) {
         this.auraSprite.setLayer(layer);
         replayAt(this.drawList, this.middleLayer, this.auraSprite, slot, x, y);
         hideWhenDone(this.drawList, this.middleLayer, this.auraSprite);
      }

   }

   // Plays every effect of the effect group in turn, chaining each one onto the previous.
   private void drawEffects(BattleActor target) {
      // With no effect group, or an empty one, the attacker's slot 7 animation is skipped too,
      // since that call sits inside this check.
      if (this.effectGroup != null && !this.effectGroup.getEffects().isEmpty()) {
         Entity previous = null;
         // effectTypes[index - 1] is read only when previous is set, which happens from the second
         // entry on, so index is at least 1 there.
         byte[] effectTypes = this.effectGroup.getEffectTypes();
         // The attacker plays animation 9 (side 0) or 14 (side 1) at slot 7, before any effect
         // starts.
         if (this.attacker.getSide() == 0) {
            playAt(this.drawList, this.attacker, 7, 9);
         } else if (this.attacker.getSide() == 1) {
            playAt(this.drawList, this.attacker, 7, 14);
         }

         // count counts the entries whose index value matched a branch, and it feeds the start
         // slot count * 8 + 8 and the anim classes. previous is null only for the first entry,
         // where count is 0, so a first entry that uses that formula starts at slot 8.
         int index = 0;

         byte count = 0;
         int value;
         Entity current;
         NumberDisplay damageNumber;
         for (; index < this.effectGroup.getEffects().size(); index++) {
            current = (Entity) this.effectGroup.getEffects().elementAt(index);
            // Index 9 starts at slot 2 on the defender's centre when it is first, and otherwise on
            // a frame of the previous entity. Its damage goes to the attacker in action 3 and to
            // the defender otherwise.
            if (this.effectDefs[index].getIndex() == 9) {
               if (previous == null) {
                  replayAt(this.drawList, this.bottomLayer, current, 2,
                        this.defender.getX() + (this.defender.getWidth() >> 1),
                        this.defender.getY() + (this.defender.getHeight() >> 1), (byte) 0);
               } else {
                  showOnFrame(this.drawList, this.bottomLayer, previous, effectTypes[index - 1], current,
                        this.defender.getX() + (this.defender.getWidth() >> 1),
                        this.defender.getY() + (this.defender.getHeight() >> 1));
               }

               hideWhenDone(this.drawList, this.bottomLayer, current);
               if (this.actionType == 3) {
                  this.effectGroup.playEffect(this.attacker, this.effectDefs[index].getDamage(), current, 1, 2,
                        this.drawList, this.animator, this, 0);
               } else {
                  this.effectGroup.playEffect(this.defender, this.effectDefs[index].getDamage(), current, 1, 2,
                        this.drawList, this.animator, this, 0);
               }

               count++;
            } else if (this.effectDefs[index].getIndex() == 1) {
               ParticleSwarm particles;
               if (this.effectDefs[index].getDamage() > 0) {
                  particles = new ParticleSwarm(this.queue, this.middleLayer, this.gfxContext,
                        this.attacker.getX() + (this.attacker.getWidth() >> 1),
                        this.attacker.getY() + this.attacker.getHeight(), this.attacker.getY() - 3, 0, 0,
                        0, (byte) 0);
                  // The number starts 7 above the attacker's vertical centre. With attacker y 100
                  // and 50 high, it starts at 100 + 25 - 7 = 118.
                  damageNumber = new NumberDisplay(this.gfxContext, this.effectDefs[index].getDamage(),
                        this.attacker.getX() + (this.attacker.getWidth() >> 1),
                        this.attacker.getY() + (this.attacker.getHeight() >> 1) - 7, this.attacker.getY() - 10,
                        this.attacker, this.defender, (byte) 2, 1, 3);
                  this.queue.addElement(particles);
               } else {
                  damageNumber = null;
               }

               // value nudges the entity sideways by side. With a defender at x 100 and 40 wide,
               // side 0 gives 100 + 20 + 4 = 124 and side 1 gives 100 + 20 - 2 = 118.
               value = 4;
               if (this.attacker.getSide() == 1) {
                  value = -2;
               }

               if (previous == null) {
                  replayAt(this.queue, this.bottomLayer, current, 3,
                        this.defender.getX() + (this.defender.getWidth() >> 1) + value,
                        this.defender.getY() - 19);
               } else {
                  showOnFrame(this.queue, this.bottomLayer, previous, effectTypes[index - 1], current,
                        this.defender.getX() + (this.defender.getWidth() >> 1) + value,
                        this.defender.getY() - 19);
               }

               hideWhenDone(this.queue, this.bottomLayer, current);
               // The number is shown 5 after the entity, at the spot where it was created, and
               // hidden when done. With zero or negative damage, no number or particles exist.
               if (this.effectDefs[index].getDamage() > 0) {
                  showAfter(this.queue, this.bottomLayer, current, damageNumber, 5,
                        this.attacker.getX() + (this.attacker.getWidth() >> 1),
                        this.attacker.getY() + (this.attacker.getHeight() >> 1) - 7);
                  hideWhenDone(this.queue, this.bottomLayer, damageNumber);
               }

               count++;
            } else if (this.effectDefs[index].getIndex() == 3) {
               // Index 3 hands positioning to SingleTargetAnim, passing the previous entity's link
               // type (or 0 for the first entry) and count. Actions 3 and 4 pass the attacker
               // instead of the defender.
               SingleTargetAnim singleAnim = new SingleTargetAnim(this.effectDefs[index].isSuccess());
               value = 0;
               if (previous != null) {
                  value = effectTypes[index - 1];
               }

               if (this.actionType != 3 && this.actionType != 4) {
                  singleAnim.draw(this.drawList, this.bottomLayer, this.defender, this.gfxContext, current, previous, count, this,
                        this.animator, (byte) value, this.actionType, this.pickTarget(index, 0), this.hasPortrait);
               } else {
                  singleAnim.draw(this.drawList, this.bottomLayer, this.attacker, this.gfxContext, current, previous, count, this,
                        this.animator, (byte) value, this.actionType, this.pickTarget(index, 0), this.hasPortrait);
               }

               // The damage is then applied through the group, as in index 9.
               if (this.actionType == 3) {
                  this.effectGroup.playEffect(this.attacker, this.effectDefs[index].getDamage(), current, 1, 2,
                        this.drawList, this.animator, this, 0);
               } else {
                  this.effectGroup.playEffect(this.defender, this.effectDefs[index].getDamage(), current, 1, 2,
                        this.drawList, this.animator, this, 0);
               }

               count++;
            } else if (this.effectDefs[index].getIndex() == 7) {
               // Index 7 is laid out like index 9, but a first entry starts at slot 8 (count * 8 +
               // 8 with count 0) instead of slot 2.
               if (previous == null) {
                  replayAt(this.drawList, this.bottomLayer, current, count * 8 + 8,
                        this.defender.getX() + (this.defender.getWidth() >> 1),
                        this.defender.getY() + (this.defender.getHeight() >> 1), (byte) 0);
               } else {
                  showOnFrame(this.drawList, this.bottomLayer, previous, effectTypes[index - 1], current,
                        this.defender.getX() + (this.defender.getWidth() >> 1),
                        this.defender.getY() + (this.defender.getHeight() >> 1));
               }

               hideWhenDone(this.drawList, this.bottomLayer, current);
               if (this.actionType == 3) {
                  this.effectGroup.playEffect(this.attacker, this.effectDefs[index].getDamage(), current, 1, 2,
                        this.drawList, this.animator, this, 0);
               } else {
                  this.effectGroup.playEffect(this.defender, this.effectDefs[index].getDamage(), current, 1, 2,
                        this.drawList, this.animator, this, 0);
               }

               count++;
            } else if (this.effectDefs[index].getIndex() == 10) {
               value = 0;
               int targetY = 0;
               // Index 10 aims at the defender's centre, shifted right 35 and down 10 when the
               // defender is on side 1. A defender on any other side leaves both coordinates at 0.
               if (this.defender.getSide() == 0) {
                  value = this.defender.getX() + (this.defender.getWidth() >> 1);
                  targetY = this.defender.getY() + (this.defender.getHeight() >> 1);
               } else if (this.defender.getSide() == 1) {
                  value = this.defender.getX() + (this.defender.getWidth() >> 1) + 35;
                  targetY = this.defender.getY() + (this.defender.getHeight() >> 1) + 10;
               }

               if (previous == null) {
                  replayAt(this.drawList, this.bottomLayer, current, count * 8 + 8, value, targetY, (byte) 0);
               } else {
                  showOnFrame(this.drawList, this.bottomLayer, previous, effectTypes[index - 1], current, value, targetY);
               }

               hideWhenDone(this.drawList, this.bottomLayer, current);
               // Positive damage pops up a number on a frame of the entity, with a random variant.
               // The number appears at the attacker in action 3 and at the defender otherwise.
               if (this.effectDefs[index].getDamage() > 0) {
                  if (this.actionType == 3) {
                     popupOnFrame(this.drawList, current, (byte) 0, this.animator,
                           this.effectDefs[index].getDamage(),
                           this.attacker.getX() + (this.attacker.getWidth() >> 1),
                           this.attacker.getY() + (this.attacker.getHeight() >> 1),
                           MathUtil.randomInRange(0, 1), 0, this.attacker);
                  } else {
                     popupOnFrame(this.drawList, current, (byte) 0, this.animator,
                           this.effectDefs[index].getDamage(),
                           this.defender.getX() + (this.defender.getWidth() >> 1),
                           this.defender.getY() + (this.defender.getHeight() >> 1),
                           MathUtil.randomInRange(0, 1), 0, this.defender);
                  }
               }

               count++;
            } else if (this.effectDefs[index].getIndex() == 8) {
               ((IceEffect) current).setTarget(this.defender.getY() + (this.defender.getHeight() >> 1));
               if (this.defender.getSide() == 0) {
                  ((IceEffect) current)
                        .setX(this.defender.getX() + (this.defender.getWidth() >> 1) - 6);
               } else {
                  ((IceEffect) current)
                        .setX(this.defender.getX() + (this.defender.getWidth() >> 1) + 6);
               }

               ((IceEffect) current).setY(target.getY() - 70);
               ((IceEffect) current).reset();
               if (previous == null) {
                  replayAt(this.drawList, this.bottomLayer, current, count * 8 + 8,
                        this.defender.getX() + (this.defender.getWidth() >> 1),
                        this.defender.getY() - 70, (byte) 0);
               } else {
                  // Unlike the other branches, a later entry here is chained with showAfter, which
                  // takes the previous link type after the entity.
                  showAfter(this.drawList, this.bottomLayer, previous, current, effectTypes[index - 1],
                        this.defender.getX() + (this.defender.getWidth() >> 1),
                        this.defender.getY() - 70);
               }

               hideWhenDone(this.drawList, this.bottomLayer, current);
               if (this.effectDefs[index].getDamage() > 0) {
                  if (this.actionType == 3) {
                     popupOnFrame(this.drawList, current, (byte) 0, this.animator,
                           this.effectDefs[index].getDamage(),
                           this.attacker.getX() + (this.attacker.getWidth() >> 1),
                           this.attacker.getY() + (this.attacker.getHeight() >> 1),
                           MathUtil.randomInRange(0, 1), 0, this.attacker);
                  } else {
                     popupOnFrame(this.drawList, current, (byte) 0, this.animator,
                           this.effectDefs[index].getDamage(),
                           this.defender.getX() + (this.defender.getWidth() >> 1),
                           this.defender.getY() + (this.defender.getHeight() >> 1),
                           MathUtil.randomInRange(0, 1), 0, this.defender);
                  }
               }

               count++;
            } else if (this.effectDefs[index].getIndex() == 4) {
               // Index 4 works like index 3 but uses LineAnim, writes to the inherited queue and
               // makes no group damage call.
               LineAnim lineAnim = new LineAnim(this.effectDefs[index].isSuccess());
               value = 0;
               if (previous != null) {
                  value = effectTypes[index - 1];
               }

               if (this.actionType != 3 && this.actionType != 4) {
                  lineAnim.draw(this.queue, this.bottomLayer, this.defender, this.gfxContext, current, previous, count,
                        this, this.animator, (byte) value, this.actionType, this.pickTarget(index, 0),
                        this.hasPortrait);
               } else {
                  lineAnim.draw(this.queue, this.bottomLayer, this.attacker, this.gfxContext, current, previous, count,
                        this, this.animator, (byte) value, this.actionType, this.pickTarget(index, 0),
                        this.hasPortrait);
               }

               count++;
            } else if (this.effectDefs[index].getIndex() == 5) {
               // Index 5 (RangeAnim) and index 6 (GroupTargetAnim) follow the index 3 pattern
               // without the group damage call.
               RangeAnim rangeAnim = new RangeAnim(this.effectDefs[index].isSuccess());
               value = 0;
               if (previous != null) {
                  value = effectTypes[index - 1];
               }

               if (this.actionType != 3 && this.actionType != 4) {
                  rangeAnim.draw(this.drawList, this.bottomLayer, this.defender, this.gfxContext, current, previous, count, this,
                        this.animator, (byte) value, this.actionType, this.pickTarget(index, 0), this.hasPortrait);
               } else {
                  rangeAnim.draw(this.drawList, this.bottomLayer, this.attacker, this.gfxContext, current, previous, count, this,
                        this.animator, (byte) value, this.actionType, this.pickTarget(index, 0), this.hasPortrait);
               }

               count++;
            } else if (this.effectDefs[index].getIndex() == 6) {
               GroupTargetAnim groupAnim = new GroupTargetAnim(this.effectDefs[index].isSuccess());
               value = 0;
               if (previous != null) {
                  value = effectTypes[index - 1];
               }

               if (this.actionType != 3 && this.actionType != 4) {
                  groupAnim.draw(this.drawList, this.bottomLayer, this.defender, this.gfxContext, current, previous, count, this,
                        this.animator, (byte) value, this.actionType, this.pickTarget(index, 0), this.hasPortrait);
               } else {
                  groupAnim.draw(this.drawList, this.bottomLayer, this.attacker, this.gfxContext, current, previous, count, this,
                        this.animator, (byte) value, this.actionType, this.pickTarget(index, 0), this.hasPortrait);
               }

               count++;
            } else if (this.effectDefs[index].getIndex() == 2) {
               // Index 2 ignores previous and the link types. MultiArrowAnim gets both lists, a
               // fixed 10, the damage and a target from pickTarget mode 2.
               MultiArrowAnim multiAnim = new MultiArrowAnim(this.effectDefs[index].isSuccess());
               multiAnim.draw(this.drawList, this.bottomLayer, this.queue, this.gfxContext, this.defender,
                     (byte) 10, this, this.animator, this.actionType, this.pickTarget(index, 2), this.hasPortrait,
                     this.effectDefs[index].getDamage());
               count++;
            } else if (this.effectDefs[index].getIndex() == 11) {
               // Index 11 repeats index 1, but with a spread-out particle swarm and a number built
               // from a different argument set.
               ParticleSwarm particles;
               if (this.effectDefs[index].getDamage() > 0) {
                  particles = new ParticleSwarm(this.queue, this.middleLayer, this.gfxContext,
                        this.attacker.getX() + (this.attacker.getWidth() >> 1),
                        this.attacker.getY() + this.attacker.getHeight(), this.attacker.getY() - 3, -80,
                        -20, 70, (byte) 0);
                  damageNumber = new NumberDisplay(this.gfxContext, this.effectDefs[index].getDamage(),
                        this.attacker.getX() + (this.attacker.getWidth() >> 1),
                        this.attacker.getY() + (this.attacker.getHeight() >> 1) - 7, this.attacker.getY() - 10,
                        this.attacker, (byte) 1, 2, 3);
                  this.queue.addElement(particles);
               } else {
                  damageNumber = null;
               }

               value = 4;
               if (this.attacker.getSide() == 1) {
                  value = -2;
               }

               if (previous == null) {
                  replayAt(this.queue, this.bottomLayer, current, 3,
                        this.defender.getX() + (this.defender.getWidth() >> 1) + value,
                        this.defender.getY() - 19);
               } else {
                  showOnFrame(this.queue, this.bottomLayer, previous, effectTypes[index - 1], current,
                        this.defender.getX() + (this.defender.getWidth() >> 1) + value,
                        this.defender.getY() - 19);
               }

               hideWhenDone(this.queue, this.bottomLayer, current);
               if (this.effectDefs[index].getDamage() > 0) {
                  showAfter(this.queue, this.bottomLayer, current, damageNumber, 5,
                        this.attacker.getX() + (this.attacker.getWidth() >> 1),
                        this.attacker.getY() + (this.attacker.getHeight() >> 1) - 7);
                  hideWhenDone(this.queue, this.bottomLayer, damageNumber);
               }

               count++;
            }

            // previous advances on every entry, matched or not, so an unmatched entry still
            // becomes the frame source for the next one.
            previous = current;
         }

      }
   }

   private void initSpecialSprite(BattleActor actor, FrameArchive gfx) {
      // Nothing is built without a portrait, and an actor kind other than 0 or 1 builds nothing
      // either.
      if (this.hasPortrait) {
         if (actor.getKind() == 0) {
            this.stoneSprite = new BirdFlock(gfx, actor, (actor.getWidth() >> 1) + 1, -3);
            // counter keeps the getSpeed() value read before the two setSpeed calls, so the
            // layouts can later pass it on after the actor's move.
            this.counter = actor.getSpeed();
            actor.setSpeed(this.counter);
            actor.setSpeed(actor.getCost());
         } else if (actor.getKind() == 1) {
            this.flameEffect = new Burst(gfx, this.topLayer, this.middleLayer, actor, 100, 100, 100);
         }
      }

   }

   private void initEffectGroup(BattleActor actor, FrameArchive gfx, byte mode, ZData[] defs) {
      // An empty definition list leaves effectGroup null, which drawEffects treats as nothing to
      // play. Every caller passes mode 1.
      if (defs.length != 0) {
         this.effectGroup = new EffectFactory(actor, gfx, mode, defs);
      }

   }

   private void initRowSprite(FrameArchive gfx) {
      // Only styles 4 and 5 get an aura; any other style leaves hasAura false.
      switch (this.styleId) {
      case 4:
      case 5:
         this.auraSprite = new BallBurst(gfx);
         this.hasAura = true;
         break;
      default:
      }

   }

   private void initPointer(FrameArchive gfx, BattleActor actor) {
      // The pointer is scaled by 3 and centred on the actor before any slot is set.
      this.pointerSprite = new SimpleSprite(gfx, "xishou", 4, 2);
      this.pointerSprite.setScale(3);
      this.pointerSprite.setX(actor.getX() + (actor.getWidth() >> 1));
      this.pointerSprite.setY(actor.getY() + (actor.getHeight() >> 1));
      // Styles 0 and 1 build the score display with the arguments 0 and 1, styles 4 and 5 with 1
      // and 2, placed 7 above the actor's centre. Any other style leaves spellSprite unset.
      switch (this.styleId) {
      case 0:
      case 1:
         this
               .spellSprite = new ScoreDisplay(gfx, this.spriteId, actor.getX() + (actor.getWidth() >> 1),
                     actor.getY() + (actor.getHeight() >> 1) - 7, actor.getY() - 10, actor, (byte) 0, 1);
         break;
      case 2:
      case 3:
      default:
         break;
      case 4:
      case 5:
         this
               .spellSprite = new ScoreDisplay(gfx, this.spriteId, actor.getX() + (actor.getWidth() >> 1),
                     actor.getY() + (actor.getHeight() >> 1) - 7, actor.getY() - 10, actor, (byte) 1, 2);
      }

   }

   /**
    * Side 0 layout for action 0. The defender is shifted at slot 2 and its portrait runs from slot
    * 9, with a kind 0 move ending at 19. The attacker's hpBar, spark and bubble play between slots
    * 2 and 8.
    */
   private void layoutFrontScene() {
      this.drawAuraLayer(this.defender.getX() + (this.defender.getWidth() >> 1) + 15,
            this.defender.getY() + (this.defender.getHeight() >> 1) + 10,
            this.defender.getY() + this.defender.getHeight() + 1, 2);
      shiftAt(this.drawList, this.defender, 2, this.defender.getLife());
      if (this.hasPortrait) {
         if (this.defender.getKind() == 0) {
            playAt(this.drawList, this.defender, 9, this.defender.getCost());
            attachAt(this.drawList, this.defender, this.stoneSprite, 9, 1);
            // The kind 0 portrait moves the defender to its getLength/getCount pair by slot 19,
            // and the stone sprite is attached again on arrival with counter.
            moveTo(this.drawList, this.defender, 19, this.defender.getLength(),
                  this.defender.getCount(), 3, false);
            attachOnArrival(this.drawList, this.defender, this.stoneSprite, this.defender.getLength(),
                  this.defender.getCount(), 19, this.counter, 0);
         } else if (this.defender.getKind() == 1) {
            playAt(this.drawList, this.defender, 9, this.defender.getPower());
            // A kind 1 portrait replays flameEffect on middleLayer at slot 9 and hides it from
            // slot 9 once it finishes.
            replayAt(this.drawList, this.middleLayer, this.flameEffect, 9);
            hideWhenDoneFrom(this.drawList, this.middleLayer, this.flameEffect, 9);
         }
      } else {
         // Without a portrait, the defender gets a second shift at slot 9 instead.
         shiftAt(this.drawList, this.defender, 9, this.defender.getPower());
      }

      place(this.shadow, this.defender.getX(), this.defender.getY() + this.defender.getHeight(),
            230, 2);
      showAt(this.drawList, this.bottomLayer, this.shadow, 2);
      hideWhenDone(this.drawList, this.bottomLayer, this.shadow);
      // hpBar starts 14 right and 26 down from the attacker's corner, moves at slot 4 and is
      // hidden at slot 6. With the attacker at 50, 80 it goes from 64, 106 to 82, 116.
      placeAt(this.drawList, this.bottomLayer, this.hpBar, 2,
            this.attacker.getX() + 10 + 4, this.attacker.getY() + 8 + 18);
      moveAt(this.drawList, this.hpBar, 4, this.attacker.getX() + 28 + 4,
            this.attacker.getY() + 18 + 18);
      hideAt(this.drawList, this.bottomLayer, this.hpBar, 6);
      // The spark steps right over three frames and is hidden at slot 8. An attacker at 50, 80
      // gives 70, 109, then 87, 108, then 100, 126.
      placeAt(this.drawList, this.bottomLayer, this.sparkEffect, 2,
            this.attacker.getX() + 10 + 10, this.attacker.getY() + 8 + 21);
      frameAt(this.drawList, this.sparkEffect, 4, 1, this.attacker.getX() + 28 + 9,
            this.attacker.getY() + 18 + 10);
      frameAt(this.drawList, this.sparkEffect, 6, 2, this.attacker.getX() + 50,
            this.attacker.getY() + 46);
      hideAt(this.drawList, this.bottomLayer, this.sparkEffect, 8);
      placeAt(this.drawList, this.bottomLayer, this.bubble, 6, this.attacker.getX() - 3,
            this.attacker.getY() + 15);
      hideAt(this.drawList, this.bottomLayer, this.bubble, 8);
   }

   private void drawEffectFor(BattleActor actor, int slot, int variant) {
      // Styles 0, 1, 4 and 5 pass spriteId and the actor to popupAt with their own style number.
      // Style 2 uses a shorter form with no id or actor. Style 3 and any other style add no popup.
      switch (this.styleId) {
      case 0:
         popupAt(this.drawList, this.animator, slot, this.spriteId,
               actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1),
               variant, 0, actor);
         break;
      case 1:
         popupAt(this.drawList, this.animator, slot, this.spriteId,
               actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1),
               variant, 1, actor);
         break;
      case 2:
         popupAt(this.drawList, this.animator, slot, actor.getX() + (actor.getWidth() >> 1),
               actor.getY() + (actor.getHeight() >> 1), variant, 2);
         break;
      case 3:
      default:
         break;
      case 4:
         popupAt(this.drawList, this.animator, slot, this.spriteId,
               actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1),
               variant, 4, actor);
         break;
      case 5:
         popupAt(this.drawList, this.animator, slot, this.spriteId,
               actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1),
               variant, 5, actor);
      }

   }

   private void layoutCaseTwo() {
      // offsetY puts the shield 16 above the defender's centre line: a defender 60 high gives 30 -
      // 16 = 14.
      int offsetY = (this.defender.getHeight() >> 1) - 16;
      this.drawAuraLayer(this.defender.getX() + (this.defender.getWidth() >> 1) + 8,
            this.defender.getY() + (this.defender.getHeight() >> 1),
            this.defender.getY() + this.defender.getHeight() + 10, 2);
      // The shield's layer is the defender's y minus 1.
      this.shieldSprite.setLayer(this.defender.getY() - 1);
      // The defender drifts from slot 2. The shield is placed at the same slot, 15 to the left,
      // then follows the defender with those offsets until slot 8 and is hidden at 10.
      driftAt(this.drawList, this.defender, 2, 40, 3, 8, false);
      placeAt(this.drawList, this.middleLayer, this.shieldSprite, 2,
            this.defender.getX() - 15, this.defender.getY() + offsetY);
      followAt(this.drawList, this.shieldSprite, this.defender, 2, -15, offsetY, 8);
      hideAt(this.drawList, this.middleLayer, this.shieldSprite, 10);
      Vector portraitEffects;
      if (this.hasPortrait) {
         if (this.defender.getKind() == 0) {
            // For a kind 0 portrait the steps are collected in a separate vector and handed to
            // chain as one unit. layoutFrontScene instead adds them straight to drawList.
            portraitEffects = new Vector();
            attachAt(portraitEffects, this.defender, this.stoneSprite, 10, this.defender.getCost(), 1);
            moveTo(portraitEffects, this.defender, 10, this.defender.getLength(), this.defender.getCount(), 3, true);
            attachOnArrival(portraitEffects, this.defender, this.stoneSprite, this.defender.getLength(),
                  this.defender.getCount(), this.counter, 0);
            chain(this.drawList, portraitEffects);
         } else if (this.defender.getKind() == 1) {
            playAt(this.drawList, this.defender, 10, this.defender.getPower());
            replayAt(this.drawList, this.middleLayer, this.flameEffect, 10);
            hideWhenDoneFrom(this.drawList, this.middleLayer, this.flameEffect, 10);
         }
      } else if (this.formation == 35 || this.formation == 42) {
         placeAt(this.drawList, this.defender, 12, this.defender.getLength(),
               this.defender.getCount());
      } else {
         placeAt(this.drawList, this.defender, 12, this.defender.getX(),
               this.defender.getY());
      }

      showAt(this.drawList, this.bottomLayer, this.sparkEffect, 2);
      // The spark follows the shield, not the defender, at an offset of 1, 3.
      followAt(this.drawList, this.sparkEffect, this.shieldSprite, 2, 1, 3, 8);
      hideAt(this.drawList, this.bottomLayer, this.sparkEffect, 10);
      place(this.shadow, this.defender.getX(), this.defender.getY() + this.defender.getHeight(),
            230, 2);
      showAt(this.drawList, this.bottomLayer, this.shadow, 2);
      hideWhenDone(this.drawList, this.bottomLayer, this.shadow);
      // hpBar's layer is set one past the attacker's bottom edge before it is placed on
      // middleLayer. layoutFrontScene puts it on bottomLayer without setting a layer.
      this.hpBar.setLayer(this.attacker.getY() + this.attacker.getHeight() + 1);
      placeAt(this.drawList, this.middleLayer, this.hpBar, 2,
            this.attacker.getX() + 10 + 4, this.attacker.getY() + 8 + 18);
      moveAt(this.drawList, this.hpBar, 4, this.attacker.getX() + 28 + 4,
            this.attacker.getY() + 18 + 18);
      hideAt(this.drawList, this.middleLayer, this.hpBar, 6);
      placeAt(this.drawList, this.bottomLayer, this.bubble, 6, this.attacker.getX() - 3,
            this.attacker.getY() + 15);
      hideAt(this.drawList, this.bottomLayer, this.bubble, 8);
   }

   private void layoutCaseThree() {
      // offsetX and offsetY repeat the constructor's -24 and -30 from the defender's centre, so
      // the fire sprite is shown where it was built.
      int offsetX = (this.defender.getWidth() >> 1) - 24;
      int offsetY = (this.defender.getHeight() >> 1) - 30;
      this.drawAuraLayer(this.attacker.getX() + (this.attacker.getWidth() >> 1) - 10,
            this.attacker.getY() + (this.attacker.getHeight() >> 1),
            this.attacker.getY() + this.attacker.getHeight() + 10, 8);
      // The attacker's shift and play go to the inherited queue at slots 8 and 16. Its portrait
      // starts at slot 17 and its move ends at 27, later than in the defender layouts.
      shiftAt(this.queue, this.attacker, 8, this.attacker.getLife());
      playAt(this.queue, this.attacker, 16, this.attacker.getFrame());
      if (this.hasPortrait) {
         if (this.attacker.getKind() == 0) {
            playAt(this.drawList, this.attacker, 17, this.attacker.getCost());
            attachAt(this.drawList, this.attacker, this.stoneSprite, 17, 1);
            moveTo(this.drawList, this.attacker, 27, this.attacker.getLength(),
                  this.attacker.getCount(), 3, false);
            attachOnArrival(this.drawList, this.attacker, this.stoneSprite, this.attacker.getLength(),
                  this.attacker.getCount(), 27, this.counter, 0);
         } else if (this.attacker.getKind() == 1) {
            playAt(this.drawList, this.attacker, 17, this.attacker.getPower());
            replayAt(this.drawList, this.middleLayer, this.flameEffect, 17);
            hideWhenDoneFrom(this.drawList, this.middleLayer, this.flameEffect, 17);
         }
      }

      this.fireSprite.setLayer(this.defender.getY() + this.defender.getHeight() - 5);
      // fireSprite is shown with no slot, turns to frame 1 at slot 8 and is hidden at slot 16. All
      // these steps go on the queue.
      show(this.queue, this.middleLayer, this.fireSprite, this.defender.getX() + offsetX,
            this.defender.getY() + offsetY);
      frameAt(this.queue, this.fireSprite, 8, 1);
      hideAt(this.queue, this.middleLayer, this.fireSprite, 16);
      this.hpBar.setLayer(this.attacker.getY() + this.attacker.getHeight() + 1);
      placeAt(this.queue, this.middleLayer, this.hpBar, 2,
            this.attacker.getX() + 10 + 4, this.attacker.getY() + 8 + 18);
      moveAt(this.queue, this.hpBar, 4, this.attacker.getX() + 28 + 4,
            this.attacker.getY() + 18 + 18);
      hideAt(this.queue, this.middleLayer, this.hpBar, 6);
      placeAt(this.drawList, this.bottomLayer, this.bubble, 6, this.attacker.getX() - 3,
            this.attacker.getY() + 15);
      hideAt(this.drawList, this.bottomLayer, this.bubble, 8);
      // The shadow sits near the attacker's lower right, 10 in from each edge, on middleLayer.
      place(this.shadow, this.attacker.getX() + this.attacker.getWidth() - 10,
            this.attacker.getY() + this.attacker.getHeight() - 10, 330, 4);
      showAt(this.drawList, this.middleLayer, this.shadow, 2);
      hideWhenDone(this.drawList, this.middleLayer, this.shadow);
      // The spark starts at slot 8 near the attacker's right edge and steps left and up. A 40 wide
      // attacker at 50, 80 gives 81, 92, then 63, 85, then 52, 76, and it is hidden at slot 14.
      placeAt(this.drawList, this.bottomLayer, this.sparkEffect, 8,
            this.attacker.getX() + this.attacker.getWidth() - 9, this.attacker.getY() + 12);
      frameAt(this.drawList, this.sparkEffect, 10, 1,
            this.attacker.getX() + this.attacker.getWidth() - 27, this.attacker.getY() + 5);
      frameAt(this.drawList, this.sparkEffect, 12, 2,
            this.attacker.getX() + this.attacker.getWidth() - 38, this.attacker.getY() - 4);
      hideAt(this.drawList, this.bottomLayer, this.sparkEffect, 14);
   }

   private void layoutCaseFour() {
      // Side 0 action 4 has no aura, shadow or portrait. The spark, pointer and score display all
      // start at slot 2 and hide when their animations end, while hpBar and bubble use fixed
      // slots.
      placeAt(this.drawList, this.bottomLayer, this.hpBar, 2,
            this.attacker.getX() + 10 + 4, this.attacker.getY() + 8 + 18);
      moveAt(this.drawList, this.hpBar, 4, this.attacker.getX() + 28 + 4,
            this.attacker.getY() + 18 + 18);
      hideAt(this.drawList, this.bottomLayer, this.hpBar, 6);
      replayAt(this.drawList, this.bottomLayer, this.sparkEffect, 2,
            this.attacker.getX() + 30, this.attacker.getY() + 30);
      hideWhenDoneFrom(this.drawList, this.bottomLayer, this.sparkEffect, 2);
      replayAt(this.drawList, this.bottomLayer, this.pointerSprite, 2,
            this.defender.getX() + (this.defender.getWidth() >> 1),
            this.defender.getY() + (this.defender.getHeight() >> 1));
      hideWhenDoneFrom(this.drawList, this.bottomLayer, this.pointerSprite, 2);
      replayAt(this.drawList, this.bottomLayer, this.spellSprite, 2,
            this.defender.getX() + (this.defender.getWidth() >> 1),
            this.defender.getY() + (this.defender.getHeight() >> 1) - 7);
      hideWhenDone(this.drawList, this.bottomLayer, this.spellSprite);
      placeAt(this.drawList, this.bottomLayer, this.bubble, 6, this.attacker.getX() - 3,
            this.attacker.getY() + 15);
      hideAt(this.drawList, this.bottomLayer, this.bubble, 8);
   }

   private void layoutStateOne() {
      // Side 1 counterpart of layoutFrontScene, without an hpBar. The aura sits 10 left of and 3
      // above the defender's centre.
      this.drawAuraLayer(this.defender.getX() + (this.defender.getWidth() >> 1) - 10,
            this.defender.getY() + (this.defender.getHeight() >> 1) - 3,
            this.defender.getY() + this.defender.getHeight() + 10, 2);
      shiftAt(this.drawList, this.defender, 2, this.defender.getLife());
      if (this.hasPortrait) {
         if (this.defender.getKind() == 0) {
            playAt(this.drawList, this.defender, 9, this.defender.getCost());
            attachAt(this.drawList, this.defender, this.stoneSprite, 9, 1);
            moveTo(this.drawList, this.defender, 19, this.defender.getLength(),
                  this.defender.getCount(), 3, false);
            attachOnArrival(this.drawList, this.defender, this.stoneSprite, this.defender.getLength(),
                  this.defender.getCount(), 19, this.counter, 0);
         } else if (this.defender.getKind() == 1) {
            playAt(this.drawList, this.defender, 9, this.defender.getPower());
            replayAt(this.drawList, this.middleLayer, this.flameEffect, 9);
            hideWhenDoneFrom(this.drawList, this.middleLayer, this.flameEffect, 9);
         }
      } else {
         shiftAt(this.drawList, this.defender, 9, this.defender.getPower());
      }

      // The shadow is anchored at the defender's bottom right, not its bottom left as on side 0.
      place(this.shadow, this.defender.getX() + this.defender.getWidth(),
            this.defender.getY() + this.defender.getHeight(), 310, 2);
      showAt(this.drawList, this.bottomLayer, this.shadow, 2);
      hideWhenDone(this.drawList, this.bottomLayer, this.shadow);
      // The spark steps up and to the left of the attacker. An attacker at 200, 100 gives 174, 94,
      // then 153, 80, then 151, 80.
      placeAt(this.drawList, this.bottomLayer, this.sparkEffect, 2,
            this.attacker.getX() - 10 - 16, this.attacker.getY() + 1 - 7);
      frameAt(this.drawList, this.sparkEffect, 4, 1,
            this.attacker.getX() - 18 - 29, this.attacker.getY() - 5 - 15);
      frameAt(this.drawList, this.sparkEffect, 6, 2, this.attacker.getX() - 49,
            this.attacker.getY() - 20);
      hideAt(this.drawList, this.bottomLayer, this.sparkEffect, 8);
      placeAt(this.drawList, this.bottomLayer, this.bubble, 6, this.attacker.getX() + 0,
            this.attacker.getY() + 17);
      hideAt(this.drawList, this.bottomLayer, this.bubble, 8);
   }

   private void layoutCaseTwoAlt() {
      // offsetX mixes the defender's width with the shield's height: a defender 40 wide and a
      // shield 20 high give 40 - 20 + 12 = 32. offsetY with a defender 60 high gives 30 - 14 = 16.
      int offsetX = this.defender.getWidth() - this.shieldSprite.getHeight() + 12;
      int offsetY = (this.defender.getHeight() >> 1) - 14;
      this.drawAuraLayer(this.defender.getX() + (this.defender.getWidth() >> 1),
            this.defender.getY() + (this.defender.getHeight() >> 1),
            this.defender.getY() + this.defender.getHeight() + 10, 2);
      // Here the shield is layered one past the defender's bottom edge. layoutCaseTwo uses one
      // less than the defender's top instead.
      this.shieldSprite.setLayer(this.defender.getY() + this.defender.getHeight() + 1);
      // The drift from slot 2 uses 220 where side 0 uses 40. The shield follows at offsetX,
      // offsetY until slot 8 and hides at 10.
      driftAt(this.drawList, this.defender, 2, 220, 3, 8, false);
      placeAt(this.drawList, this.middleLayer, this.shieldSprite, 2,
            this.defender.getX() + offsetX, this.defender.getY() + offsetY);
      followAt(this.drawList, this.shieldSprite, this.defender, 2, offsetX, offsetY, 8);
      hideAt(this.drawList, this.middleLayer, this.shieldSprite, 10);
      place(this.shadow, this.defender.getX() + this.defender.getWidth(),
            this.defender.getY() + this.defender.getHeight(), 310, 2);
      showAt(this.drawList, this.bottomLayer, this.shadow, 2);
      hideWhenDone(this.drawList, this.bottomLayer, this.shadow);
      Vector portraitEffects;
      if (this.hasPortrait) {
         if (this.defender.getKind() == 0) {
            portraitEffects = new Vector();
            attachAt(portraitEffects, this.defender, this.stoneSprite, 10, this.defender.getCost(), 1);
            moveTo(portraitEffects, this.defender, 10, this.defender.getLength(), this.defender.getCount(), 3, true);
            attachOnArrival(portraitEffects, this.defender, this.stoneSprite, this.defender.getLength(),
                  this.defender.getCount(), this.counter, 0);
            chain(this.drawList, portraitEffects);
         } else if (this.defender.getKind() == 1) {
            playAt(this.drawList, this.defender, 10, this.defender.getPower());
            replayAt(this.drawList, this.middleLayer, this.flameEffect, 10);
            hideWhenDoneFrom(this.drawList, this.middleLayer, this.flameEffect, 10);
         }
      } else if (this.formation == 35 || this.formation == 42) {
         placeAt(this.drawList, this.defender, 12, this.defender.getLength(),
               this.defender.getCount());
      } else {
         placeAt(this.drawList, this.defender, 12, this.defender.getX(),
               this.defender.getY());
      }

      showAt(this.drawList, this.bottomLayer, this.sparkEffect, 2);
      // The spark follows the shield with an offset of 1, 5 rather than 1, 3.
      followAt(this.drawList, this.sparkEffect, this.shieldSprite, 2, 1, 5, 8);
      hideAt(this.drawList, this.bottomLayer, this.sparkEffect, 10);
      placeAt(this.drawList, this.bottomLayer, this.bubble, 6, this.attacker.getX() + 0,
            this.attacker.getY() + 17);
      hideAt(this.drawList, this.bottomLayer, this.bubble, 8);
   }

   private void layoutCaseThreeAlt() {
      // offsetX and offsetY match the constructor's +5 and -13 for the side 1 mirror.
      int offsetX = (this.defender.getWidth() >> 1) + 5;
      int offsetY = (this.defender.getHeight() >> 1) - 13;
      this.drawAuraLayer(this.attacker.getX() + (this.attacker.getWidth() >> 1) + 10,
            this.attacker.getY() + (this.attacker.getHeight() >> 1) + 10,
            this.attacker.getY() + this.attacker.getHeight() + 10, 8);
      shiftAt(this.queue, this.attacker, 8, this.attacker.getLife());
      playAt(this.queue, this.attacker, 16, this.attacker.getFrame());
      if (this.hasPortrait) {
         if (this.attacker.getKind() == 0) {
            playAt(this.drawList, this.attacker, 17, this.attacker.getCost());
            attachAt(this.drawList, this.attacker, this.stoneSprite, 17, 1);
            moveTo(this.drawList, this.attacker, 27, this.attacker.getLength(), this.attacker.getCount(),
                  3, false);
            attachOnArrival(this.drawList, this.attacker, this.stoneSprite, this.attacker.getLength(),
                  this.attacker.getCount(), 27, this.counter, 0);
         } else if (this.attacker.getKind() == 1) {
            playAt(this.drawList, this.attacker, 17, this.attacker.getPower());
            replayAt(this.drawList, this.middleLayer, this.flameEffect, 17);
            hideWhenDoneFrom(this.drawList, this.middleLayer, this.flameEffect, 17);
         }
      }

      // The fire sprite's layer is 5 past the defender's bottom edge, where layoutCaseThree uses 5
      // before it.
      this.fireSprite.setLayer(this.defender.getY() + this.defender.getHeight() + 5);
      show(this.queue, this.middleLayer, this.fireSprite, this.defender.getX() + offsetX,
            this.defender.getY() + offsetY);
      frameAt(this.queue, this.fireSprite, 8, 1);
      hideAt(this.queue, this.middleLayer, this.fireSprite, 16);
      placeAt(this.drawList, this.bottomLayer, this.bubble, 6, this.attacker.getX() + 0,
            this.attacker.getY() + 17);
      hideAt(this.drawList, this.bottomLayer, this.bubble, 8);
      // The shadow here sits at the attacker's bottom left with 230, 4, not the 330, 4 used in
      // layoutCaseThree.
      place(this.shadow, this.attacker.getX(), this.attacker.getY() + this.attacker.getHeight(),
            230, 4);
      showAt(this.drawList, this.middleLayer, this.shadow, 2);
      hideWhenDone(this.drawList, this.middleLayer, this.shadow);
      // The spark steps right and down from the attacker at slots 8, 10 and 12. An attacker at
      // 200, 100 gives 200, 115, then 209, 113, then 216, 120.
      placeAt(this.drawList, this.bottomLayer, this.sparkEffect, 8, this.attacker.getX(),
            this.attacker.getY() + 15);
      frameAt(this.drawList, this.sparkEffect, 10, 1, this.attacker.getX() + 9,
            this.attacker.getY() + 13);
      frameAt(this.drawList, this.sparkEffect, 12, 2, this.attacker.getX() + 16,
            this.attacker.getY() + 20);
      hideAt(this.drawList, this.bottomLayer, this.sparkEffect, 14);
   }

   private void layoutCaseFourAlt() {
      // Side 1 action 4 has no hpBar. The spark replays 35 left of and 10 above the attacker's
      // corner.
      replayAt(this.drawList, this.bottomLayer, this.sparkEffect, 2,
            this.attacker.getX() - 35, this.attacker.getY() - 10);
      hideWhenDoneFrom(this.drawList, this.bottomLayer, this.sparkEffect, 2);
      replayAt(this.drawList, this.bottomLayer, this.pointerSprite, 2,
            this.defender.getX() + (this.defender.getWidth() >> 1),
            this.defender.getY() + (this.defender.getHeight() >> 1));
      hideWhenDoneFrom(this.drawList, this.bottomLayer, this.pointerSprite, 2);
      replayAt(this.drawList, this.bottomLayer, this.spellSprite, 2,
            this.defender.getX() + (this.defender.getWidth() >> 1),
            this.defender.getY() + (this.defender.getHeight() >> 1) - 7);
      hideWhenDone(this.drawList, this.bottomLayer, this.spellSprite);
      placeAt(this.drawList, this.bottomLayer, this.bubble, 6, this.attacker.getX() + 0,
            this.attacker.getY() + 17);
      hideAt(this.drawList, this.bottomLayer, this.bubble, 8);
   }

   @Override
   void play() {
      // One roll serves as the popup variant for both drawEffectFor and addOverlay in this action.
      int roll = MathUtil.randomInRange(0, 1);
      // Before the action branch, side 0 sets range 19 and shifts the attacker at slot 6 by 18 on
      // the queue; side 1 uses 20 and 13.
      if (this.attacker.getSide() == 0) {
         this.attacker.setRange(19);
         shiftAt(this.queue, this.attacker, 6, 18);
         switch (this.actionType) {
         case 0:
            this.drawEffectFor(this.defender, 2, roll);
            this.layoutFrontScene();
            this.drawEffects(this.defender);
            break;
         case 1:
            this.drawEffectFor(this.defender, 2, roll);
            // setTeam gets the vertical gap to the defender plus 1: an attacker at y 80 and a
            // defender at y 120 give 41. Action 5 adds 10 instead.
            this.attacker.setTeam(this.defender.getY() - this.attacker.getY() + 1);
            // Action 1 places the defender 10 right and 6 up at slot 2, then back at its own
            // position at slot 8. No layout method or effect chain runs.
            placeAt(this.drawList, this.defender, 2, this.defender.getX() + 10,
                  this.defender.getY() - 6);
            placeAt(this.drawList, this.defender, 8, this.defender.getX(), this.defender.getY());
            // Side 0 sets the attacker's state at slot 8. Side 1's action 1 has no stateAt and no
            // setTeam.
            stateAt(this.drawList, this.attacker, 8, 0);
            break;
         case 2:
            this.drawEffectFor(this.defender, 2, roll);
            this.addOverlay(roll);
            this.layoutCaseTwo();
            this.drawEffects(this.defender);
            break;
         case 3:
            // Action 3 shows its popup on the attacker at slot 8, the slot where its layout
            // starts.
            this.drawEffectFor(this.attacker, 8, roll);
            this.layoutCaseThree();
            this.drawEffects(this.defender);
            break;
         case 4:
            // Action 4 has no popup; its layout and the effect chain are all it draws.
            this.layoutCaseFour();
            this.drawEffects(this.defender);
            break;
         case 5:
            this.drawEffectFor(this.defender, 2, roll);
            this.attacker.setTeam(this.defender.getY() - this.attacker.getY() + 10);
            // The gauge is shown without a slot and hidden when done.
            show(this.drawList, this.middleLayer, this.gauge);
            hideWhenDone(this.drawList, this.middleLayer, this.gauge);
            stateAt(this.drawList, this.attacker, 8, 0);
         }
      } else if (this.attacker.getSide() == 1) {
         this.attacker.setRange(20);
         shiftAt(this.queue, this.attacker, 6, 13);
         switch (this.actionType) {
         case 0:
            this.drawEffectFor(this.defender, 2, roll);
            this.layoutStateOne();
            this.drawEffects(this.defender);
            break;
         case 1:
            this.drawEffectFor(this.defender, 2, roll);
            placeAt(this.drawList, this.defender, 2, this.defender.getX() + 10,
                  this.defender.getY() - 6);
            placeAt(this.drawList, this.defender, 8, this.defender.getX(), this.defender.getY());
            break;
         case 2:
            this.drawEffectFor(this.defender, 2, roll);
            this.addOverlay(roll);
            this.layoutCaseTwoAlt();
            this.drawEffects(this.defender);
            break;
         case 3:
            this.drawEffectFor(this.attacker, 8, roll);
            this.layoutCaseThreeAlt();
            this.drawEffects(this.defender);
            break;
         case 4:
            this.layoutCaseFourAlt();
            this.drawEffects(this.defender);
            break;
         case 5:
            this.drawEffectFor(this.defender, 2, roll);
            this.attacker.setTeam(this.defender.getY() - this.attacker.getY() + 10);
            show(this.drawList, this.middleLayer, this.gauge);
            hideWhenDone(this.drawList, this.middleLayer, this.gauge);
            stateAt(this.drawList, this.attacker, 8, 0);
         }
      }

   }
}
