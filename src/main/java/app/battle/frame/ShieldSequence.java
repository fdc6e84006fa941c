/*
 * Builds the step list for the prayer skill, for one target or for several. Both constructors
 * resolve actors from the actor table, keyed by the index as a string, and record the caster index
 * followed by each target index in ids. The single form always appends a camera step to the
 * caster, the label, the caster status view, a camera step to the target and the strike effect.
 * The multi form uses battleType to decide whether the camera steps appear and isNoMagic to decide
 * whether the label appears.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.MultiTargetAction;
import app.battle2.CommandStep;
import app.battle2.StatusEffectView;
import app.battle2.StrikeEffect;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 祈祷效果序列：创建施放动画与目标效果。
 */
public class ShieldSequence extends EffectGroup
{
	/**
	 * 构造祈祷效果序列（单目标）。
	 */
	public ShieldSequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera,
						  FrameArchive archive, int sourceIndex, int targetIndex, boolean isCritical)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIndex));

		this.ids.addElement(new Integer(sourceIndex));

		this.ids.addElement(new Integer(targetIndex));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_sourceActor));

		subEffects.addElement(new TextEffect(subEffects, archive, "祈祷", this.members, frames, v_sourceActor));

		subEffects.addElement(new StatusEffectView(subEffects, effects, v_sourceActor, archive));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_targetActor));

		// isCritical goes only to this final step.
		subEffects.addElement(new StrikeEffect(subEffects, frames, v_targetActor, archive, isCritical));
	}

	/**
	 * 构造祈祷效果序列（多目标）。
	 */
	public ShieldSequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera,
		FrameArchive archive, int sourceIndex, int[] targetIds, boolean[] hitMask, boolean battleType, boolean isNoMagic)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		// This is resolved even when battleType is false and it goes unused, so targetIds must not
		// be empty in either case.
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIds[0]));

		this.ids.addElement(new Integer(sourceIndex));

		for(int v_i = 0; v_i < targetIds.length; v_i++)
		{
			this.ids.addElement(new Integer(targetIds[v_i]));
		}

		// battleType true wraps the same core in camera steps to the caster and the first target.
		// False leaves only the optional label, the status view and the group step, for example
		// two steps when isNoMagic is also false.
		if(battleType)
		{
			subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_sourceActor));

			if(isNoMagic)
			{
				subEffects.addElement(new TextEffect(subEffects, archive, "祈祷", this.members, frames, v_sourceActor));
			}

			subEffects.addElement(new StatusEffectView(subEffects, effects, v_sourceActor, archive));

			subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_targetActor));

			// The group step gets the actor table and both arrays but no text layer, unlike the
			// group steps of the other sequences.
			subEffects.addElement(new MultiTargetAction(subEffects, actors, frames, archive, targetIds, hitMask));
		}
		else
		{
			if(isNoMagic)
			{
				subEffects.addElement(new TextEffect(subEffects, archive, "祈祷", this.members, frames, v_sourceActor));
			}

			subEffects.addElement(new StatusEffectView(subEffects, effects, v_sourceActor, archive));

			subEffects.addElement(new MultiTargetAction(subEffects, actors, frames, archive, targetIds, hitMask));
		}
	}
}
