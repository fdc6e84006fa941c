/*
 * Builds a ball effect that moves a shared entity from a point near the caster to a given end
 * point. The constructor stores the frame lists, camera, entity and end point, creates a scaled
 * "ball" SimpleSprite and sets the caster's speed by side. play() issues the same four calls for
 * side 0 and side 1: place ballAnim in frontFrames, move it to (originX, originY) over duration,
 * then replay and hide ballSprite in backFrames. The two sides differ only in their offsets from
 * the caster and in the layer value.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game.effect.SimpleSprite;
import game2.Camera;
import game2.Renderable;
import java.util.Vector;

public class BallSkill extends BaseEffect {

   private Vector frontFrames;
   private Vector backFrames;
   private Camera effectSet;
   private BattleActor caster;
   private Entity ballAnim;
   private int originX;
   private int originY;
   private int duration;
   private byte ballType;
   private byte ballFlag;
   private boolean useBall;
   private Entity ballSprite;

   public BallSkill(Vector parentList, Vector frontFrames, Vector backFrames, Camera effectSet, FrameArchive archive, BattleActor caster, Entity ballAnim, int originX, int originY, int duration, boolean useBall) {
      super(parentList);
      this.frontFrames = frontFrames;
      this.backFrames = backFrames;
      this.effectSet = effectSet;
      this.caster = caster;
      this.ballAnim = ballAnim;
      this.originX = originX;
      this.originY = originY;
      this.duration = duration;
      this.ballType = ballType;
      this.ballFlag = ballFlag;
      this.useBall = useBall;
      // ballSprite never receives moveTo in play(). It is only replayed at a caster-relative point
      // and hidden, while ballAnim is the entity that travels.
      this.ballSprite = new SimpleSprite(archive, "ball", 3, 1);
      this.ballSprite.setScale(3);
      // Side 0 gets speed 32 and side 1 gets 33, which match the setRange values in play(). Any
      // other side leaves the caster's speed unchanged.
      if(caster.getSide() == 0) {
         caster.setSpeed(32);
      } else if(caster.getSide() == 1) {
         caster.setSpeed(33);
      }

   }

   @Override
   void play() {
      // When useBall is false, no camera call is made, but the rest of play() still runs.
      if(this.useBall) {
         cameraAt(this.queue, this.effectSet, (Renderable)this.ballAnim, 10);
      }

      int startX;
      int startY;
      int backX;
      int backY;
      // Side 0 example: a caster at (100, 50) starts ballAnim at (107, 64), puts ballSprite at
      // (120, 71) and sets layer 350.
      if(this.caster.getSide() == 0) {
         startX = this.caster.getX() + 7;
         startY = this.caster.getY() + 14;
         backX = this.caster.getX() + 20;
         backY = this.caster.getY() + 21;
         this.caster.setRange(32);
         this.ballAnim.setLayer(this.caster.getY() + 300);
         placeAt(this.queue, this.frontFrames, this.ballAnim, 3, startX, startY);
         moveTo(this.queue, this.ballAnim, 9, this.originX, this.originY, this.duration, false);
         replayAt(this.queue, this.backFrames, this.ballSprite, 3, backX, backY);
         hideAt(this.queue, this.backFrames, this.ballSprite, 9);
      } else if(this.caster.getSide() == 1) {
         // Side 1 uses negative x offsets: a caster at (100, 50) gives a start of (85, 54),
         // ballSprite at (91, 58) and layer 88. A side other than 0 or 1 adds no calls.
         startX = this.caster.getX() - 15;
         startY = this.caster.getY() + 4;
         backX = this.caster.getX() - 9;
         backY = this.caster.getY() + 8;
         this.caster.setRange(33);
         this.ballAnim.setLayer(this.caster.getY() + 38);
         placeAt(this.queue, this.frontFrames, this.ballAnim, 3, startX, startY);
         moveTo(this.queue, this.ballAnim, 9, this.originX, this.originY, this.duration, false);
         replayAt(this.queue, this.backFrames, this.ballSprite, 3, backX, backY);
         hideAt(this.queue, this.backFrames, this.ballSprite, 9);
      }

   }
}
