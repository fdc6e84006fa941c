/*
 * Builds the queued animation for one skill use in battle as an EffectGroup. Each constructor
 * looks up the attacker and target in the actors table by the decimal string of their ids, records
 * both ids, and appends sub-effects to subEffects in a fixed order. That order is: a camera
 * command step on the attacker, skill-specific caption and approach effects, a power update, one
 * block per follow-up step, and a return move of the attacker unless skipReturn is set. The three
 * constructors differ only in the skill block: a single-damage attack chosen by skill id and
 * faction, a burst carrying a damages array, or a sword dance carrying per-hit states. The private
 * helpers share the layer vectors, frames and members and do all of the side and faction dispatch.
 */
package app.battle.frame;

import game2.Camera;
import game2.FloatTextLayer;
import app.battle2.ActorTrailEffect;
import app.battle2.BattleActor;
import app.battle2.BattleFrame;
import app.battle2.BattleRenderer;
import app.battle2.BattleScene;
import app.battle2.BattleSequence;
import app.battle2.BurstSkillAnimation;
import app.battle2.CommandStep;
import app.battle2.FengaSkill;
import app.battle2.FlashEffect;
import app.battle2.FocusEffectView;
import app.battle2.LampEffect;
import app.battle2.SingleActionStep;
import app.battle2.StandEffect;
import app.battle2.StateChangeEffect;
import app.battle2.StateSetEffect;
import app.battle2.TextEffect;
import game.effect2.ZData;
import app.graphics.FrameArchive;

import java.util.Hashtable;
import java.util.Vector;

/**
 * All of the class's work happens in its constructors; the private helpers are called only from
 * them and only append to subEffects.
 */
public class SkillAnimation extends EffectGroup {
   /**
    * Single-damage form selected by skillId. The step loop runs to the length of stepAttackerIds,
    * so every other step array must be at least that long; an empty stepAttackerIds adds no step
    * blocks.
    */
   public SkillAnimation(Vector effectQueue, Hashtable actors, Vector bottomLayer, Vector middleLayer, Vector topLayer, Camera camera, FrameArchive frames, FloatTextLayer floatText, short damage, int attackerId, int targetId, byte hitState, byte hitResult, byte skillId, boolean skipReturn, short[] stepDamages, int[] stepAttackerIds, int[] stepTargetIds, byte[] stepHitStates, byte[] stepHitResults, boolean[] stepFlags, ZData[] extraData) {
      super(effectQueue);
      // Actors are keyed by String.valueOf(id), so id 1005 is looked up as "1005". Both entries
      // must exist, because getPower is called on attacker and target unconditionally below.
      BattleActor attacker = (BattleActor)actors.get(String.valueOf(attackerId));
      BattleActor target = (BattleActor)actors.get(String.valueOf(targetId));
      // ids holds the attacker id first, then the target id; the actors of the follow-up steps are
      // not recorded here.
      this.ids.addElement(new Integer(attackerId));
      this.ids.addElement(new Integer(targetId));
      // The camera command for the attacker is always the first sub-effect, ahead of any caption.
      this.subEffects.addElement(new CommandStep(this.subEffects, camera, (BattleActor)attacker));
      // Skill 7 gets its caption and focus effect here, before addAttackEffects. For skill 7,
      // addAttackEffects adds no caption of its own but does take the faction branch.
      if(skillId == 7) {
         this.subEffects.addElement(new TextEffect(this.subEffects, frames, "凝神一击", this.members, topLayer, attacker));
         this.subEffects.addElement(new FocusEffectView(this.subEffects, topLayer, attacker, frames));
      }

      this.addAttackEffects(bottomLayer, middleLayer, topLayer, attacker, target, frames, floatText, damage, hitState, hitResult, skillId, extraData);
      // Both powers are read while the animation is being built, so StateChangeEffect receives the
      // values current at construction. It is added even when addAttackEffects appended nothing,
      // as happens for an unlisted skill id.
      this.subEffects.addElement(new StateChangeEffect(this.subEffects, attacker, target, attacker.getPower(), target.getPower()));

      // One block per follow-up step. The main attacker is passed along so the last step can tell
      // whether its own attacker is someone else.
      for(int step = 0; step < stepAttackerIds.length; ++step) {
         this.addStepEffects(bottomLayer, middleLayer, topLayer, (BattleActor)actors.get(String.valueOf(stepAttackerIds[step])), (BattleActor)actors.get(String.valueOf(stepTargetIds[step])), frames, floatText, stepDamages[step], stepHitStates[step], stepHitResults[step], stepFlags[step], attacker, step, stepAttackerIds.length);
      }

      // With skipReturn false, the attacker gets a closing SingleActionStep on the middle layer;
      // with it true, the group ends on the last step block or the power update.
      if(skipReturn == false) {
         this.subEffects.addElement(new SingleActionStep(this.subEffects, middleLayer, this.members, attacker, frames, 12));
      }

   }

   /**
    * Burst form: the damages array is passed whole to addShoutEffects. The power update is a
    * StateSetEffect with the attacker's current power and the constant 20, rather than a
    * StateChangeEffect between the two actors.
    */
   public SkillAnimation(Vector effectQueue, Hashtable actors, Vector bottomLayer, Vector middleLayer, Vector topLayer, Camera camera, FrameArchive frames, FloatTextLayer floatText, short[] damages, int attackerId, int targetId, byte hitState, byte hitResult, boolean skipReturn, short[] stepDamages, int[] stepAttackerIds, int[] stepTargetIds, byte[] stepHitStates, byte[] stepHitResults, boolean[] stepFlags) {
      super(effectQueue);
      BattleActor attacker = (BattleActor)actors.get(String.valueOf(attackerId));
      BattleActor target = (BattleActor)actors.get(String.valueOf(targetId));
      this.ids.addElement(new Integer(attackerId));
      this.ids.addElement(new Integer(targetId));
      this.subEffects.addElement(new CommandStep(this.subEffects, camera, (BattleActor)attacker));
      this.addShoutEffects(bottomLayer, middleLayer, topLayer, attacker, target, frames, floatText, damages, hitState, hitResult);
      this.subEffects.addElement(new StateSetEffect(this.subEffects, attacker, attacker.getPower(), 20));

      for(int step = 0; step < stepAttackerIds.length; ++step) {
         this.addStepEffects(bottomLayer, middleLayer, topLayer, (BattleActor)actors.get(String.valueOf(stepAttackerIds[step])), (BattleActor)actors.get(String.valueOf(stepTargetIds[step])), frames, floatText, stepDamages[step], stepHitStates[step], stepHitResults[step], stepFlags[step], attacker, step, stepAttackerIds.length);
      }

      if(skipReturn == false) {
         this.subEffects.addElement(new SingleActionStep(this.subEffects, middleLayer, this.members, attacker, frames, 12));
      }

   }

   /**
    * Sword dance form. It differs from the burst form only in taking per-hit hitStates and in
    * calling addSwordEffects; Java picks between the two overloads by the type of the hit state
    * argument, byte versus byte[].
    */
   public SkillAnimation(Vector effectQueue, Hashtable actors, Vector bottomLayer, Vector middleLayer, Vector topLayer, Camera camera, FrameArchive frames, FloatTextLayer floatText, short[] damages, int attackerId, int targetId, byte[] hitStates, byte hitResult, boolean skipReturn, short[] stepDamages, int[] stepAttackerIds, int[] stepTargetIds, byte[] stepHitStates, byte[] stepHitResults, boolean[] stepFlags) {
      super(effectQueue);
      BattleActor attacker = (BattleActor)actors.get(String.valueOf(attackerId));
      BattleActor target = (BattleActor)actors.get(String.valueOf(targetId));
      this.ids.addElement(new Integer(attackerId));
      this.ids.addElement(new Integer(targetId));
      this.subEffects.addElement(new CommandStep(this.subEffects, camera, (BattleActor)attacker));
      this.addSwordEffects(bottomLayer, middleLayer, topLayer, attacker, target, frames, floatText, damages, hitStates, hitResult);
      this.subEffects.addElement(new StateSetEffect(this.subEffects, attacker, attacker.getPower(), 20));

      for(int step = 0; step < stepAttackerIds.length; ++step) {
         this.addStepEffects(bottomLayer, middleLayer, topLayer, (BattleActor)actors.get(String.valueOf(stepAttackerIds[step])), (BattleActor)actors.get(String.valueOf(stepTargetIds[step])), frames, floatText, stepDamages[step], stepHitStates[step], stepHitResults[step], stepFlags[step], attacker, step, stepAttackerIds.length);
      }

      if(skipReturn == false) {
         this.subEffects.addElement(new SingleActionStep(this.subEffects, middleLayer, this.members, attacker, frames, 12));
      }

   }

   // The target point of the approach depends on which side the attacker stands on;
   // the attack animation itself is chosen by the attacker's faction.
   private void addAttackEffects(Vector bottomLayer, Vector middleLayer, Vector topLayer, BattleActor attacker, BattleActor target, FrameArchive frames, FloatTextLayer floatText, short damage, byte hitState, byte hitResult, byte skillId, ZData[] extraData) {
      // Both sides share the same skill test and faction switch, and only the trail destination
      // differs. For a target at x 100, y 50, width 40 and height 60, side 0 faction 0 aims at
      // (70, 43) and side 1 aims at (156, 76). An attacker with any other side value gets nothing
      // from this method.
      if(attacker.getSide() == 0) {
         // Skill ids 31, 17, 7, 9, 47 and 49 take the faction animation below. Of the remaining
         // ids only 33 adds anything (caption, trail and FengaSkill); every other id adds nothing.
         if(skillId != 31 && skillId != 17 && skillId != 7 && skillId != 9 && skillId != 47 && skillId != 49) {
            if(skillId == 33) {
               this.subEffects.addElement(new TextEffect(this.subEffects, frames, "力斩", this.members, topLayer, attacker));
               // Skill 33 on side 0 uses the y offset 32, the same as factions 2, 3, 7, 8 and 9.
               // height >> 1 rounds down for odd heights, so a height of 61 contributes 30.
               this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 32));
               this.subEffects.addElement(new FengaSkill(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, false, (byte)11));
            }
         } else {
            // Factions 2 and 3 share BattleFrame, and 7 to 9 share BattleSequence; any faction
            // value not listed adds neither trail nor attack. On side 0 only the y offset varies
            // by faction: 37 for faction 0, 42 for faction 1, 32 otherwise.
            switch(attacker.getFaction()) {
            case 0:
               this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 37));
               this.subEffects.addElement(new BattleScene(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, false, (byte)11, extraData));
               break;
            case 1:
               this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 42));
               this.subEffects.addElement(new BattleRenderer(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, false, (byte)11, extraData));
               break;
            case 2:
            case 3:
               this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 32));
               this.subEffects.addElement(new BattleFrame(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, false, (byte)11, extraData));
               break;
            case 7:
            case 8:
            case 9:
               this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 32));
               this.subEffects.addElement(new BattleSequence(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, false, (byte)11, extraData));
            }
         }
      } else if(attacker.getSide() == 1) {
         // Side 1 uses one destination for every case here: 16 past the target's right edge and 4
         // less than its vertical midpoint.
         if(skillId != 31 && skillId != 17 && skillId != 7 && skillId != 9 && skillId != 47 && skillId != 49) {
            if(skillId == 33) {
               this.subEffects.addElement(new TextEffect(this.subEffects, frames, "力斩", this.members, topLayer, attacker));
               this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() + target.getWidth() + 16, target.getY() + (target.getHeight() >> 1) - 4));
               this.subEffects.addElement(new FengaSkill(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, false, (byte)11));
            }
         } else {
            switch(attacker.getFaction()) {
            case 0:
               this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() + target.getWidth() + 16, target.getY() + (target.getHeight() >> 1) - 4));
               this.subEffects.addElement(new BattleScene(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, false, (byte)11, extraData));
               break;
            case 1:
               this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() + target.getWidth() + 16, target.getY() + (target.getHeight() >> 1) - 4));
               this.subEffects.addElement(new BattleRenderer(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, false, (byte)11, extraData));
               break;
            case 2:
            case 3:
               this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() + target.getWidth() + 16, target.getY() + (target.getHeight() >> 1) - 4));
               this.subEffects.addElement(new BattleFrame(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, false, (byte)11, extraData));
               break;
            case 7:
            case 8:
            case 9:
               this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() + target.getWidth() + 16, target.getY() + (target.getHeight() >> 1) - 4));
               this.subEffects.addElement(new BattleSequence(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, false, (byte)11, extraData));
            }
         }
      }

   }

   /**
    * Adds one follow-up step: a LampEffect on the step attacker, then that attacker's faction
    * animation with stepFlag and an empty ZData array, then a power update. A faction value not
    * listed gets only the lamp and the update.
    */
   private void addStepEffects(Vector bottomLayer, Vector middleLayer, Vector topLayer, BattleActor attacker, BattleActor target, FrameArchive frames, FloatTextLayer floatText, short damage, byte hitState, byte hitResult, boolean stepFlag, BattleActor mainAttacker, int index, int count) {
      this.subEffects.addElement(new LampEffect(this.subEffects, topLayer, attacker, frames));
      // Unlike the main attack, no ActorTrailEffect is queued before the step animation.
      switch(attacker.getFaction()) {
      case 0:
         this.subEffects.addElement(new BattleScene(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, stepFlag, (byte)11, new ZData[0]));
         break;
      case 1:
         this.subEffects.addElement(new BattleRenderer(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, stepFlag, (byte)11, new ZData[0]));
         break;
      case 2:
      case 3:
         this.subEffects.addElement(new BattleFrame(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, stepFlag, (byte)11, new ZData[0]));
         break;
      case 7:
      case 8:
      case 9:
         this.subEffects.addElement(new BattleSequence(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damage, stepFlag, (byte)11, new ZData[0]));
      }

      // Every step but the last gets a StateChangeEffect of both powers. With count 3, indexes 0
      // and 1 always get one, and index 2 is decided by the branch below.
      if(index < count - 1) {
         this.subEffects.addElement(new StateChangeEffect(this.subEffects, attacker, target, attacker.getPower(), target.getPower()));
      } else if(attacker.hashCode() != mainAttacker.hashCode()) {
         // For a flagged last step, a kind 0 target reports getCost in the target slot, a kind 1
         // target reports its power, and any other kind gets no update. An unflagged last step
         // always uses both powers.
         if(stepFlag == false) {
            this.subEffects.addElement(new StateChangeEffect(this.subEffects, attacker, target, attacker.getPower(), target.getPower()));
         } else if(target.getKind() == 0) {
            this.subEffects.addElement(new StateChangeEffect(this.subEffects, attacker, target, attacker.getPower(), target.getCost()));
         } else if(target.getKind() == 1) {
            this.subEffects.addElement(new StateChangeEffect(this.subEffects, attacker, target, attacker.getPower(), target.getPower()));
         }
      }

   }

   /**
    * Shows the caption and flash before the approach, then hands the whole damages array to one
    * BurstSkillAnimation.
    */
   private void addShoutEffects(Vector bottomLayer, Vector middleLayer, Vector topLayer, BattleActor attacker, BattleActor target, FrameArchive frames, FloatTextLayer floatText, short[] damages, byte hitState, byte hitResult) {
      // The caption and FlashEffect are queued before the side check, so an actor on a side other
      // than 0 or 1 still gets them, but no trail or burst.
      this.subEffects.addElement(new TextEffect(this.subEffects, frames, "爆裂斩", this.members, topLayer, attacker));
      this.subEffects.addElement(new FlashEffect(this.subEffects, middleLayer, attacker, frames));
      if(attacker.getSide() == 0) {
         // Side 0 approaches to 30 left of the target and 42 above its midpoint; for example,
         // target y 50 and height 60 give a y of 38.
         this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 42));
         this.subEffects.addElement(new BurstSkillAnimation(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damages, false, (byte)11));
      } else if(attacker.getSide() == 1) {
         // Side 1 uses the same destination as the side 1 cases in addAttackEffects.
         this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() + target.getWidth() + 16, target.getY() + (target.getHeight() >> 1) - 4));
         this.subEffects.addElement(new BurstSkillAnimation(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitState, hitResult, damages, false, (byte)11));
      }

   }

   /**
    * Same shape as addShoutEffects, with a StandEffect in place of the flash and the whole
    * hitStates array passed on together with damages.
    */
   private void addSwordEffects(Vector bottomLayer, Vector middleLayer, Vector topLayer, BattleActor attacker, BattleActor target, FrameArchive frames, FloatTextLayer floatText, short[] damages, byte[] hitStates, byte hitResult) {
      this.subEffects.addElement(new TextEffect(this.subEffects, frames, "剑刃之舞", this.members, topLayer, attacker));
      this.subEffects.addElement(new StandEffect(this.subEffects, middleLayer, topLayer, attacker, frames));
      if(attacker.getSide() == 0) {
         this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 42));
         // Fully qualified because app.battle2.SkillAnimation shares this class's simple name;
         // unqualified, the name would resolve to this class itself.
         this.subEffects.addElement(new app.battle2.SkillAnimation(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitStates, hitResult, damages, false));
      } else if(attacker.getSide() == 1) {
         // Side 1 stops 22 past the right edge here rather than the 16 used elsewhere; x 100 and
         // width 40 give 162.
         this.subEffects.addElement(new ActorTrailEffect(this.subEffects, middleLayer, this.members, attacker, frames, 12, target.getX() + target.getWidth() + 22, target.getY() + (target.getHeight() >> 1) - 4));
         this.subEffects.addElement(new app.battle2.SkillAnimation(this.subEffects, bottomLayer, middleLayer, topLayer, this.members, attacker, target, frames, floatText, hitStates, hitResult, damages, false));
      }

   }
}
