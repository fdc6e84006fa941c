/*
 * Builds the step list for the poison skill, for one target or for several. Each constructor
 * resolves the caster and the first target from the actor table, keyed by the index as a string,
 * and records the caster index and then each target index in ids. It then appends a camera step to
 * the caster, the skill label, the caster status view, a camera step to the target and a
 * shield-type effect. The single form ends with one target effect carrying the critical flag. The
 * multi form passes the whole index array and hit mask to one group step.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.ShieldEffect;
import app.battle2.ShieldGroup;
import app.battle2.CommandStep;
import app.battle2.StatusEffectView;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 毒魔法技能效果序列。
 * 
 * 支持单目标和多目标两种效果链。
 */
public class PoisonSequence extends EffectGroup
{
	/**
	 * 构造单目标毒魔法效果序列。
	 */
	public PoisonSequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera,
						  FrameArchive archive, FloatTextLayer textLayer, int sourceIndex, int targetIndex, boolean isCritical)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIndex));

		this.ids.addElement(new Integer(sourceIndex));
		this.ids.addElement(new Integer(targetIndex));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_sourceActor));

		subEffects.addElement(new TextEffect(subEffects, archive, "毒魔法", this.members, frames, v_sourceActor));

		// The caster's status view takes the effects vector, which the final single-target step
		// does not receive.
		subEffects.addElement(new StatusEffectView(subEffects, effects, v_sourceActor, archive));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_targetActor));

		subEffects.addElement(new ShieldEffect(subEffects, frames, v_targetActor, archive, textLayer, isCritical));
	}

	/**
	 * 构造多目标毒魔法效果序列。
	 */
	public PoisonSequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera,
		FrameArchive archive, FloatTextLayer textLayer, int sourceIndex, int[] targetIds, boolean[] hitMask)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		// Only targetIds[0] is resolved, for the camera step; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIds[0]));

		this.ids.addElement(new Integer(sourceIndex));

		for(int v_i = 0; v_i < targetIds.length; v_i++)
		{
			this.ids.addElement(new Integer(targetIds[v_i]));
		}

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_sourceActor));

		subEffects.addElement(new TextEffect(subEffects, archive, "毒魔法", this.members, frames, v_sourceActor));

		subEffects.addElement(new StatusEffectView(subEffects, effects, v_sourceActor, archive));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_targetActor));

		// Both arrays are forwarded as given, and no length check happens here.
		subEffects.addElement(new ShieldGroup(subEffects, actors, frames, archive, textLayer, targetIds, hitMask));
	}
}
