/*
 * Composes a two-part attack from one ArrowEffect entity. The constructor computes the entity's
 * end point on the target from the caster's side and motionType. It then builds a BallSkill and a
 * BattleSceneView that share that entity, end point and showBall flag. play() chains both
 * sub-effects onto sourceList and then schedules removal of this composite. A caster on a side
 * other than 0 or 1 gets no sub-effects.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.ArrowEffect;
import game.effect.Entity;
import game.effect2.ZData;
import game2.Camera;
import game2.FloatTextLayer;
import geometry.Trig;
import java.util.Vector;

public class DualSkill extends BaseEffect {

   private Vector sourceList;
   private Vector effects;

   public DualSkill(Vector parentList, Vector frontList, Vector midList, Vector backList, Vector sourceList, Camera camera, BattleActor caster, BattleActor target, FrameArchive archive, FloatTextLayer textLayer, byte skillId, byte motionType, short power, byte effectType, boolean boosted, boolean showBall) {
      super(parentList);
      this.sourceList = sourceList;
      // effects is passed to each sub-effect as its parent list and is also filled by addElement,
      // so play() has both sub-effects to chain.
      this.effects = new Vector();
      Entity arrow = new ArrowEffect(archive, (byte)0);
      // These zeros stay in use when motionType is outside 0 to 5, because neither switch has a
      // default.
      int targetX = 0;
      int targetY = 0;
      int angle = 0;
      if(caster.getSide() == 0) {
         switch(motionType) {
         case 0:
         case 1:
         case 4:
         case 5:
            // For motions 0, 1, 4 and 5 on side 0, the arrow's height shortens x and its width
            // shortens y around the target's mid-height. Example: a target at (200, 80) with
            // height 40 and an arrow 10 wide and 30 high gives (170, 90).
            targetX = target.getX() - arrow.getHeight();
            targetY = target.getY() - arrow.getWidth() + (target.getHeight() >> 1);
            break;
         case 2:
            // Motions 2 and 3 use fixed offsets and differ only in the y shift (-21 versus -25).
            targetX = target.getX() - 45;
            targetY = target.getY() + (target.getHeight() >> 1) - 21;
            break;
         case 3:
            targetX = target.getX() - 45;
            targetY = target.getY() + (target.getHeight() >> 1) - 25;
         }

         // The angle runs from the caster's source point to the computed end point.
         // Only BattleSceneView receives it.
         angle = Trig.angleBetween(caster.getX() + 5, caster.getY() + 16, targetX, targetY);
         // BallSkill receives 40 as its travel duration and is added before BattleSceneView, so it
         // comes first in effects.
         this.effects.addElement(new BallSkill(this.effects, midList, backList, camera, archive, caster, arrow, targetX, targetY, 40, showBall));
         this.effects.addElement(new BattleSceneView(this.effects, frontList, midList, backList, sourceList, camera, caster, target, archive, textLayer, arrow, targetX, targetY, angle, skillId, motionType, power, effectType, boosted, showBall, (byte)32, new ZData[0]));
      } else if(caster.getSide() == 1) {
         // Only side 1 sets flag 4 on the arrow before it is shared with both sub-effects.
         arrow.setFlags((byte)4);
         switch(motionType) {
         case 0:
         case 1:
         case 4:
         case 5:
            // On side 1 the end point is the target's right edge at mid-height: x 200, width 30, y
            // 80 and height 40 give (230, 100).
            targetX = target.getX() + target.getWidth();
            targetY = target.getY() + (target.getHeight() >> 1);
            break;
         case 2:
            // The x terms net to +12 (-17 + 12 + 17), so motions 2 and 3 end 12 past the right
            // edge. The y terms net to -1 here and to +7 for motion 3.
            targetX = target.getX() + target.getWidth() - 17 + 12 + 17;
            targetY = target.getY() + (target.getHeight() >> 1) - 16 + 15;
            break;
         case 3:
            targetX = target.getX() + target.getWidth() - 17 + 12 + 17;
            targetY = target.getY() + (target.getHeight() >> 1) - 16 + 23;
         }

         // The side 1 source point is offset (-25, +8) from the caster, against (+5, +16) on side
         // 0.
         angle = Trig.angleBetween(caster.getX() - 25, caster.getY() + 8, targetX, targetY);
         this.effects.addElement(new BallSkill(this.effects, midList, backList, camera, archive, caster, arrow, targetX, targetY, 40, showBall));
         this.effects.addElement(new BattleSceneView(this.effects, frontList, midList, backList, sourceList, camera, caster, target, archive, textLayer, arrow, targetX, targetY, angle, skillId, motionType, power, effectType, boosted, showBall, (byte)32, new ZData[0]));
      }

   }

   @Override
   void play() {
      // Chaining happens before removal is scheduled, with 13 as the removal argument.
      chain(this.sourceList, this.effects);
      removeAt(this.queue, this, 13);
   }
}
