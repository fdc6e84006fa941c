/*
 * Builds the step sequence for a skill played from the actor's position. It adds an optional
 * camera move to the actor, optional name text and a StatusEffectView on the actor, then camera
 * work toward the target. The single-target constructor ends with a SkillEffectGroup and the
 * multi-target one with a RingGroup. Actors are looked up by the string form of their ids, and ids
 * records the actor first, then each target in order.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.CommandStep;
import app.battle2.PositionedEffect;
import app.battle2.RingGroup;
import app.battle2.SkillEffectGroup;
import app.battle2.StatusEffectView;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class ChainBurstSkill extends EffectGroup
{
    public ChainBurstSkill(Vector group, Hashtable battleActors, Vector actions, Vector effects, Vector texts, Camera camera, FrameArchive archive, FloatTextLayer floatTextLayer, int actorId, int targetId, byte skillType, byte actionType, short scriptId, byte assetType, boolean continued, boolean focusCamera, boolean showName)
    {
        super(group);
        BattleActor actor = (BattleActor) battleActors.get(String.valueOf(actorId));
        BattleActor target = (BattleActor) battleActors.get(String.valueOf(targetId));
        this.ids.addElement(new Integer(actorId));
        this.ids.addElement(new Integer(targetId));
        // focusCamera is checked three times: for the move to the actor, for the target camera
        // work, and for the flag passed to SkillEffectGroup.
        if (focusCamera)
            this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        if (showName)
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, "爆炎", this.members, texts, actor));
        this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, actor, archive));
        // The inner if/else belongs to this check, so with focusCamera false neither the type 3
        // PositionedEffect nor any move to the target is added.
        if (focusCamera)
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
        // The last argument is the negation of focusCamera: true when the camera steps were
        // skipped, false when they were added.
        if (focusCamera)
            this.subEffects.addElement(new SkillEffectGroup(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, assetType, continued, false));
        else
            this.subEffects.addElement(new SkillEffectGroup(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, assetType, continued, true));
    }

    public ChainBurstSkill(Vector group, Hashtable battleActors, Vector actions, Vector effects, Vector texts, Camera camera, FrameArchive archive, FloatTextLayer floatTextLayer, int actorId, int[] targetIds, byte[] hitTypes, byte[] hitResults, short[] damageValues, byte skillType, boolean[] hitFlags)
    {
        super(group);
        BattleActor actor = (BattleActor) battleActors.get(String.valueOf(actorId));
        // targetIds must be non-empty, because only its first entry is used for the camera move,
        // while RingGroup receives the full arrays.
        BattleActor target = (BattleActor) battleActors.get(String.valueOf(targetIds[0]));
        this.ids.addElement(new Integer(actorId));
        for (int i = 0; i < targetIds.length; i++)
            this.ids.addElement(new Integer(targetIds[i]));
        // The multi-target constructor has no flags and always adds both camera moves, the name
        // text and the status view before the RingGroup.
        this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        this.subEffects.addElement(new TextEffect(this.subEffects, archive, "爆炎", this.members, texts, actor));
        this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, actor, archive));
        this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) target));
        this.subEffects.addElement(new RingGroup(this.subEffects, battleActors, actions, effects, texts, archive, floatTextLayer, actorId, targetIds, hitTypes, hitResults, damageValues, skillType, hitFlags));
    }
}
