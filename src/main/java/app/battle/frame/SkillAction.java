/*
 * Builds the animation group for a skill on one target, in two forms. One form shows a
 * caller-given label and a screen flash; the other shows only the steal or break labels. Both may
 * open with a command step, then pick a trail end point from the attacker's side and the layout
 * code. They add an ActorTrailEffect, a BattleSequence and usually a SingleActionStep, in that
 * order. Layout 3 with flag set drops the closing step. Sides other than 0 and 1, and layouts
 * outside 0 to 5, add none of the three.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.TextEffect;
import app.battle2.BattleSequence;
import app.battle2.ScreenFlashEffect;
import app.battle2.ActorTrailEffect;
import app.battle2.SingleActionStep;
import game2.Camera;
import game2.Renderable;
import game2.FloatTextLayer;
import game.effect2.ZData;
import app.graphics.FrameArchive;
import app.battle2.BattleActor;

import java.util.Hashtable;
import java.util.Vector;

public class SkillAction extends EffectGroup {
    public SkillAction(Vector parent, Hashtable actors, Vector spriteList, Vector effectList, Vector labels, Camera camera, FrameArchive archive, FloatTextLayer floatText, int actorId, int targetId, byte actionType, byte layout, short amount, boolean flag, boolean withCommand, boolean useBreakLabel, byte mode, String label, int flashColor, ZData[] data) {
        super(parent);
        // Actors are looked up by the decimal string of each id. The actor is dereferenced by the
        // side checks, and the target by every layout 0 to 5 branch.
        BattleActor actor = (BattleActor) actors.get(String.valueOf(actorId));
        BattleActor target = (BattleActor) actors.get(String.valueOf(targetId));
        this.ids.addElement(Integer.valueOf(actorId));
        this.ids.addElement(Integer.valueOf(targetId));
        // With withCommand false the command step is skipped, so the label becomes the first
        // sub-effect.
        if (withCommand) {
            this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        }

        // Action types other than 4 and 5 show label. Types 4 and 5 show "破魔" when useBreakLabel
        // is set and label otherwise. Either way, exactly one TextEffect is added in this form.
        if (actionType != 4 && actionType != 5) {
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, label, this.members, labels, actor));
        } else if (useBreakLabel) {
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, "破魔", this.members, labels, actor));
        } else {
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, label, this.members, labels, actor));
        }

        // The flash is added after the label and before any trail, for every side and layout, and
        // flashColor passes through unchanged.
        this.subEffects.addElement(new ScreenFlashEffect(this.subEffects, flashColor));

        // Side 0 attackers end their trail left of the target. Every trail gets 12, and so does
        // the closing SingleActionStep.
        if (actor.getSide() == 0) {
            switch(layout) {
            case 0:
            case 1:
            case 4:
            case 5:
                // With the target at (100,50) and height 40, the trail ends at (100 - 30, 50 + 20
                // - 32) = (70,38).
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 32));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                break;
            case 2:
                // Layouts 2 and 3 move the end point 10 further left and 10 higher, so the same
                // target gives (60,28).
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() - 40, target.getY() + (target.getHeight() >> 1) - 42));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                break;
            case 3:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() - 40, target.getY() + (target.getHeight() >> 1) - 42));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                // With flag set, layout 3 ends on the BattleSequence. The same flag is also handed
                // to the sequence itself.
                if (!flag) {
                    this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                }
                break;
            default:
                break;
            }
        } else if (actor.getSide() == 1) {
            // Side 1 attackers end their trail past the target's right edge.
            switch(layout) {
            case 0:
            case 1:
            case 4:
            case 5:
                // With the target at (100,50), width 30 and height 40, the trail ends at (100 + 30
                // + 16, 50 + 20 - 4) = (146,66).
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() + target.getWidth() + 16, target.getY() + (target.getHeight() >> 1) - 4));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                break;
            case 2:
                // Layouts 2 and 3 end 5 further right, at the target's exact vertical middle, so
                // the same target gives (151,70).
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() + target.getWidth() + 21, target.getY() + (target.getHeight() >> 1)));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                break;
            case 3:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() + target.getWidth() + 21, target.getY() + (target.getHeight() >> 1)));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                // The same rule as on side 0 applies: layout 3 with flag set omits the closing
                // step.
                if (!flag) {
                    this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                }
                break;
            // Unknown layouts fall through silently, leaving only the optional command step, the
            // label and the flash.
            default:
                break;
            }
        }
    }

    public SkillAction(Vector parent, Hashtable actors, Vector spriteList, Vector effectList, Vector labels, Camera camera, FrameArchive archive, FloatTextLayer floatText, int actorId, int targetId, byte actionType, byte layout, short amount, boolean flag, boolean withCommand, boolean useBreakLabel, byte mode, ZData[] data) {
        // This form has no label parameter and no flash. It uses a narrower label rule, and its
        // trail, sequence and closing step match the labelled form.
        super(parent);
        BattleActor actor = (BattleActor) actors.get(String.valueOf(actorId));
        BattleActor target = (BattleActor) actors.get(String.valueOf(targetId));
        this.ids.addElement(Integer.valueOf(actorId));
        this.ids.addElement(Integer.valueOf(targetId));
        if (withCommand) {
            this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        }

        // A label is added here only for type 6 ("偷窃") or for types 4 and 5 with useBreakLabel set
        // ("破魔"). Every other case adds no TextEffect, unlike the labelled form, which always adds
        // one.
        if (actionType != 4 && actionType != 5) {
            if (actionType == 6) {
                this.subEffects.addElement(new TextEffect(this.subEffects, archive, "偷窃", this.members, labels, actor));
            }
        } else if (useBreakLabel) {
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, "破魔", this.members, labels, actor));
        }

        // The side and layout block is identical to the labelled form, so the worked points hold
        // here too. A target at (100,50) with height 40 gives (70,38) for layouts 0, 1, 4 and 5,
        // and (60,28) for layouts 2 and 3, on side 0.
        if (actor.getSide() == 0) {
            switch(layout) {
            case 0:
            case 1:
            case 4:
            case 5:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 32));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                break;
            case 2:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() - 40, target.getY() + (target.getHeight() >> 1) - 42));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                break;
            case 3:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() - 40, target.getY() + (target.getHeight() >> 1) - 42));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                // Layout 3 with flag set again ends on the BattleSequence, without the closing
                // step.
                if (!flag) {
                    this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                }
                break;
            default:
                break;
            }
        } else if (actor.getSide() == 1) {
            // The side 1 points match as well. For a target at (100,50) with width 30 and height
            // 40, layouts 0, 1, 4 and 5 give (146,66) and layouts 2 and 3 give (151,70).
            switch(layout) {
            case 0:
            case 1:
            case 4:
            case 5:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() + target.getWidth() + 16, target.getY() + (target.getHeight() >> 1) - 4));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                break;
            case 2:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() + target.getWidth() + 21, target.getY() + (target.getHeight() >> 1)));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                break;
            case 3:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effectList, this.members, actor, archive, 12, target.getX() + target.getWidth() + 21, target.getY() + (target.getHeight() >> 1)));
                this.subEffects.addElement(new BattleSequence(this.subEffects, spriteList, effectList, labels, this.members, actor, target, archive, floatText, actionType, layout, amount, flag, mode, data));
                if (!flag) {
                    this.subEffects.addElement(new SingleActionStep(this.subEffects, effectList, this.members, actor, archive, 12));
                }
                break;
            // Sides other than 0 and 1, and unknown layouts, add nothing past the optional command
            // step and label. With withCommand false and no matching label, the group can end with
            // no sub-effects at all.
            default:
                break;
            }
        }
    }
}
