/*
 * Builds the step sequence for a skill that always shows a fixed name text and a StatusEffectView
 * on the actor. The single-target form adds camera work toward the target and ends with a
 * MultiStrikeAction carrying the full action data. The multi-target form adds no camera steps and
 * ends with a BurstGroup that gets the lookup table and the per-target arrays. Ids are recorded
 * actor first.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.BurstGroup;
import app.battle2.CommandStep;
import app.battle2.MultiStrikeAction;
import app.battle2.PositionedEffect;
import app.battle2.StatusEffectView;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class ScriptedSkill extends EffectGroup
{
    public ScriptedSkill(Vector group, Hashtable activeMap, Vector actions, Vector effects, Vector texts, Camera camera, FrameArchive archive, FloatTextLayer floatTextLayer, int actorId, int targetId, byte skillType, byte actionType, short scriptId, byte assetType, boolean continued)
    {
        super(group);
        // Prints the script id to standard output each time a single-target instance is built.
        System.out.println("Script >>>>>>>>>>>>>>>>>>>>>>>>>> " + scriptId);
        BattleActor actor = (BattleActor) activeMap.get(String.valueOf(actorId));
        BattleActor target = (BattleActor) activeMap.get(String.valueOf(targetId));
        this.ids.addElement(new Integer(actorId));
        this.ids.addElement(new Integer(targetId));
        this.subEffects.addElement(new TextEffect(this.subEffects, archive, "陨石", this.members, texts, actor));
        this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, actor, archive));
        // Only action type 3 adds a PositionedEffect on the target and then moves the camera back
        // to the actor.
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
        // The final flag is always false here.
        this.subEffects.addElement(new MultiStrikeAction(this.subEffects, actions, effects, texts, this.members, actor, target, archive, floatTextLayer, skillType, actionType, scriptId, assetType, continued, false));
    }

    public ScriptedSkill(Vector group, Hashtable activeMap, Vector actions, Vector effects, Vector texts, Camera camera, FrameArchive archive, FloatTextLayer floatTextLayer, int actorId, int[] targetIds, byte[] hitTypes, byte[] hitResults, short[] damageValues, byte skillType, boolean[] hitFlags)
    {
        super(group);
        this.ids.addElement(new Integer(actorId));
        for (int i = 0; i < targetIds.length; i++)
            this.ids.addElement(new Integer(targetIds[i]));
        // Target actors are not looked up; BurstGroup receives activeMap with the id arrays, and
        // the camera argument is unused.
        BattleActor actor = (BattleActor) activeMap.get(String.valueOf(actorId));
        this.subEffects.addElement(new TextEffect(this.subEffects, archive, "陨石", this.members, texts, actor));
        this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, actor, archive));
        this.subEffects.addElement(new BurstGroup(this.subEffects, activeMap, actions, effects, texts, archive, floatTextLayer, actorId, targetIds, hitTypes, hitResults, damageValues, skillType, hitFlags));
    }
}
