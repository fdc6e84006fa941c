/*
 * Builds the ordered list of sub-effects for one use of a skill. It looks up the acting and
 * targeted actors in a table keyed by the decimal string of their id, so id 17 is found under
 * "17", and appends steps to the inherited subEffects list. Each step gets that same list as its
 * owner, along with the shared layers, the camera and the frame archive. The first constructor
 * handles one target and ends with a BattleSkillEffectGroup that receives every action parameter.
 * The second handles several targets and ends with a SparkGroup that receives the per-target
 * arrays.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.BattleSkillEffectGroup;
import app.battle2.CommandStep;
import app.battle2.PositionedEffect;
import app.battle2.SparkGroup;
import app.battle2.StatusEffectView;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class BladeWindSkill extends EffectGroup
{
    public BladeWindSkill(Vector group, Hashtable battleActors, Vector actions, Vector effects, Vector texts, Camera camera, FrameArchive archive, FloatTextLayer floatTextLayer, int actorId, int targetId, byte skillType, byte actionType, short scriptId, byte assetType, boolean continued)
    {
        super(group);
        BattleActor actor = (BattleActor) battleActors.get(String.valueOf(actorId));
        BattleActor target = (BattleActor) battleActors.get(String.valueOf(targetId));
        // The actor id is recorded before the target id, so ids always starts with the actor.
        this.ids.addElement(new Integer(actorId));
        this.ids.addElement(new Integer(targetId));
        // This constructor has no flags, so it always adds the camera move to the actor, the fixed
        // name text and the status view, in that order.
        this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        this.subEffects.addElement(new TextEffect(this.subEffects, archive, "风刃", this.members, texts, actor));
        this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, actor, archive));
        // Only action type 3 puts a PositionedEffect on the target between a camera move to the
        // target and a move back to the actor. Every other type only moves the camera to the
        // target.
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
        // Receives actor, target and all raw action parameters unchanged, with the final flag
        // always false in this constructor.
        this.subEffects.addElement(new BattleSkillEffectGroup(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, assetType, continued, false));
    }

    public BladeWindSkill(Vector group, Hashtable battleActors, Vector actions, Vector effects, Vector texts, Camera camera, FrameArchive archive, FloatTextLayer floatTextLayer, int actorId, int[] targetIds, byte[] hitTypes, byte[] hitResults, short[] damageValues, byte skillType, boolean[] hitFlags, boolean focusCamera, boolean showName)
    {
        super(group);
        BattleActor actor = (BattleActor) battleActors.get(String.valueOf(actorId));
        // targetIds must hold at least one id, because its first entry is read here as the camera
        // target; an empty array throws ArrayIndexOutOfBoundsException.
        BattleActor target = (BattleActor) battleActors.get(String.valueOf(targetIds[0]));
        this.ids.addElement(new Integer(actorId));
        // ids gets the actor followed by each target in array order, and repeated target ids are
        // kept as separate entries.
        for (int i = 0; i < targetIds.length; i++)
            this.ids.addElement(new Integer(targetIds[i]));
        // focusCamera gates both camera moves. With it false, the sequence is the optional name
        // text, the status view, then the spark group.
        if (focusCamera)
            this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        if (showName)
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, "风刃", this.members, texts, actor));
        this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, actor, archive));
        if (focusCamera)
            this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) target));
        this.subEffects.addElement(new SparkGroup(this.subEffects, battleActors, actions, effects, texts, archive, floatTextLayer, actorId, targetIds, hitTypes, hitResults, damageValues, skillType, hitFlags));
    }
}
