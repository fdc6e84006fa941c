/*
 * Builds the step sequence for a skill that begins with name text and a StatusEffectView on the
 * actor rather than a camera move to it. The single-target constructor adds camera work toward the
 * target and ends with an ActionAnimation carrying the full action data. The multi-target
 * constructor adds no camera steps and ends with a FlashGroup that gets the lookup table and the
 * per-target arrays. Actors are looked up by the decimal string of their id.
 */
package app.battle.frame;

import app.battle2.ActionAnimation;
import app.battle2.BattleActor;
import app.battle2.CommandStep;
import app.battle2.FlashGroup;
import app.battle2.PositionedEffect;
import app.battle2.StatusEffectView;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class DualHitSkill extends EffectGroup
{
    public DualHitSkill(Vector group, Hashtable activeMap, Vector actions, Vector effects, Vector texts, Camera camera, FrameArchive archive, FloatTextLayer floatTextLayer, int actorId, int targetId, byte skillType, byte actionType, short scriptId, byte assetType, boolean continued)
    {
        super(group);
        BattleActor actor = (BattleActor) activeMap.get(String.valueOf(actorId));
        BattleActor target = (BattleActor) activeMap.get(String.valueOf(targetId));
        this.ids.addElement(new Integer(actorId));
        this.ids.addElement(new Integer(targetId));
        // The first step here is the name text, so the camera is moved only toward the target
        // below and never to the actor first.
        this.subEffects.addElement(new TextEffect(this.subEffects, archive, "冰晶", this.members, texts, actor));
        this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, actor, archive));
        // Action type 3 inserts a PositionedEffect on the target and returns the camera to the
        // actor; every other type leaves the camera on the target.
        if (actionType == 3)
        {
            this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) target));
            this.subEffects.addElement(new PositionedEffect(this.subEffects, effects, target, archive, (byte) 2));
            this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        }
        else
        {
            this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) target));
        }
        // The final flag is always false in this constructor.
        this.subEffects.addElement(new ActionAnimation(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, assetType, continued, false));
    }

    public DualHitSkill(Vector group, Hashtable activeMap, Vector actions, Vector effects, Vector texts, Camera camera, FrameArchive archive, FloatTextLayer floatTextLayer, int actorId, int[] targetIds, byte[] hitTypes, byte[] hitResults, short[] damageValues, byte skillType, boolean[] hitFlags, boolean withText, boolean showName)
    {
        super(group);
        // ids gets the actor, then each target in array order, duplicates included; an empty
        // targetIds leaves only the actor.
        this.ids.addElement(new Integer(actorId));
        for (int i = 0; i < targetIds.length; i++)
            this.ids.addElement(new Integer(targetIds[i]));
        // Only the actor is looked up here. FlashGroup receives activeMap and the id arrays
        // instead, and the camera argument goes unused in this constructor.
        BattleActor actor = (BattleActor) activeMap.get(String.valueOf(actorId));
        // withText only decides whether the name can appear. Both branches add the same
        // StatusEffectView and FlashGroup, so when withText is false, showName has no effect.
        if (withText)
        {
            if (showName)
                this.subEffects.addElement(new TextEffect(this.subEffects, archive, "冰晶", this.members, texts, actor));
            this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, actor, archive));
            this.subEffects.addElement(new FlashGroup(this.subEffects, activeMap, actions, effects, texts, archive, floatTextLayer, actorId, targetIds, hitTypes, hitResults, damageValues, skillType, hitFlags));
        }
        else
        {
            this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, actor, archive));
            this.subEffects.addElement(new FlashGroup(this.subEffects, activeMap, actions, effects, texts, archive, floatTextLayer, actorId, targetIds, hitTypes, hitResults, damageValues, skillType, hitFlags));
        }
    }
}
