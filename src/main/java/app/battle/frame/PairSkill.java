/*
 * Builds a single-target skill animation. It adds an optional CommandStep and an optional label
 * TextEffect. Then, chosen by the caster's side and the result type, it adds an ActorTrailEffect
 * at a point near the target, a FengaSkill hit carrying guardFlag, and usually a closing
 * SingleActionStep. For result type 3 the closing step appears only when the hit failed. Result
 * types outside 0 to 6, or a side other than 0 or 1, add nothing beyond the optional opening
 * steps.
 */
package app.battle.frame;

import app.battle2.ActorTrailEffect;
import app.battle2.BattleActor;
import app.battle2.CommandStep;
import app.battle2.FengaSkill;
import app.battle2.SingleActionStep;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class PairSkill extends EffectGroup {

    /**
     * Effect group for one caster and one target, built wholly in this constructor; showCommand
     * and showText let either opening step be left out.
     */
    public PairSkill(
        Vector effects,
        Hashtable actors,
        Vector renderers,
        Vector drivers,
        Vector frames,
        Camera camera,
        FrameArchive archive,
        FloatTextLayer floatText,
        int actorId,
        int targetId,
        byte hitType,
        byte resultType,
        short value,
        boolean success,
        boolean showCommand,
        boolean showText,
        byte guardFlag
    ) {
        super(effects);
        // Both ids must be keys in actors as decimal strings, because getSide, getX and the other
        // calls below dereference whatever get returns.
        BattleActor actor = (BattleActor) actors.get(String.valueOf(actorId));
        BattleActor target = (BattleActor) actors.get(String.valueOf(targetId));
        // ids holds exactly the caster id followed by the target id.
        ids.addElement(new Integer(actorId));
        ids.addElement(new Integer(targetId));
        if (showCommand) {
            subEffects.addElement(new CommandStep(subEffects, camera, (Renderable) actor));
        }
        if (showText) {
            subEffects.addElement(new TextEffect(subEffects, archive, "力斩", members, frames, actor));
        }
        if (actor.getSide() == 0) {
            switch (resultType) {
                case 0:
                case 1:
                case 4:
                case 5:
                case 6:
                    // Trail point for side 0: a target at x 100, y 50, height 40 gives (70, 38),
                    // while result types 2 and 3 use (60, 28) instead.
                    subEffects.addElement(new ActorTrailEffect(subEffects, drivers, members, actor, archive, 12, target.getX() - 30, (target.getY() + (target.getHeight() >> 1)) - 32));
                    subEffects.addElement(new FengaSkill(subEffects, renderers, drivers, frames, members, actor, target, archive, floatText, hitType, resultType, value, success, guardFlag));
                    subEffects.addElement(new SingleActionStep(subEffects, drivers, members, actor, archive, 12));
                    break;
                case 2:
                    subEffects.addElement(new ActorTrailEffect(subEffects, drivers, members, actor, archive, 12, target.getX() - 40, (target.getY() + (target.getHeight() >> 1)) - 42));
                    subEffects.addElement(new FengaSkill(subEffects, renderers, drivers, frames, members, actor, target, archive, floatText, hitType, resultType, value, success, guardFlag));
                    subEffects.addElement(new SingleActionStep(subEffects, drivers, members, actor, archive, 12));
                    break;
                // Uses the same trail and hit as type 2, but the closing step depends on success,
                // so a successful hit of this type ends without it.
                case 3:
                    subEffects.addElement(new ActorTrailEffect(subEffects, drivers, members, actor, archive, 12, target.getX() - 40, (target.getY() + (target.getHeight() >> 1)) - 42));
                    subEffects.addElement(new FengaSkill(subEffects, renderers, drivers, frames, members, actor, target, archive, floatText, hitType, resultType, value, success, guardFlag));
                    if (!success) {
                        subEffects.addElement(new SingleActionStep(subEffects, drivers, members, actor, archive, 12));
                    }
                    break;
            }
        } else if (actor.getSide() == 1) {
            switch (resultType) {
                case 0:
                case 1:
                case 4:
                case 5:
                case 6:
                    // Side 1 anchors past the target's right edge: x 100, width 30, y 50, height
                    // 40 gives (146, 66), and types 2 and 3 give (156, 76).
                    subEffects.addElement(new ActorTrailEffect(subEffects, drivers, members, actor, archive, 12, target.getX() + target.getWidth() + 16, (target.getY() + (target.getHeight() >> 1)) - 4));
                    subEffects.addElement(new FengaSkill(subEffects, renderers, drivers, frames, members, actor, target, archive, floatText, hitType, resultType, value, success, guardFlag));
                    subEffects.addElement(new SingleActionStep(subEffects, drivers, members, actor, archive, 12));
                    break;
                case 2:
                    subEffects.addElement(new ActorTrailEffect(subEffects, drivers, members, actor, archive, 12, target.getX() + target.getWidth() + 26, (target.getY() + (target.getHeight() >> 1)) + 6));
                    subEffects.addElement(new FengaSkill(subEffects, renderers, drivers, frames, members, actor, target, archive, floatText, hitType, resultType, value, success, guardFlag));
                    subEffects.addElement(new SingleActionStep(subEffects, drivers, members, actor, archive, 12));
                    break;
                case 3:
                    subEffects.addElement(new ActorTrailEffect(subEffects, drivers, members, actor, archive, 12, target.getX() + target.getWidth() + 26, (target.getY() + (target.getHeight() >> 1)) + 6));
                    subEffects.addElement(new FengaSkill(subEffects, renderers, drivers, frames, members, actor, target, archive, floatText, hitType, resultType, value, success, guardFlag));
                    if (!success) {
                        subEffects.addElement(new SingleActionStep(subEffects, drivers, members, actor, archive, 12));
                    }
                    break;
            }
        }
    }
}
