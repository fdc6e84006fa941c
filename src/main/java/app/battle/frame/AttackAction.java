/*
 * Builds the effect group for one attack on a single target. It looks up the attacker and target
 * by id, records both ids, and adds a floating label for action types 4, 5 or 6. It then computes
 * an arrow end point and a launch angle from the attacker's side and the layout code. The point
 * and angle feed a BannerEffect and a BattleSceneView, which are appended to subEffects after any
 * label. Unlike AttackTargetAction, no CommandStep is added first.
 */
package app.battle.frame;

import app.battle2.BannerEffect;
import app.battle2.BattleSceneView;
import app.battle2.TextEffect;
import game2.Camera;
import app.graphics.FrameArchive;
import game2.FloatTextLayer;
import game.effect.ArrowEffect;
import game.effect.Entity;
import game.effect2.ZData;
import geometry.Trig;
import app.battle2.BattleActor;

import java.util.Hashtable;
import java.util.Vector;

public class AttackAction extends EffectGroup {
   public AttackAction(Vector parent, Hashtable actors, Vector spriteList, Vector effectList, Vector labels, Camera camera, FrameArchive archive, FloatTextLayer floatText, int actorId, int targetId, byte actionType, byte layout, short amount, byte extra, boolean flag, byte mode, ZData[] data) {
      super(parent);
      // Actors are keyed by the decimal string of the id, so id 12 looks up "12". The actor must
      // be present, since the side check below dereferences it. The target must be present
      // whenever the layout is 0 to 5, since the point math reads its position and size.
      BattleActor actor = (BattleActor)actors.get(String.valueOf(actorId));
      BattleActor target = (BattleActor)actors.get(String.valueOf(targetId));
      this.ids.addElement(Integer.valueOf(actorId));
      this.ids.addElement(Integer.valueOf(targetId));
      // Action types 4 and 5 both add the "破魔" label and type 6 adds "偷窃". Every other type adds
      // no label, so the sub-effect list then starts with the banner.
      if (actionType != 4 && actionType != 5) {
         if (actionType == 6) {
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, "偷窃", this.members, labels, actor));
         }
      } else {
         this.subEffects.addElement(new TextEffect(this.subEffects, archive, "破魔", this.members, labels, actor));
      }

      // Only sides 0 and 1 are handled. For any other side the group holds the two ids and at most
      // the label, with no arrow or scene view.
      if (actor.getSide() == 0) {
         Entity arrow = new ArrowEffect(archive, (byte)0);
         int x = 0;
         int y = 0;
         // For side 0 the point lies left of the target. Layouts 0, 1, 4 and 5 offset by the
         // arrow's own size: x uses the arrow's height and y uses its width. Layouts outside 0 to
         // 5 leave the point at (0,0), yet the effects are still added.
         switch(layout) {
         case 0:
         case 1:
         case 4:
         case 5:
            x = target.getX() - arrow.getHeight();
            y = target.getY() - arrow.getWidth() + (target.getHeight() >> 1);
            break;
         case 2:
            // With the target at (100,50) and height 40 (the shift halves it to 20), layout 2
            // gives (55,49) and layout 3 gives (55,45). The two layouts differ only in the 21
            // versus 25 vertical offset.
            x = target.getX() - 45;
            y = target.getY() + (target.getHeight() >> 1) - 21;
            break;
         case 3:
            x = target.getX() - 45;
            y = target.getY() + (target.getHeight() >> 1) - 25;
            break;
         default:
            break;
         }

         // The angle stays 0 unless the actor's faction is 4 or 5. Those two factions aim from
         // actor x + 5, with a y offset of 16 and 18 respectively.
         int angle = 0;
         if (actor.getFaction() == 4) {
            angle = Trig.angleBetween(actor.getX() + 5, actor.getY() + 16, x, y);
         } else if (actor.getFaction() == 5) {
            angle = Trig.angleBetween(actor.getX() + 5, actor.getY() + 18, x, y);
         }

         // The banner and the scene view share the same arrow entity and end point. The banner
         // gets 30, where AttackTargetAction passes 40 to its ball effect.
         this.subEffects.addElement(new BannerEffect(this.subEffects, effectList, this.members, actor, arrow, x, y, 30));
         this.subEffects.addElement(new BattleSceneView(this.subEffects, spriteList, effectList, labels, this.members, camera, actor, target, archive, floatText, arrow, x, y, angle, actionType, layout, amount, extra, flag, true, mode, data));
      } else if (actor.getSide() == 1) {
         // Side 1 uses arrow variant 4 and aims at the target's right edge rather than its left.
         ArrowEffect arrow = new ArrowEffect(archive, (byte)4);
         int x = 0;
         int y = 0;
         switch(layout) {
         case 0:
         case 1:
         case 4:
         case 5:
            x = target.getX() + target.getWidth();
            y = target.getY() + (target.getHeight() >> 1);
            break;
         case 2:
            // The constants reduce to x = X + W + 12 and y = Y + H/2 - 1, so a target at (100,50)
            // with width 30 and height 40 gives (142,69). Layout 3 below differs only in y, which
            // is Y + H/2 + 7, here 77.
            x = target.getX() + target.getWidth() - 17 + 12 + 17;
            y = target.getY() + (target.getHeight() >> 1) - 16 + 15;
            break;
         case 3:
            x = target.getX() + target.getWidth() - 17 + 12 + 17;
            y = target.getY() + (target.getHeight() >> 1) - 16 + 23;
            break;
         default:
            break;
         }

         // On this side the angle is always computed, from a point 25 left of and 8 below the
         // actor origin, whatever the faction.
         int angle = Trig.angleBetween(actor.getX() - 25, actor.getY() + 8, x, y);
         this.subEffects.addElement(new BannerEffect(this.subEffects, effectList, this.members, actor, arrow, x, y, 30));
         this.subEffects.addElement(new BattleSceneView(this.subEffects, spriteList, effectList, labels, this.members, camera, actor, target, archive, floatText, arrow, x, y, angle, actionType, layout, amount, extra, flag, true, mode, data));
      }
   }
}
