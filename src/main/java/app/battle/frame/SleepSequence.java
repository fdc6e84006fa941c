/*
 * Builds the step list for the sleep skill, for one target or for several. Each constructor
 * resolves the caster and the first target from the string-keyed actor table and records the
 * caster index and then each target index in ids. It then appends a camera step to the caster, the
 * skill label, the caster status view, a camera step to the target and the final effect. The
 * single form ends with a move effect carrying isCritical. The multi form ends with one chain step
 * that receives all target ids and the hit mask.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.ChainEffect;
import app.battle2.MoveEffect;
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
 * 昏睡技能效果序列。
 * 
 * 支持单目标和多目标两种效果链，依次添加状态栏、技能文本、施放效果和目标效果。
 * 多目标时由 ChainEffect 处理全部目标。
 */
public class SleepSequence extends EffectGroup
{
	/**
	 * 构造单目标昏睡效果序列。
	 */
	public SleepSequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera,
						 FrameArchive archive, FloatTextLayer textLayer, int sourceIndex, int targetIndex, boolean isCritical)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIndex));

		this.ids.addElement(new Integer(sourceIndex));
		this.ids.addElement(new Integer(targetIndex));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_sourceActor));

		subEffects.addElement(new TextEffect(subEffects, archive, "昏睡", this.members, frames, v_sourceActor));

		subEffects.addElement(new StatusEffectView(subEffects, effects, v_sourceActor, archive));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_targetActor));

		// The effects vector is not passed here; only the caster's status view takes it.
		subEffects.addElement(new MoveEffect(subEffects, frames, v_targetActor, archive, textLayer, isCritical));
	}

	/**
	 * 构造多目标昏睡效果序列。
	 */
	public SleepSequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera,
						 FrameArchive archive, FloatTextLayer textLayer, int sourceIndex, int[] targetIds, boolean[] hitMask)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		// The camera visits only the first target, so targetIds must hold at least one entry or
		// this line throws.
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIds[0]));

		this.ids.addElement(new Integer(sourceIndex));

		// ids ends with targetIds.length + 1 entries; for example, three targets give four.
		for(int v_i = 0; v_i < targetIds.length; v_i++)
		{
			this.ids.addElement(new Integer(targetIds[v_i]));
		}

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_sourceActor));

		subEffects.addElement(new TextEffect(subEffects, archive, "昏睡", this.members, frames, v_sourceActor));

		subEffects.addElement(new StatusEffectView(subEffects, effects, v_sourceActor, archive));

		subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)v_targetActor));

		subEffects.addElement(new ChainEffect(subEffects, actors, frames, archive, textLayer, targetIds, hitMask));
	}
}
