/*
 * Builds the step sequence for a skill in which the actor is sent to a point beside its target. An
 * ActorTrailEffect aimed at that point comes first, then a BattleRenderer with the full action
 * data, then usually a SingleActionStep. Both constructors look up actor and target by the string
 * form of their ids, optionally move the camera to the actor, and add name text. They then choose
 * the point's coordinates from the target's bounding box, the actor's side and the action type.
 * The first constructor takes a caller-supplied name and flash color and adds a ScreenFlashEffect.
 * The second uses fixed names and adds no flash. The side and action branching is identical in
 * both.
 */
package app.battle.frame;

import app.battle2.ActorTrailEffect;
import app.battle2.BattleActor;
import app.battle2.BattleRenderer;
import app.battle2.CommandStep;
import app.battle2.ScreenFlashEffect;
import app.battle2.SingleActionStep;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game.effect2.ZData;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class BreakingSkill extends EffectGroup
{
    /**
     * The first constructor always adds exactly one TextEffect and one ScreenFlashEffect, colored
     * by flashColor, before any positional step.
     */
    public BreakingSkill(Vector group, Hashtable battleActors, Vector actions, Vector effects, Vector texts, Camera camera, FrameArchive archive, FloatTextLayer floatTextLayer, int actorId, int targetId, byte skillType, byte actionType, short scriptId, boolean continued, boolean focusCamera, boolean showName, byte assetType, String skillName, int flashColor, ZData[] zData)
    {
        super(group);
        // Both ids must be present in the table. getSide is called on actor and target's box is
        // read below, so a missing key yields null and then a NullPointerException.
        BattleActor actor = (BattleActor) battleActors.get(String.valueOf(actorId));
        BattleActor target = (BattleActor) battleActors.get(String.valueOf(targetId));
        this.ids.addElement(new Integer(actorId));
        this.ids.addElement(new Integer(targetId));
        if (focusCamera)
            this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        // Skill types 4 and 5 show the fixed name only when showName is true and fall back to
        // skillName otherwise. Every other type shows skillName whatever showName says.
        if ((skillType == 4) || (skillType == 5))
        {
            if (showName)
                this.subEffects.addElement(new TextEffect(this.subEffects, archive, "破魔", this.members, texts, actor));
            else
                this.subEffects.addElement(new TextEffect(this.subEffects, archive, skillName, this.members, texts, actor));
        }
        else
        {
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, skillName, this.members, texts, actor));
        }
        // The flash is appended after the name text and before the side check, so it appears even
        // when the side or action type adds no further steps.
        this.subEffects.addElement(new ScreenFlashEffect(this.subEffects, flashColor));
        // the approach point depends on the actor's side and the action type
        if (actor.getSide() == 0)
            switch (actionType)
            {
            // On side 0 the point lies left of and above the target's vertical middle: x is target
            // x minus 30, y is target y plus half the height minus 42. For a target at (200, 100)
            // with height 60, that gives (170, 88). Halving uses a right shift, so an odd height
            // rounds down.
            case 0:
            case 1:
            case 4:
            case 5:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 42));
                // The BattleRenderer sits between the trail step and the closing step and gets
                // zData, the continued flag and the asset type along with the action data.
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            // Action type 2 uses a point further out: 48 left of x and 52 above the middle. The
            // same target gives (152, 78).
            case 2:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() - 48, target.getY() + (target.getHeight() >> 1) - 52));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            // Type 3 shares type 2's coordinates but appends the closing SingleActionStep only
            // when continued is false, so a continued action ends on the BattleRenderer.
            case 3:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() - 48, target.getY() + (target.getHeight() >> 1) - 52));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                if (!continued)
                    this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            default:
                break;
            }
        else if (actor.getSide() == 1)
            switch (actionType)
            {
            // On side 1 the point lies right of the target: x is target x plus width plus 16, y is
            // the middle minus 4. For a target at (200, 100) with width 40 and height 60, that
            // gives (256, 126).
            case 0:
            case 1:
            case 4:
            case 5:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() + target.getWidth() + 16, target.getY() + (target.getHeight() >> 1) - 4));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            // Types 2 and 3 on side 1 sit 36 past the right edge and 6 below the middle; the same
            // target gives (276, 136).
            case 2:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() + target.getWidth() + 36, target.getY() + (target.getHeight() >> 1) + 6));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            // As on side 0, type 3 leaves out the SingleActionStep when continued is true.
            case 3:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() + target.getWidth() + 36, target.getY() + (target.getHeight() >> 1) + 6));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                if (!continued)
                    this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            default:
                break;
            }
    }

    /**
     * The second constructor has no skillName or flashColor, so it adds no ScreenFlashEffect, and
     * any name text comes from fixed strings.
     */
    public BreakingSkill(Vector group, Hashtable battleActors, Vector actions, Vector effects, Vector texts, Camera camera, FrameArchive archive, FloatTextLayer floatTextLayer, int actorId, int targetId, byte skillType, byte actionType, short scriptId, boolean continued, boolean focusCamera, boolean showName, byte assetType, ZData[] zData)
    {
        super(group);
        BattleActor actor = (BattleActor) battleActors.get(String.valueOf(actorId));
        BattleActor target = (BattleActor) battleActors.get(String.valueOf(targetId));
        this.ids.addElement(new Integer(actorId));
        this.ids.addElement(new Integer(targetId));
        if (focusCamera)
            this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        // Types 4 and 5 get their fixed name only if showName is true. Type 6 always gets its own
        // fixed name regardless of showName. Any other type gets no TextEffect at all.
        if ((skillType == 4) || (skillType == 5))
        {
            if (showName)
                this.subEffects.addElement(new TextEffect(this.subEffects, archive, "破魔", this.members, texts, actor));
        }
        else if (skillType == 6)
        {
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, "偷窃", this.members, texts, actor));
        }
        // the approach point depends on the actor's side and the action type
        if (actor.getSide() == 0)
            switch (actionType)
            {
            case 0:
            case 1:
            case 4:
            case 5:
                // Same side 0 point as in the first constructor: 30 left of the target's x and 42
                // above its vertical middle.
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() - 30, target.getY() + (target.getHeight() >> 1) - 42));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            case 2:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() - 48, target.getY() + (target.getHeight() >> 1) - 52));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            // Again only a non-continued type 3 gets the closing SingleActionStep.
            case 3:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() - 48, target.getY() + (target.getHeight() >> 1) - 52));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                if (!continued)
                    this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            default:
                break;
            }
        else if (actor.getSide() == 1)
            switch (actionType)
            {
            case 0:
            case 1:
            case 4:
            case 5:
                // Same side 1 point as in the first constructor: 16 past the target's right edge
                // and 4 above its middle.
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() + target.getWidth() + 16, target.getY() + (target.getHeight() >> 1) - 4));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            case 2:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() + target.getWidth() + 36, target.getY() + (target.getHeight() >> 1) + 6));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            // A continued type 3 on side 1 also ends on the BattleRenderer.
            case 3:
                this.subEffects.addElement(new ActorTrailEffect(this.subEffects, effects, this.members, actor, archive, 12, target.getX() + target.getWidth() + 36, target.getY() + (target.getHeight() >> 1) + 6));
                this.subEffects.addElement(new BattleRenderer(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, continued, assetType, zData));
                if (!continued)
                    this.subEffects.addElement(new SingleActionStep(this.subEffects, effects, this.members, actor, archive, 12));
                break;
            default:
                break;
            }
    }
}
