/*
 * Builds the step list for the confusion skill animation, with one constructor for a single target
 * and one for several. Each constructor looks up the caster and the first target in the actor
 * table by the decimal string of their index. It records every involved index in the inherited ids
 * list. It then appends to the inherited subEffects list, in a fixed order, a camera step to the
 * caster, the skill label, the caster status view, a camera step to the target and the per-target
 * effect. Each step receives subEffects itself, the list it is appended to.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.LightEffect;
import app.battle2.LightGroup;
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
 * 混乱效果序列：依次添加状态条、技能文字、施放效果以及单体或多目标的混乱效果。
 */
public class ConfusionSequence extends EffectGroup
{
	/**
	 * 构造混乱序列（单目标）。
	 */
	public ConfusionSequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera, FrameArchive archive,
		FloatTextLayer textLayer, int sourceIndex, int targetIndex, boolean isCritical)
	{
		super(members);

		// The actor table is keyed by strings, so index 3 is looked up as "3", not as an Integer.
		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIndex));

		// ids holds the caster index first, then the target index.
		this.ids.addElement(new Integer(sourceIndex));
		this.ids.addElement(new Integer(targetIndex));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_sourceActor));
		subEffects.addElement(new TextEffect(subEffects, archive, "混乱", this.members, frames, v_sourceActor));

		subEffects.addElement(new StatusEffectView(subEffects, effects, v_sourceActor, archive));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_targetActor));

		// isCritical is handed only to the target's effect; none of the earlier steps receive it.
		subEffects.addElement(new LightEffect(subEffects, frames, v_targetActor, archive, textLayer, isCritical));
	}

	/**
	 * 构造混乱序列（多目标）。
	 */
	public ConfusionSequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera, FrameArchive archive,
		FloatTextLayer textLayer, int sourceIndex, int[] targetIndices, boolean[] resultFlags)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		// Only the first target gets a camera step, so targetIndices must hold at least one entry
		// or this line throws ArrayIndexOutOfBoundsException.
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIndices[0]));

		this.ids.addElement(new Integer(sourceIndex));

		// Every target index is added, the first one included, so ids ends with
		// targetIndices.length + 1 entries.
		for(int v_i = 0; v_i < targetIndices.length; v_i++)
		{
			this.ids.addElement(new Integer(targetIndices[v_i]));
		}

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_sourceActor));
		subEffects.addElement(new TextEffect(subEffects, archive, "混乱", this.members, frames, v_sourceActor));

		subEffects.addElement(new StatusEffectView(subEffects, effects, v_sourceActor, archive));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_targetActor));

		// The group step receives the actor table and both arrays, so it resolves the targets
		// itself; the index and flag arrays are passed side by side with no length check here.
		subEffects.addElement(new LightGroup(subEffects, actors, frames, archive, textLayer, targetIndices, resultFlags));
	}
}
