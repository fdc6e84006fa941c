/*
 * Stages a skill animation between an acting actor and a target; the target's side (0 or 1) and
 * the animation kind (0 to 5) choose one of eight layout methods. The constructor builds only what
 * that pair needs: a shield for kind 2, a marker for kind 3, score pieces for kind 4, and a bubble
 * or burst through initSpecial when effects are on. play must then take the matching branch,
 * because the layouts read those fields without null checks. Parts come from the parallel
 * partFlags and partIds arrays, and each part starts four steps after the one before.
 */
package app.battle2;

import java.util.Vector;

import app.graphics.FrameArchive;
import game.effect.BirdFlock;
import game.effect.Burst;
import game.effect.Entity;
import game.effect.FengaGroup;
import game.effect.Mirror;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import game.effect.SmokeEmitter;
import game2.FloatTextLayer;
import game2.MathUtil;

public class SkillAnimation extends BaseEffect {
   /**
    * Sets the target's range to 23 on side 0 or 24 on side 1 and calls shiftAt at step 6 with 18
    * or 13; the constructor passed these same pairs to setSpeed. It then draws random choices and
    * calls the layout. Other sides, or kinds above 5, add nothing.
    */
   @Override
   void play() {
      // choices holds one random 0-or-1 choice per part. Its length of 5 means partFlags and partIds
      // need at least five entries.
      int i = 0, choices[] = new int[5];
      if (target.getSide() == 0) {
         target.setRange(23);
         shiftAt(queue, target, 6, 18);
         // For kinds 0, 1 and 5, part n goes on the acting actor at step n*4+4, so parts 0 to 4
         // start at steps 4, 8, 12, 16 and 20.
         switch (kind) {
            case 0:
            case 1:
            case 5:
               for (; i < choices.length; i++) {
                  choices[i] = MathUtil.randomInRange(0, 1);
                  addPart(actor, partFlags[i], i * 4 + 4, partIds[i], choices[i]);
               }
               drawLeftLayout();
               return;
            // Kind 2 fills choices with j so that i is still 0 for the second loop. That loop adds
            // a drawPart popup for each part at the same start step, reading the same choice.
            case 2:
               for (int j = 0; j < choices.length; j++) {
                  choices[j] = MathUtil.randomInRange(0, 1);
                  addPart(actor, partFlags[j], j * 4 + 4, partIds[j], choices[j]);
               }
               for (; i < choices.length; i++) {
                  drawPart(i * 4 + 4, choices[i]);
               }
               drawRightLayout();
               return;
            // Kind 3 puts the parts on the target and starts them at step n*4+10 (10, 14, 18, 22
            // and 26). These match the steps drawLowLayout and drawHighLayout use.
            case 3:
               for (; i < choices.length; i++) {
                  choices[i] = MathUtil.randomInRange(0, 1);
                  addPart(target, partFlags[i], i * 4 + 10, partIds[i], choices[i]);
               }
               drawLowLayout();
               return;
            // Kind 4 draws no random choices; initParts in the constructor already built its
            // pieces and sparkle.
            case 4:
               drawDoubleLayout();
               return;
         }
      } else if (target.getSide() == 1) {
         target.setRange(24);
         shiftAt(queue, target, 6, 13);
         switch (kind) {
            case 0:
            case 1:
            case 5:
               for (; i < choices.length; i++) {
                  choices[i] = MathUtil.randomInRange(0, 1);
                  addPart(actor, partFlags[i], i * 4 + 4, partIds[i], choices[i]);
               }
               drawTallLayout();
               return;
            case 2:
               for (int j = 0; j < choices.length; j++) {
                  choices[j] = MathUtil.randomInRange(0, 1);
                  addPart(actor, partFlags[j], j * 4 + 4, partIds[j], choices[j]);
               }
               for (; i < choices.length; i++) {
                  drawPart(i * 4 + 4, choices[i]);
               }
               drawCenterLayout();
               return;
            case 3:
               for (; i < choices.length; i++) {
                  choices[i] = MathUtil.randomInRange(0, 1);
                  addPart(target, partFlags[i], i * 4 + 10, partIds[i], choices[i]);
               }
               drawHighLayout();
               return;
            case 4:
               drawSplitLayout();
               return;
         }
      }
   }
   
   /**
    * Passes frames and the acting actor's centre to popupAt at step i. A choice of 0 selects mode
    * 1 and any other choice mode 0, so the mode is the inverse of the 0/1 choice.
    */
   private void drawPart(int i, int j) {
      if (j == 0) {
         popupAt(drawList, frames, i, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), 1, 3);
      } else {
         popupAt(drawList, frames, i, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), 0, 3);
      }
   }
   
   /**
    * Adds one part centred on battleActor, starting at frame i. Flags 0, 1, 4 and 5 go through
    * addActorSprite with the flag as the mode. Flag 2 uses addSpriteLayer and ignores value. Any
    * other flag adds nothing.
    */
   private void addPart(BattleActor battleActor, byte flag, int i, short value, int j) {
      // The centre is x plus half the width through >> 1; for example x 100 and width 41 give 120.
      // Every flag uses the same centre, and only the flags other than 2 also pass value and the
      // actor.
      switch (flag) {
         case 0:
            popupAt(drawList, frames, i, value, battleActor.getX() + (battleActor.getWidth() >> 1), battleActor.getY() + (battleActor.getHeight() >> 1), j, 0, battleActor);
            break;
         case 1:
            popupAt(drawList, frames, i, value, battleActor.getX() + (battleActor.getWidth() >> 1), battleActor.getY() + (battleActor.getHeight() >> 1), j, 1, battleActor);
            break;
         case 2:
            popupAt(drawList, frames, i, battleActor.getX() + (battleActor.getWidth() >> 1), battleActor.getY() + (battleActor.getHeight() >> 1), j, 2);
            break;
         case 4:
            popupAt(drawList, frames, i, value, battleActor.getX() + (battleActor.getWidth() >> 1), battleActor.getY() + (battleActor.getHeight() >> 1), j, 4, battleActor);
            break;
         case 5:
            popupAt(drawList, frames, i, value, battleActor.getX() + (battleActor.getWidth() >> 1), battleActor.getY() + (battleActor.getHeight() >> 1), j, 5, battleActor);
            break;
      }
   }
   
   /**
    * Does nothing unless showEffects is set. An actor of kind 0 gets a BirdFlock at offset
    * ((width>>1)+1, -3); its current speed is kept in savedState, then its speed is set to its
    * cost. Kind 1 gets a Burst spanning the low and mid layers. bubble, flash and savedState are
    * set only here, and the layouts use them only under the same showEffects and kind checks.
    */
   private void initSpecial(BattleActor battleActor, FrameArchive imageset) {
      if (showEffects) {
         if (battleActor.getKind() == 0) {
            bubble = new BirdFlock(imageset, battleActor, (battleActor.getWidth() >> 1) + 1, -3);
            savedState = battleActor.getSpeed();
            battleActor.setSpeed(savedState);
            battleActor.setSpeed(battleActor.getCost());
         } else if (battleActor.getKind() == 1) {
            flash = new Burst(imageset, lowLayer, midLayer, battleActor, 100, 100, 100);
            return;
         }
      }
   }
   
   /**
    * Builds a ScoreDisplay for each part flagged 0, 1, 4 or 5, at the actor's centre raised by 7,
    * with a second y at the actor's y minus 10. Flags 0 and 1 pass (0, 1), and flags 4 and 5 pass
    * (1, 2). Slots for any other flag stay null. partIds is read at the same index as partFlags.
    */
   private void initParts(FrameArchive imageset, BattleActor battleActor) {
      pieces = new Entity[partFlags.length];
      for (int i = 0; i < partFlags.length; i++) {
         switch (partFlags[i]) {
            case 0:
            case 1:
               pieces[i] = new ScoreDisplay(imageset, partIds[i], battleActor.getX() + (battleActor.getWidth() >> 1), battleActor.getY() + (battleActor.getHeight() >> 1) - 7, battleActor.getY() - 10, battleActor, (byte) 0, 1);
               break;
            case 4:
            case 5:
               pieces[i] = new ScoreDisplay(imageset, partIds[i], battleActor.getX() + (battleActor.getWidth() >> 1), battleActor.getY() + (battleActor.getHeight() >> 1) - 7, battleActor.getY() - 10, battleActor, (byte) 1, 2);
               break;
         }
      }
      sparkle = new SimpleSprite(imageset, "xishou", 4, 2);
      sparkle.setScale(3);
      sparkle.setX(battleActor.getX() + (battleActor.getWidth() >> 1));
      sparkle.setY(battleActor.getY() + (battleActor.getHeight() >> 1));
   }
   
   /**
    * Side 0, kinds 0, 1 and 5. Each part flagged 0 or 1 plays the actor from a 2 px offset back to
    * its place, starting at that part's step. With effects on, a kind-0 actor is shifted by its
    * cost and restored to savedState at step 50; a kind-1 actor fires the burst at step 32.
    */
   private void drawLeftLayout() {
      auraEffect.setLayer(actor.getY() + actor.getHeight() + 3);
      replayAt(drawList, midLayer, auraEffect, 2, target.getX() + 47, target.getY() + 7);
      hideWhenDoneFrom(drawList, midLayer, auraEffect, 2);
      for (int j = 0; j < partFlags.length; j++) {
         switch (partFlags[j]) {
            case 0:
            case 1:
            {
               // Parts 0 to 3 pass 5 and later parts pass 10; for example, part 2 starts at step
               // 12 with 5.
               int k = j < 4 ? 5 : 10;
               playAndReturnAt(drawList, actor, j * 4 + 4, actor.getFrame(), actor.getFrame(), actor.getX() + 2, actor.getY() + 2, k, actor.getPower(), actor.getX(), actor.getY());
               break;
            }
         }
      }
      if (showEffects) {
         if (actor.getKind() == 0) {
            shiftAt(drawList, actor, 31, actor.getCost());
            attachAt(drawList, actor, bubble, 31, 1);
            stateAt(drawList, actor, 50, savedState, 0);
         } else if (actor.getKind() == 1) {
            playAt(drawList, actor, 32, actor.getPower());
            replayAt(drawList, midLayer, flash, 32);
            hideWhenDoneFrom(drawList, midLayer, flash, 32);
         }
      }
      // drawRightLayout and drawCenterLayout end with the same shadow (at the actor's bottom, 230,
      // from step 2) and glow (at target offset (-3, 15), steps 6 to 8).
      place(shadow, actor.getX(), actor.getY() + actor.getHeight(), 230, 2);
      showAt(drawList, topLayer, shadow, 2);
      hideWhenDone(drawList, topLayer, shadow);
      placeAt(drawList, topLayer, glowImage, 6, target.getX() - 3, target.getY() + 15);
      hideAt(drawList, topLayer, glowImage, 8);
   }
   
   /**
    * Side 0, kind 2: at step 4 the actor moves to (x+15, y+8), and the shield follows 15 px to its
    * left at offset k until it is hidden at step 30.
    */
   private void drawRightLayout() {
      auraEffect.setLayer(actor.getY() + actor.getHeight() + 1);
      replayAt(drawList, midLayer, auraEffect, 2, target.getX() + 54, target.getY() + 20);
      hideWhenDoneFrom(drawList, midLayer, auraEffect, 2);
      /*盾牌*/
      int i = actor.getX() + 15;
      int j = actor.getY() + 8;
      // k sets the shield's offset from the actor's y. For example, an actor at (100, 50) with
      // height 40 gives k 4. The shield is placed at (85, 54) and follows to (100, 62) as the
      // actor reaches (115, 58).
      int k = (actor.getHeight() >> 1) - 16;
      shieldImage.setLayer(actor.getY() - 1);
      moveTo(drawList, actor, 4, i, j, 3, false);
      placeAt(drawList, midLayer, shieldImage, 4, actor.getX() - 15, actor.getY() + k);
      followAt(drawList, shieldImage, actor, 4, -15, k, i - 15, j + k);
      hideAt(drawList, midLayer, shieldImage, 30);
      if (showEffects) {
         if (actor.getKind() == 0) {
            shiftAt(drawList, actor, 30, actor.getCost());
            attachAt(drawList, actor, bubble, 30, 1);
            // For a kind-0 actor, a new vector holds a move at step 36 to (getLength, getCount)
            // and the bubble attachment on arrival; that vector is then passed to chain with
            // drawList.
            Vector vector = new Vector();
            moveTo(vector, actor, 36, actor.getLength(), actor.getCount(), 3, true);
            attachOnArrival(vector, actor, bubble, actor.getLength(), actor.getCount(), savedState, 0);
            chain(drawList, vector);
         } else if (actor.getKind() == 1) {
            playAt(drawList, actor, 30, actor.getPower());
            replayAt(drawList, midLayer, flash, 30);
            hideWhenDoneFrom(drawList, midLayer, flash, 30);
         }
      } else {
         // With effects off, the actor is placed at step 35 at the coordinates read when this
         // method runs.
         placeAt(drawList, actor, 35, actor.getX(), actor.getY());
      }
      
      place(shadow, actor.getX(), actor.getY() + actor.getHeight(), 230, 2);
      showAt(drawList, topLayer, shadow, 2);
      hideWhenDone(drawList, topLayer, shadow);
      placeAt(drawList, topLayer, glowImage, 6, target.getX() - 3, target.getY() + 15);
      hideAt(drawList, topLayer, glowImage, 8);
      
   }
   
   /**
    * Side 0, kind 3: the parts animate the target, not the actor. The aura, part moves and marker
    * go to queue, while the effects, glow and shadow go to drawList. i and j are the offsets the
    * constructor used for the marker, so show places it at that same spot.
    */
   private void drawLowLayout() {
      int i = (actor.getWidth() >> 1) - 24;
      int j = (actor.getHeight() >> 1) - 30;
      auraEffect.setLayer(actor.getY() + actor.getHeight() + 1);
      replayAt(queue, midLayer, auraEffect, 8, actor.getX() + i + 10, actor.getY() + j);
      hideWhenDoneFrom(queue, midLayer, auraEffect, 8);
      for (int k = 0; k < partFlags.length; k++) {
         switch (partFlags[k]) {
            case 0:
            case 1:
            {
               // Parts 0 to 3 pass 11 and later parts pass 16, at the same start steps play used
               // for kind 3.
               int l = k < 4 ? 11 : 16;
               playAndReturnAt(queue, target, k * 4 + 10, target.getFrame(), target.getFrame(), target.getX() - 5, target.getY() - 2, l, target.getPower(), target.getX(), target.getY());
               break;
            }
         }
      }
      if (showEffects) {
         // The target's kind decides here because, for kind 3, the constructor ran initSpecial on
         // the target, so bubble and savedState belong to it.
         if (target.getKind() == 0) {
            playAt(drawList, target, 34, actor.getCost());
            attachAt(drawList, target, bubble, 34, 1);
            moveTo(drawList, target, 44, target.getLength(), target.getCount(), 3, false);
            attachOnArrival(drawList, target, bubble, target.getLength(), target.getCount(), 44, savedState, 0);
         } else if (target.getKind() == 1) {
            playAt(drawList, target, 34, target.getPower());
            replayAt(drawList, midLayer, flash, 34);
            hideWhenDoneFrom(drawList, midLayer, flash, 34);
         }
      }
      // The marker switches to frame 1 at step 8, the step where the aura starts, and is hidden at
      // step 36.
      marker.setLayer(actor.getY() + actor.getHeight() - 5);
      show(queue, midLayer, marker, actor.getX() + i, actor.getY() + j);
      frameAt(queue, marker, 8, 1);
      hideAt(queue, midLayer, marker, 36);
      placeAt(drawList, topLayer, glowImage, 6, target.getX() - 3, target.getY() + 15);
      hideAt(drawList, topLayer, glowImage, 8);
      // The shadow sits 10 px inside the target's bottom-right corner and is shown from step 10.
      place(shadow, target.getX() + target.getWidth() - 10, target.getY() + target.getHeight() - 10, 330, 4);
      showAt(drawList, topLayer, shadow, 10);
      hideWhenDone(drawList, topLayer, shadow);
   }
   
   /**
    * Side 0, kind 4: replays the sparkle at step 25 and piece i at step i*4+4, all centred on the
    * actor. It differs from drawSplitLayout only in the aura's layer offset and position.
    */
   private void drawDoubleLayout() {
      auraEffect.setLayer(actor.getY() + actor.getHeight() + 3);
      replayAt(drawList, midLayer, auraEffect, 2, target.getX() + 47, target.getY() + 7);
      hideWhenDoneFrom(drawList, midLayer, auraEffect, 2);
      replayAt(drawList, topLayer, sparkle, 25, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1));
      hideWhenDoneFrom(drawList, topLayer, sparkle, 25);
      for (int i = 0; i < pieces.length; i++) {
         replayAt(drawList, topLayer, pieces[i], i * 4 + 4, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1) - 7);
         hideWhenDoneFrom(drawList, topLayer, pieces[i], i * 4 + 4);
      }
   
   }
   
   /**
    * Side 1, kinds 0, 1 and 5. Like drawLeftLayout, but parts run from (getLength-5, getCount-2)
    * back to (getLength, getCount), and later parts pass 11. The kind-0 shift and attach come at
    * step 32, and the shadow sits at the actor's right edge with 310.
    */
   private void drawTallLayout() {
      auraEffect.setLayer(actor.getY() + actor.getHeight() + 1);
      replayAt(drawList, midLayer, auraEffect, 2, target.getX() - 27, target.getY() - 27);
      hideWhenDoneFrom(drawList, midLayer, auraEffect, 2);
      for (int i = 0; i < partFlags.length; i++) {
         switch (partFlags[i]) {
            case 0:
            case 1:
            {
               int j = i < 4 ? 5 : 11;
               playAndReturnAt(drawList, actor, i * 4 + 4, actor.getFrame(), actor.getFrame(), actor.getLength() - 5, actor.getCount() - 2, j, actor.getPower(), actor.getLength(), actor.getCount());
               break;
            }
         }
      }
      if (showEffects) {
         if (actor.getKind() == 0) {
            shiftAt(drawList, actor, 32, actor.getCost());
            attachAt(drawList, actor, bubble, 32, 1);
            stateAt(drawList, actor, 50, savedState, 0);
         } else if (actor.getKind() == 1) {
            playAt(drawList, actor, 32, actor.getPower());
            replayAt(drawList, midLayer, flash, 32);
            hideWhenDoneFrom(drawList, midLayer, flash, 32);
         }
      }
      place(shadow, actor.getX() + actor.getWidth(), actor.getY() + actor.getHeight(), 310, 2);
      showAt(drawList, topLayer, shadow, 2);
      hideWhenDone(drawList, topLayer, shadow);
      placeAt(drawList, topLayer, glowImage, 6, target.getX(), target.getY() + 17);
      hideAt(drawList, topLayer, glowImage, 8);
   }
   
   /**
    * Side 1, kind 2: at step 4 the actor moves to (x-15, y-8), and the shield follows on its
    * right. k puts the shield's right edge 12 px past the actor's right edge; for example, width
    * 40 and shield width 20 give k 32.
    */
   private void drawCenterLayout() {
      auraEffect.setLayer(actor.getY() + actor.getHeight() + 1);
      replayAt(drawList, midLayer, auraEffect, 2, target.getX() - 35, target.getY() - 35);
      hideWhenDoneFrom(drawList, midLayer, auraEffect, 2);
      /*盾牌*/
      int i = actor.getX() - 15;
      int j = actor.getY() - 8;
      int k = actor.getWidth() - shieldImage.getWidth() + 12;
      int l = (actor.getHeight() >> 1) - 14;
      shieldImage.setLayer(actor.getY() + actor.getHeight() + 1);
      moveTo(drawList, actor, 4, i, j, 3, false);
      placeAt(drawList, midLayer, shieldImage, 4, actor.getX() + k, actor.getY() + l);
      followAt(drawList, shieldImage, actor, 4, k, l, i + k, j + l);
      hideAt(drawList, midLayer, shieldImage, 30);
      if (showEffects) {
         if (actor.getKind() == 0) {
            shiftAt(drawList, actor, 30, actor.getCost());
            attachAt(drawList, actor, bubble, 30, 1);
            Vector vector = new Vector();
            moveTo(vector, actor, 36, actor.getLength(), actor.getCount(), 3, true);
            attachOnArrival(vector, actor, bubble, actor.getLength(), actor.getCount(), savedState, 0);
            chain(drawList, vector);
         } else if (actor.getKind() == 1) {
            playAt(drawList, actor, 30, actor.getPower());
            replayAt(drawList, midLayer, flash, 30);
            hideWhenDoneFrom(drawList, midLayer, flash, 30);
         }
      } else {
         placeAt(drawList, actor, 35, actor.getX(), actor.getY());
      }
      
      place(shadow, actor.getX(), actor.getY() + actor.getHeight(), 230, 2);
      showAt(drawList, topLayer, shadow, 2);
      hideWhenDone(drawList, topLayer, shadow);
      placeAt(drawList, topLayer, glowImage, 6, target.getX() - 3, target.getY() + 15);
      hideAt(drawList, topLayer, glowImage, 8);
   }
   
   /**
    * Side 1, kind 3 follows the same plan as drawLowLayout, with i and j matching the
    * constructor's side-1 marker. Parts start from target (+2, +2) with 10 or 15; kind-0 effects
    * fall at steps 33 and 43, and kind 1 uses step 34.
    */
   private void drawHighLayout() {
      int i = (actor.getWidth() >> 1) + 5;
      int j = (actor.getHeight() >> 1) - 13;
      auraEffect.setLayer(actor.getY() + actor.getHeight() + 5);
      replayAt(queue, midLayer, auraEffect, 8, actor.getX() + i + 17, actor.getY() + j);
      hideWhenDoneFrom(queue, midLayer, auraEffect, 8);
      for (int k = 0; k < partFlags.length; k++) {
         switch (partFlags[k]) {
            case 0:
            case 1:
            {
               int l = k < 4 ? 10 : 15;
               playAndReturnAt(queue, target, k * 4 + 10, target.getFrame(), target.getFrame(), target.getX() + 2, target.getY() + 2, l, target.getPower(), target.getX(), target.getY());
               break;
            }
         }
      }
      
      if (showEffects) {
         if (target.getKind() == 0) {
            playAt(drawList, target, 33, actor.getCost());
            attachAt(drawList, target, bubble, 33, 1);
            moveTo(drawList, target, 43, target.getLength(), target.getCount(), 3, false);
            attachOnArrival(drawList, target, bubble, target.getLength(), target.getCount(), 43, savedState, 0);
         } else if (target.getKind() == 1) {
            playAt(drawList, target, 34, target.getPower());
            replayAt(drawList, midLayer, flash, 34);
            hideWhenDoneFrom(drawList, midLayer, flash, 34);
         }
      }
      marker.setLayer(actor.getY() + actor.getHeight() + 2);
      show(queue, midLayer, marker, actor.getX() + i, actor.getY() + j);
      frameAt(queue, marker, 8, 1);
      hideAt(queue, midLayer, marker, 36);
      placeAt(drawList, topLayer, glowImage, 6, target.getX(), target.getY() + 17);
      hideAt(drawList, topLayer, glowImage, 8);
      place(shadow, target.getX() + target.getWidth() - 10, target.getY() + target.getHeight() - 10, 230, 4);
      showAt(drawList, topLayer, shadow, 10);
      hideWhenDone(drawList, topLayer, shadow);
   }
   
   /**
    * Side 1, kind 4 works as drawDoubleLayout does, except for the aura's layer offset and its
    * position at (-27, -27) from the target.
    */
   private void drawSplitLayout() {
      auraEffect.setLayer(actor.getY() + actor.getHeight() + 1);
      replayAt(drawList, midLayer, auraEffect, 2, target.getX() - 27, target.getY() - 27);
      hideWhenDoneFrom(drawList, midLayer, auraEffect, 2);
      replayAt(drawList, topLayer, sparkle, 25, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1));
      hideWhenDoneFrom(drawList, topLayer, sparkle, 25);
      for (int i = 0; i < pieces.length; i++) {
         replayAt(drawList, topLayer, pieces[i], i * 4 + 4, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1) - 7);
         hideWhenDoneFrom(drawList, topLayer, pieces[i], i * 4 + 4);
      }
   
   }
   
   /**
    * The constructor builds this with the side number, and every layout replays it.
    */
   private Entity auraEffect;
   private Entity glowImage;
   private SmokeEmitter shadow;
   private Entity shieldImage;
   private Entity sparkle;
   /**
    * One slot per partFlags entry, filled only for kind 4.
    */
   private Entity pieces[];
   private FloatTextLayer frames;
   /**
    * Speed that initSpecial captures from a kind-0 actor, handed back through stateAt or
    * attachOnArrival.
    */
   private int savedState;
   /**
    * Built only for kind 3.
    */
   private Entity marker;
   private Burst flash;
   private Vector lowLayer;
   private Vector midLayer;
   private Vector topLayer;
   /**
    * Takes most steps; the inherited queue gets play's shift and the kind-3 aura, part moves and
    * marker.
    */
   private Vector drawList;
   private BattleActor target;
   private BattleActor actor;
   /**
    * partFlags and partIds are read at the same index. play needs at least five entries, while the
    * layouts loop over partFlags.length.
    */
   private byte partFlags[];
   private short partIds[];
   /**
    * Values 0 to 5 choose the layout, with 0, 1 and 5 sharing one.
    */
   private byte kind;
   private Entity bubble;
   /**
    * Controls initSpecial and all bubble and burst steps; kind 4 never checks it.
    */
   private boolean showEffects;
   
   /**
    * targetActor becomes target and actingActor becomes actor. owner goes to the base class;
    * popupList becomes drawList.
    */
   public SkillAnimation(Vector owner, Vector lowList, Vector midList, Vector topList,
                         Vector popupList, BattleActor targetActor, BattleActor actingActor,
                         FrameArchive imageset, FloatTextLayer textLayer, byte partFlagList[],
                         byte animKind, short partIdList[], boolean withEffects) {
      super(owner);
      lowLayer = lowList;
      midLayer = midList;
      topLayer = topList;
      drawList = popupList;
      target = targetActor;
      actor = actingActor;
      frames = textLayer;
      partFlags = partFlagList;
      kind = animKind;
      partIds = partIdList;
      showEffects = withEffects;
      // glowImage and shadow are built for every kind, though the kind-4 layouts never use them.
      glowImage = new SimpleSprite(imageset, "zhuanguang");
      shadow = new SmokeEmitter(imageset);
      // The target's speed ends at 18 on side 0 and 13 on side 1, after first being set to 23 or
      // 24; play uses the same numbers with setRange and shiftAt.
      if (target.getSide() == 0) {
         auraEffect = new FengaGroup(imageset, (byte) 0);
         target.setSpeed(23);
         target.setSpeed(18);
         switch (animKind) {
            case 0:
            case 1:
            case 5:
               initSpecial(actingActor, imageset);
               // Setting the speed to the actor's frame after initSpecial replaces the cost-based
               // speed initSpecial gives a kind-0 actor.
               actingActor.setSpeed(actingActor.getFrame());
               
               return;
            case 2:
               initSpecial(actingActor, imageset);
               shieldImage = new SimpleSprite(imageset, "shield1");
               return;
            case 3:
               // Kind 3 runs initSpecial on the target, matching drawLowLayout, which checks the
               // target's kind.
               initSpecial(target, imageset);
               // The marker sits at the actor's centre shifted by (-24, -30), the same i and j
               // that drawLowLayout computes.
               marker = new Mirror(imageset, (byte) 1, actingActor.getX() + (actingActor.getWidth() >> 1) - 24, actingActor.getY() + (actingActor.getHeight() >> 1) - 30, (byte) 1);
               target.setSpeed(target.getFrame());
               return;
            case 4:
               // Kind 4 skips initSpecial, so it has no bubble or burst.
               initParts(imageset, actingActor);
               break;
         }
      } else if (target.getSide() == 1) {
         auraEffect = new FengaGroup(imageset, (byte) 1);
         target.setSpeed(24);
         target.setSpeed(13);
         switch (animKind) {
            case 0:
            case 1:
            case 5:
               initSpecial(actingActor, imageset);
               actingActor.setSpeed(actingActor.getFrame());
               return;
            case 2:
               initSpecial(actingActor, imageset);
               shieldImage = new SimpleSprite(imageset, "shield0");
               return;
            case 3:
               initSpecial(target, imageset);
               marker = new Mirror(imageset, (byte) 0, actingActor.getX() + (actingActor.getWidth() >> 1) + 5, actingActor.getY() + (actingActor.getHeight() >> 1) - 13, (byte) 1);
               target.setSpeed(target.getFrame());
               return;
            case 4:
               initParts(imageset, actingActor);
               break;
         }
      }
   }
}
