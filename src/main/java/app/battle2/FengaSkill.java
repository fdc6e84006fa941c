/*
 * Scripts a reaction shared by a partner and a player. The constructor picks side-specific sprites
 * and speeds, then by phase creates only the extra entities that phase uses: guard or orb via
 * setupCaster, a shield, an aura Mirror, the hand and ScoreDisplay, or a Plant. play() draws one
 * random direction, usually shows a power popup, and then runs the phase routine, with the Left or
 * Right variant chosen by the partner's side. Each phase from 0 to 6 calls finishLeft or
 * finishRight, which animate the fenga sprite and body burst around the partner. A routine relies
 * on entities built for the same phase; for example, the shield routines need shieldSprite, which
 * only phase 2 creates.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.BirdFlock;
import game.effect.Burst;
import game.effect.BurstEffect;
import game.effect.Entity;
import game.effect.Mirror;
import game.effect.Plant;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import game.effect.SmokeEmitter;
import game2.FloatTextLayer;
import game2.MathUtil;
import java.util.Vector;

public class FengaSkill extends BaseEffect {

   /**
    * Created only by setupCaster for an enhanced kind-0 actor, and only used inside enhanced
    * kind-0 branches.
    */
   private Entity guardAnim;
   /**
    * Holds the actor's speed read in setupCaster; the attachOnArrival calls pass it back later.
    */
   private int savedState;
   private Entity bladeAnim;
   private Entity handAnim;
   /**
    * The enhanced kind-1 counterpart of guardAnim, built on orbFrames and layerFront.
    */
   private Burst orbAnim;
   private Vector orbFrames;
   private Vector layerFront;
   private Vector layerBack;
   private Vector layerBase;
   private BattleActor partner;
   private BattleActor player;
   private FloatTextLayer canvas;
   /**
    * Picks the popup style in showPower, the ScoreDisplay style in setupHandSkill, and the counter
    * branch, where 2 skips the partner's life and frame calls and the shadow.
    */
   private byte skillVariant;
   /**
    * Drives both the constructor's setup and the routine play() runs. Values 0 to 6 add steps; any
    * other value adds none.
    */
   private byte phase;
   private short power;
   private boolean enhanced;
   /**
    * Only compared with 38, in the non-enhanced path of the shield routines.
    */
   private byte mode;
   private SmokeEmitter shadow;
   private Entity fengaSprite;
   private Entity bodySprite;
   private Entity shieldSprite;
   private Entity auraSprite;
   private Entity hitEffect;
   /**
    * Passed to the fenga SimpleSprite constructor together with 2.
    */
   private final byte[] frameIndices = new byte[]{(byte)0, (byte)1, (byte)3};


   public FengaSkill(Vector parentList, Vector orbFrames, Vector layerFront, Vector layerBack, Vector layerBase, BattleActor partner, BattleActor player, FrameArchive archive, FloatTextLayer canvas, byte skillVariant, byte phase, short power, boolean enhanced, byte mode) {
      super(parentList);
      this.orbFrames = orbFrames;
      this.layerFront = layerFront;
      this.layerBack = layerBack;
      this.layerBase = layerBase;
      this.partner = partner;
      this.player = player;
      this.canvas = canvas;
      this.skillVariant = skillVariant;
      this.phase = phase;
      this.power = power;
      this.enhanced = enhanced;
      this.mode = mode;
      this.shadow = new SmokeEmitter(archive);
      this.fengaSprite = new SimpleSprite(archive, "fenga", this.frameIndices, 2);
      // Side 0 uses BurstEffect variant 0 and speed 34. Side 1 uses variant 4, flag 1 on the fenga
      // sprite and speed 35. These speeds match the setRange calls in finishLeft and finishRight.
      if(partner.getSide() == 0) {
         this.bodySprite = new BurstEffect(archive, (byte)0);
         partner.setSpeed(34);
         // Phases 1 and 6 create nothing extra. Phase 2 has no break of its own and ends at the
         // shared break after creating the shield.
         switch(phase) {
         case 0:
            this.setupCaster(player, archive);
            player.setSpeed(player.getLife());
            break;
         case 2:
            this.setupCaster(player, archive);
            this.shieldSprite = new SimpleSprite(archive, "shield1");
         case 1:
         default:
            break;
         case 3:
            // The counter phase prepares guardAnim or orbAnim on the partner rather than the
            // player, matching playCounterLeft, which animates them on the partner.
            this.setupCaster(partner, archive);
            // The Mirror's point is the player's centre shifted by (-24, -30), the same offsets
            // playCounterLeft computes when it replays the aura.
            this.auraSprite = new Mirror(archive, (byte)1, player.getX() + (player.getWidth() >> 1) - 24, player.getY() + (player.getHeight() >> 1) - 30, (byte)1);
            partner.setSpeed(partner.getLife());
            partner.setSpeed(partner.getFrame());
            break;
         case 4:
            this.setupHandSkill(archive, player);
            break;
         case 5:
            // Phase 5 wraps the player in a Plant built with 6 and 5; play() shows and hides it
            // inline.
            this.hitEffect = new Plant(player, 6, 5);
         }
      } else if(partner.getSide() == 1) {
         this.bodySprite = new BurstEffect(archive, (byte)4);
         this.fengaSprite.setFlags((byte)1);
         partner.setSpeed(35);
         switch(phase) {
         case 0:
            this.setupCaster(player, archive);
            player.setSpeed(player.getLife());
            break;
         case 2:
            this.setupCaster(player, archive);
            this.shieldSprite = new SimpleSprite(archive, "shield0");
         case 1:
         default:
            break;
         case 3:
            this.setupCaster(partner, archive);
            // The side 1 aura uses centre offsets (+5, -13), which playCounterRight recomputes for
            // the replay.
            this.auraSprite = new Mirror(archive, (byte)0, player.getX() + (player.getWidth() >> 1) + 5, player.getY() + (player.getHeight() >> 1) - 13, (byte)1);
            partner.setSpeed(partner.getLife());
            partner.setSpeed(partner.getFrame());
            break;
         case 4:
            this.setupHandSkill(archive, player);
            break;
         case 5:
            this.hitEffect = new Plant(player, 6, 5);
         }
      }

   }

   // Floating text over the player's centre; the direction picks the text variant.
   private void drawAura(int direction) {
      // Direction 0 passes 1 as the variant argument and any other direction passes 0, so the
      // variant is the inverse of the random value.
      if(direction == 0) {
         popupAt(this.layerBase, this.canvas, 6, this.player.getX() + (this.player.getWidth() >> 1), this.player.getY() + (this.player.getHeight() >> 1), 1, 3);
      } else {
         popupAt(this.layerBase, this.canvas, 6, this.player.getX() + (this.player.getWidth() >> 1), this.player.getY() + (this.player.getHeight() >> 1), 0, 3);
      }

   }

   /**
    * Does nothing unless enhanced. Kind 0 builds a BirdFlock offset (width/2 + 1, -3) from the
    * actor, stores the actor's speed in savedState and then sets the speed to the actor's cost.
    * Kind 1 builds a Burst on layerFront. Any other kind leaves guardAnim and orbAnim unset.
    */
   private void setupCaster(BattleActor actor, FrameArchive archive) {
      if(this.enhanced) {
         if(actor.getKind() == 0) {
            this.guardAnim = new BirdFlock(archive, actor, (actor.getWidth() >> 1) + 1, -3);
            this.savedState = actor.getSpeed();
            actor.setSpeed(this.savedState);
            actor.setSpeed(actor.getCost());
         } else if(actor.getKind() == 1) {
            this.orbAnim = new Burst(archive, this.orbFrames, this.layerFront, actor, 100, 100, 100);
         }
      }

   }

   /**
    * Places the scaled hand sprite at the target's centre. Variants 0, 1, 4 and 5 also build a
    * ScoreDisplay carrying power; variants 2 and 3 leave bladeAnim unset. Example: a target at
    * (100, 50), 40 wide and 60 high, gives centreX 120, startY 73 (centre y minus 7) and endY 40
    * (top y minus 10).
    */
   private void setupHandSkill(FrameArchive archive, BattleActor target) {
      this.handAnim = new SimpleSprite(archive, "xishou", 4, 2);
      this.handAnim.setScale(3);
      this.handAnim.setX(target.getX() + (target.getWidth() >> 1));
      this.handAnim.setY(target.getY() + (target.getHeight() >> 1));
      switch(this.skillVariant) {
      case 0:
      case 1: {
         short value = this.power;
         int left = target.getX();
         int centerX = (target.getWidth() >> 1) + left;
         int startY = target.getY() + (target.getHeight() >> 1) - 7;
         int endY = target.getY() - 10;
         // Variants 0 and 1 pass style 0 with 1, while variants 4 and 5 pass style 1 with 2.
         this.bladeAnim = new ScoreDisplay(archive, value, centerX, startY, endY, target, (byte)0, 1);
         break;
      }
      case 4:
      case 5: {
         short value = this.power;
         int centerX = target.getX() + (target.getWidth() >> 1);
         int startY = target.getY() + (target.getHeight() >> 1) - 7;
         int endY = target.getY() - 10;
         this.bladeAnim = new ScoreDisplay(archive, value, centerX, startY, endY, target, (byte)1, 2);
         break;
      }
      default:
         break;
      }

   }

   /**
    * Shifts the player at 10 by its life value. At 18 it runs either the enhanced kind-specific
    * steps or a plain shift by power, then adds the shadow and the partner's finish.
    */
   private void playStrikeLeft() {
      shiftAt(this.layerBase, this.player, 10, this.player.getLife());
      if(this.enhanced) {
         if(this.player.getKind() == 0) {
            // Kind 0 plays the cost value at offset (+21, +12), attaches guardAnim, moves to
            // (getLength, getCount) at 28, and re-attaches with savedState at that same point and
            // step.
            playAt(this.layerBase, this.player, 18, this.player.getCost(), this.player.getX() + 21, this.player.getY() + 12);
            attachAt(this.layerBase, this.player, this.guardAnim, 18, 1);
            moveTo(this.layerBase, this.player, 28, this.player.getLength(), this.player.getCount(), 3, false);
            attachOnArrival(this.layerBase, this.player, this.guardAnim, this.player.getLength(), this.player.getCount(), 28, this.savedState, 0);
         } else if(this.player.getKind() == 1) {
            playAt(this.layerBase, this.player, 18, this.player.getPower());
            replayAt(this.layerBase, this.layerFront, this.orbAnim, 18);
            hideWhenDoneFrom(this.layerBase, this.layerFront, this.orbAnim, 18);
         }
      } else {
         shiftAt(this.layerBase, this.player, 18, this.player.getPower());
      }

      // The left shadow sits at the player's bottom-left corner with 250 and is shown at 2; the
      // right routines use the bottom-right corner with 310 and show it at 10.
      place(this.shadow, this.player.getX(), this.player.getY() + this.player.getHeight(), 250, 2);
      showAt(this.layerBase, this.layerBack, this.shadow, 2);
      hideWhenDone(this.layerBase, this.layerBack, this.shadow);
      this.finishLeft();
   }

   /**
    * Every case pops up at the target's centre. Variants 0, 1, 4 and 5 pass power and the target
    * with the matching style number. Variants 2 and 3 omit both and use styles 2 and 6. Any other
    * variant shows nothing.
    */
   private void showPower(BattleActor target, int delay, int direction) {
      switch(this.skillVariant) {
      case 0:
         popupAt(this.layerBase, this.canvas, delay, this.power, target.getX() + (target.getWidth() >> 1), target.getY() + (target.getHeight() >> 1), direction, 0, target);
         break;
      case 1:
         popupAt(this.layerBase, this.canvas, delay, this.power, target.getX() + (target.getWidth() >> 1), target.getY() + (target.getHeight() >> 1), direction, 1, target);
         break;
      case 2:
         popupAt(this.layerBase, this.canvas, delay, target.getX() + (target.getWidth() >> 1), target.getY() + (target.getHeight() >> 1), direction, 2);
         break;
      case 3:
         popupAt(this.layerBase, this.canvas, delay, target.getX() + (target.getWidth() >> 1), target.getY() + (target.getHeight() >> 1), direction, 6);
         break;
      case 4:
         popupAt(this.layerBase, this.canvas, delay, this.power, target.getX() + (target.getWidth() >> 1), target.getY() + (target.getHeight() >> 1), direction, 4, target);
         break;
      case 5:
         popupAt(this.layerBase, this.canvas, delay, this.power, target.getX() + (target.getWidth() >> 1), target.getY() + (target.getHeight() >> 1), direction, 5, target);
         break;
      default:
         break;
      }

   }

   /**
    * Valid only in phase 2, since shieldSprite exists only then. Example: a player 40 high gives
    * offsetY 4, so the shield sits at (x - 15, y + 4) and keeps those offsets through followAt
    * from 6 for 8 before hiding at 14.
    */
   private void playShieldLeft() {
      int offsetY = (this.player.getHeight() >> 1) - 16;
      // The shield's layer is one below the player's y, while the right side uses the player's
      // bottom plus one.
      this.shieldSprite.setLayer(this.player.getY() - 1);
      driftAt(this.layerBase, this.player, 6, 40, 3, 8, false);
      placeAt(this.layerBase, this.layerFront, this.shieldSprite, 6, this.player.getX() - 15, this.player.getY() + offsetY);
      followAt(this.layerBase, this.shieldSprite, this.player, 6, -15, offsetY, 8);
      hideAt(this.layerBase, this.layerFront, this.shieldSprite, 14);
      if(this.enhanced) {
         if(this.player.getKind() == 0) {
            // Enhanced kind 0 builds its guard steps in a separate list and chains that list onto
            // layerBase. Here attachAt also takes the cost value, and attachOnArrival takes no
            // step number.
            Vector guardSteps = new Vector();
            attachAt(guardSteps, this.player, this.guardAnim, 14, this.player.getCost(), 1);
            moveTo(guardSteps, this.player, 10, this.player.getLength(), this.player.getCount(), 3, true);
            attachOnArrival(guardSteps, this.player, this.guardAnim, this.player.getLength(), this.player.getCount(), this.savedState, 0);
            chain(this.layerBase, guardSteps);
         } else if(this.player.getKind() == 1) {
            playAt(this.layerBase, this.player, 10, this.player.getPower());
            replayAt(this.layerBase, this.layerFront, this.orbAnim, 10);
            hideWhenDoneFrom(this.layerBase, this.layerFront, this.orbAnim, 10);
         }
      } else if(this.mode == 38) {
         placeAt(this.layerBase, this.player, 16, this.player.getLength(), this.player.getCount());
      } else {
         placeAt(this.layerBase, this.player, 16, this.player.getX(), this.player.getY());
      }

      place(this.shadow, this.player.getX(), this.player.getY() + this.player.getHeight(), 250, 2);
      showAt(this.layerBase, this.layerBack, this.shadow, 2);
      hideWhenDone(this.layerBase, this.layerBack, this.shadow);
      this.finishLeft();
   }

   /**
    * Needs auraSprite and, when enhanced, guardAnim or orbAnim built for the partner, all of which
    * phase 3 sets up. Partner shift, play and aura steps go on this.queue, while the shadow and
    * enhanced steps go on layerBase.
    */
   private void playCounterLeft() {
      int offsetX = (this.player.getWidth() >> 1) - 24;
      int offsetY = (this.player.getHeight() >> 1) - 30;
      if(this.skillVariant == 2) {
         shiftAt(this.queue, this.partner, 15, this.partner.getPower());
      } else {
         shiftAt(this.queue, this.partner, 15, this.partner.getLife());
         playAt(this.queue, this.partner, 23, this.partner.getFrame());
         // The shadow sits 10 inside the partner's bottom-right corner with 330 and 4, and is
         // shown on layerFront at 11.
         place(this.shadow, this.partner.getX() + this.partner.getWidth() - 10, this.partner.getY() + this.partner.getHeight() - 10, 330, 4);
         showAt(this.layerBase, this.layerFront, this.shadow, 11);
         hideWhenDone(this.layerBase, this.layerFront, this.shadow);
      }

      if(this.enhanced) {
         if(this.partner.getKind() == 0) {
            // The kind-0 branch plays the player's cost value on the partner, while the kind-1
            // branch uses the partner's own power.
            playAt(this.layerBase, this.partner, 24, this.player.getCost());
            attachAt(this.layerBase, this.partner, this.guardAnim, 24, 1);
            moveTo(this.layerBase, this.partner, 34, this.partner.getLength(), this.partner.getCount(), 3, false);
            attachOnArrival(this.layerBase, this.partner, this.guardAnim, this.partner.getLength(), this.partner.getCount(), 34, this.savedState, 0);
         } else if(this.partner.getKind() == 1) {
            playAt(this.layerBase, this.partner, 24, this.partner.getPower());
            replayAt(this.layerBase, this.layerFront, this.orbAnim, 24);
            hideWhenDoneFrom(this.layerBase, this.layerFront, this.orbAnim, 24);
         }
      }

      // The aura is replayed at 6 at its constructor point, given frame 1 at 15 and hidden at 23.
      this.auraSprite.setLayer(this.player.getY() + this.player.getHeight() - 5);
      replayAt(this.queue, this.layerFront, this.auraSprite, 6, this.player.getX() + offsetX, this.player.getY() + offsetY);
      frameAt(this.queue, this.auraSprite, 15, 1);
      hideAt(this.queue, this.layerFront, this.auraSprite, 23);
      this.finishLeft();
   }

   /**
    * Calls finishLeft first, unlike the other routines, then replays the hand sprite at the
    * player's centre and bladeAnim 7 above it, both from 10 on layerBack. Both sprites come from
    * setupHandSkill in phase 4.
    */
   private void playAbsorbLeft() {
      this.finishLeft();
      replayAt(this.layerBase, this.layerBack, this.handAnim, 10, this.player.getX() + (this.player.getWidth() >> 1), this.player.getY() + (this.player.getHeight() >> 1));
      hideWhenDoneFrom(this.layerBase, this.layerBack, this.handAnim, 10);
      replayAt(this.layerBase, this.layerBack, this.bladeAnim, 10, this.player.getX() + (this.player.getWidth() >> 1), this.player.getY() + (this.player.getHeight() >> 1) - 7);
      hideWhenDone(this.layerBase, this.layerBack, this.bladeAnim);
   }

   private void playDodgeLeft() {
      // The player is placed at (getLength + 10, getCount - 6) at 6 and then back at (getLength,
      // getCount) at 15.
      placeAt(this.layerBase, this.player, 6, this.player.getLength() + 10, this.player.getCount() - 6);
      placeAt(this.layerBase, this.player, 15, this.player.getLength(), this.player.getCount());
      this.finishLeft();
   }

   private void playIdleLeft() {
      // The idle phase adds only the partner's finish; its popup is issued in play().
      this.finishLeft();
   }

   /**
    * Sets partner range 34, then queues the fenga sprite on this.queue and the body burst on
    * layerBase. Example: a partner at (100, 50) gives fenga points (80, 28), (110, 44) at 6 and
    * (82, 77) at 8, hidden at 14, and a burst at (118, 63) from 6.
    */
   private void finishLeft() {
      this.partner.setRange(34);
      placeAt(this.queue, this.layerBack, this.fengaSprite, 2, this.partner.getX() - 20, this.partner.getY() - 22);
      frameAt(this.queue, this.fengaSprite, 6, 1, this.partner.getX() + 10, this.partner.getY() - 6);
      frameAt(this.queue, this.fengaSprite, 8, 2, this.partner.getX() - 18, this.partner.getY() + 27);
      hideAt(this.queue, this.layerBack, this.fengaSprite, 14);
      replayAt(this.layerBase, this.layerBack, this.bodySprite, 6, this.partner.getX() + 18, this.partner.getY() + 13);
      hideWhenDoneFrom(this.layerBase, this.layerBack, this.bodySprite, 6);
   }

   /**
    * Mirrors playStrikeLeft, with kind-0 offset (-20, -12) and finishRight.
    */
   private void playStrikeRight() {
      shiftAt(this.layerBase, this.player, 10, this.player.getLife());
      if(this.enhanced) {
         if(this.player.getKind() == 0) {
            playAt(this.layerBase, this.player, 18, this.player.getCost(), this.player.getX() - 20, this.player.getY() - 12);
            attachAt(this.layerBase, this.player, this.guardAnim, 18, 1);
            moveTo(this.layerBase, this.player, 28, this.player.getLength(), this.player.getCount(), 3, false);
            attachOnArrival(this.layerBase, this.player, this.guardAnim, this.player.getLength(), this.player.getCount(), 28, this.savedState, 0);
         } else if(this.player.getKind() == 1) {
            playAt(this.layerBase, this.player, 18, this.player.getPower());
            replayAt(this.layerBase, this.layerFront, this.orbAnim, 18);
            hideWhenDoneFrom(this.layerBase, this.layerFront, this.orbAnim, 18);
         }
      } else {
         shiftAt(this.layerBase, this.player, 18, this.player.getPower());
      }

      place(this.shadow, this.player.getX() + this.player.getWidth(), this.player.getY() + this.player.getHeight(), 310, 2);
      showAt(this.layerBase, this.layerBack, this.shadow, 10);
      hideWhenDone(this.layerBase, this.layerBack, this.shadow);
      this.finishRight();
   }

   private void playShieldRight() {
      // Offsets the shield past the player's right side: width 30 and a shield height of 20 give
      // offsetX 22, and height 40 gives offsetY 6.
      int offsetX = this.player.getWidth() - this.shieldSprite.getHeight() + 12;
      int offsetY = (this.player.getHeight() >> 1) - 14;
      this.shieldSprite.setLayer(this.player.getY() + this.player.getHeight() + 1);
      // The drift passes 220 here against 40 on the left side, with the same 6, 3, 8 and false.
      driftAt(this.layerBase, this.player, 6, 220, 3, 8, false);
      placeAt(this.layerBase, this.layerFront, this.shieldSprite, 6, this.player.getX() + offsetX, this.player.getY() + offsetY);
      followAt(this.layerBase, this.shieldSprite, this.player, 6, offsetX, offsetY, 8);
      hideAt(this.layerBase, this.layerFront, this.shieldSprite, 14);
      if(this.enhanced) {
         if(this.player.getKind() == 0) {
            Vector guardSteps = new Vector();
            attachAt(guardSteps, this.player, this.guardAnim, 14, this.player.getCost(), 1);
            moveTo(guardSteps, this.player, 10, this.player.getLength(), this.player.getCount(), 3, true);
            attachOnArrival(guardSteps, this.player, this.guardAnim, this.player.getLength(), this.player.getCount(), this.savedState, 0);
            chain(this.layerBase, guardSteps);
         } else if(this.player.getKind() == 1) {
            playAt(this.layerBase, this.player, 10, this.player.getPower());
            replayAt(this.layerBase, this.layerFront, this.orbAnim, 10);
            hideWhenDoneFrom(this.layerBase, this.layerFront, this.orbAnim, 10);
         }
      } else if(this.mode == 38) {
         placeAt(this.layerBase, this.player, 16, this.player.getLength(), this.player.getCount());
      } else {
         placeAt(this.layerBase, this.player, 16, this.player.getX(), this.player.getY());
      }

      place(this.shadow, this.player.getX() + this.player.getWidth(), this.player.getY() + this.player.getHeight(), 310, 2);
      showAt(this.layerBase, this.layerBack, this.shadow, 10);
      hideWhenDone(this.layerBase, this.layerBack, this.shadow);
      this.finishRight();
   }

   private void playCounterRight() {
      // Right-side aura offsets (+5, -13) match the Mirror built in the constructor; its layer is
      // the player's bottom plus 5, against minus 5 on the left.
      int offsetX = (this.player.getWidth() >> 1) + 5;
      int offsetY = (this.player.getHeight() >> 1) - 13;
      if(this.skillVariant == 2) {
         shiftAt(this.queue, this.partner, 15, this.partner.getPower());
      } else {
         shiftAt(this.queue, this.partner, 15, this.partner.getLife());
         playAt(this.queue, this.partner, 23, this.partner.getFrame());
         // The shadow uses the partner's bottom-left corner with 230, against 10 inside the
         // bottom-right corner with 330 on the left.
         place(this.shadow, this.partner.getX(), this.partner.getY() + this.partner.getHeight(), 230, 4);
         showAt(this.layerBase, this.layerFront, this.shadow, 11);
         hideWhenDone(this.layerBase, this.layerFront, this.shadow);
      }

      if(this.enhanced) {
         if(this.partner.getKind() == 0) {
            playAt(this.layerBase, this.partner, 24, this.player.getCost());
            attachAt(this.layerBase, this.partner, this.guardAnim, 24, 1);
            moveTo(this.layerBase, this.partner, 34, this.partner.getLength(), this.partner.getCount(), 3, false);
            attachOnArrival(this.layerBase, this.partner, this.guardAnim, this.partner.getLength(), this.partner.getCount(), 34, this.savedState, 0);
         } else if(this.partner.getKind() == 1) {
            playAt(this.layerBase, this.partner, 24, this.partner.getPower());
            replayAt(this.layerBase, this.layerFront, this.orbAnim, 24);
            hideWhenDoneFrom(this.layerBase, this.layerFront, this.orbAnim, 24);
         }
      }

      this.auraSprite.setLayer(this.player.getY() + this.player.getHeight() + 5);
      replayAt(this.queue, this.layerFront, this.auraSprite, 6, this.player.getX() + offsetX, this.player.getY() + offsetY);
      frameAt(this.queue, this.auraSprite, 15, 1);
      hideAt(this.queue, this.layerFront, this.auraSprite, 23);
      this.finishRight();
   }

   /**
    * Same order as playAbsorbLeft, ending on finishRight.
    */
   private void playAbsorbRight() {
      this.finishRight();
      replayAt(this.layerBase, this.layerBack, this.handAnim, 10, this.player.getX() + (this.player.getWidth() >> 1), this.player.getY() + (this.player.getHeight() >> 1));
      hideWhenDoneFrom(this.layerBase, this.layerBack, this.handAnim, 10);
      replayAt(this.layerBase, this.layerBack, this.bladeAnim, 10, this.player.getX() + (this.player.getWidth() >> 1), this.player.getY() + (this.player.getHeight() >> 1) - 7);
      hideWhenDone(this.layerBase, this.layerBack, this.bladeAnim);
   }

   private void playDodgeRight() {
      // Same dodge offsets as the left side, since only the partner's finish differs.
      placeAt(this.layerBase, this.player, 6, this.player.getLength() + 10, this.player.getCount() - 6);
      placeAt(this.layerBase, this.player, 15, this.player.getLength(), this.player.getCount());
      this.finishRight();
   }

   private void playIdleRight() {
      // Adds only the right-side finish.
      this.finishRight();
   }

   /**
    * Sets partner range 35 and, unlike finishLeft, gives fengaSprite a layer of partner y minus 1
    * and queues it on layerFront. Example: a partner at (100, 50) gives (91, 25), (77, 26), (83,
    * 75) and a burst at (70, 40).
    */
   private void finishRight() {
      this.partner.setRange(35);
      this.fengaSprite.setLayer(this.partner.getY() - 1);
      placeAt(this.queue, this.layerFront, this.fengaSprite, 2, this.partner.getX() - 9, this.partner.getY() - 25);
      frameAt(this.queue, this.fengaSprite, 6, 1, this.partner.getX() - 23, this.partner.getY() - 24);
      frameAt(this.queue, this.fengaSprite, 8, 2, this.partner.getX() - 17, this.partner.getY() + 25);
      hideAt(this.queue, this.layerFront, this.fengaSprite, 14);
      replayAt(this.layerBase, this.layerBack, this.bodySprite, 6, this.partner.getX() - 30, this.partner.getY() - 10);
      hideWhenDoneFrom(this.layerBase, this.layerBack, this.bodySprite, 6);
   }

   @Override
   void play() {
      // One random value from randomInRange(0, 1) is shared by showPower and drawAura within a
      // single play().
      int direction = MathUtil.randomInRange(0, 1);
      if(this.partner.getSide() == 0) {
         switch(this.phase) {
         case 0:
            this.showPower(this.player, 6, direction);
            this.playStrikeLeft();
            break;
         case 1:
            this.showPower(this.player, 6, direction);
            this.playDodgeLeft();
            break;
         case 2:
            this.showPower(this.player, 6, direction);
            this.drawAura(direction);
            this.playShieldLeft();
            break;
         case 3:
            // The counter phase shows power over the partner at 15 instead of over the player at
            // 6.
            this.showPower(this.partner, 15, direction);
            this.playCounterLeft();
            break;
         case 4:
            // The absorb phase skips showPower; its ScoreDisplay already carries power.
            this.playAbsorbLeft();
            break;
         case 5:
            this.showPower(this.player, 6, direction);
            // Phase 5 has no dedicated routine: the Plant is shown and hidden on layerFront inline
            // before finishLeft.
            show(this.layerBase, this.layerFront, this.hitEffect);
            hideWhenDone(this.layerBase, this.layerFront, this.hitEffect);
            this.finishLeft();
            break;
         case 6:
            this.showPower(this.player, 6, direction);
            this.playIdleLeft();
            break;
         default:
            break;
         }
      } else if(this.partner.getSide() == 1) {
         switch(this.phase) {
         case 0:
            this.showPower(this.player, 6, direction);
            this.playStrikeRight();
            break;
         case 1:
            this.showPower(this.player, 6, direction);
            this.playDodgeRight();
            break;
         case 2:
            this.showPower(this.player, 6, direction);
            this.drawAura(direction);
            this.playShieldRight();
            break;
         case 3:
            this.showPower(this.partner, 15, direction);
            this.playCounterRight();
            break;
         case 4:
            this.playAbsorbRight();
            break;
         case 5:
            this.showPower(this.player, 6, direction);
            show(this.layerBase, this.layerFront, this.hitEffect);
            hideWhenDone(this.layerBase, this.layerFront, this.hitEffect);
            this.finishRight();
            break;
         case 6:
            this.showPower(this.player, 6, direction);
            this.playIdleRight();
            break;
         default:
            break;
         }
      }

   }
}
