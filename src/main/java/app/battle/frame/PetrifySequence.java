/*
 * Builds the step list for the petrify skill, with a single-target constructor and a multi-target
 * one whose steps depend on two flags. Both resolve actors from the string-keyed actor table and
 * record the caster index, then every target index, in ids. The single-target form always appends
 * a camera step to the caster, the label, the caster status view, a camera step to the target and
 * the fade effect. The multi-target form can drop the camera steps and the label, but always keeps
 * the status view and ends with the group fade step.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.FadeEffect;
import app.battle2.FadeGroup;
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
 * 石化效果序列：依次添加状态条、技能文字、施放效果以及单体或多目标的石化效果。
 */
public class PetrifySequence extends EffectGroup
{
	/**
	 * 构造石化序列（单目标）。
	 */
	public PetrifySequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera, FrameArchive archive,
		FloatTextLayer textLayer, int sourceIndex, int targetIndex, boolean actionToggle, boolean resultFlag)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIndex));

		this.ids.addElement(new Integer(sourceIndex));
		this.ids.addElement(new Integer(targetIndex));

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_sourceActor));
		this.subEffects.addElement(new TextEffect(this.subEffects, archive, "石化", this.members, frames, v_sourceActor));

		this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, v_sourceActor, archive));

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_targetActor));

		// actionToggle and resultFlag are forwarded unchanged; in this constructor actionToggle
		// does not change which steps are added.
		this.subEffects.addElement(new FadeEffect(this.subEffects, effects, frames, v_targetActor, archive, textLayer,
			actionToggle, resultFlag));
	}

	/**
	 * 构造石化序列（多目标）。
	 */
	public PetrifySequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera, FrameArchive archive,
		FloatTextLayer textLayer, int sourceIndex, int[] targetIndices, boolean[] resultFlags, boolean actionToggle, boolean resultFlag,
		boolean schoolFlag)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		// This lookup runs even when actionToggle is false and the actor goes unused, so
		// targetIndices needs at least one entry in both branches.
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIndices[0]));

		this.ids.addElement(new Integer(sourceIndex));

		for(int v_i = 0; v_i < targetIndices.length; v_i++)
		{
			this.ids.addElement(new Integer(targetIndices[v_i]));
		}

		// With actionToggle false the list has no camera steps. For example, schoolFlag true gives
		// just the label, the status view and the fade group, and schoolFlag false gives only the
		// last two.
		if(actionToggle)
		{
			this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_sourceActor));

			if(schoolFlag)
			{
				this.subEffects.addElement(new TextEffect(this.subEffects, archive, "石化", this.members, frames, v_sourceActor));
			}

			this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, v_sourceActor, archive));

			this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_targetActor));

			this.subEffects.addElement(new FadeGroup(this.subEffects, actors, effects, frames, archive, textLayer,
				targetIndices, resultFlags, resultFlag));
		}
		else
		{
			if(schoolFlag)
			{
				this.subEffects.addElement(new TextEffect(this.subEffects, archive, "石化", this.members, frames, v_sourceActor));
			}

			this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, v_sourceActor, archive));

			// The final step is built with the same arguments as in the other branch; only the
			// steps before it differ.
			this.subEffects.addElement(new FadeGroup(this.subEffects, actors, effects, frames, archive, textLayer,
				targetIndices, resultFlags, resultFlag));
		}
	}
}
