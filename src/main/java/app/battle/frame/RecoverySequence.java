/*
 * Builds the step list for recovery and item-use animations. It has three constructors: one for a
 * single target, one for several targets, and one for several targets with no camera steps and no
 * label. The first two switch on a type code to decide whether the caster gets a label, a status
 * view or both. They then always add a camera step to the target and a final effect that also
 * receives the type code. Actors are resolved from the actor table by the decimal string of their
 * id, and ids holds the caster id followed by every target id.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.EffectBatch;
import app.battle2.MultiHitEffectView;
import app.battle2.CommandStep;
import app.battle2.StatusEffectView;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 恢复效果序列：依次添加施放者状态条、技能文字、施放效果、目标状态条与目标效果，支持单目标和批量目标。
 */
public class RecoverySequence extends EffectGroup
{
	/**
	 * 构造恢复效果序列（单目标、指定恢复类型）。
	 */
	public RecoverySequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera, FrameArchive archive,
		int actorId, int targetId, short factor, byte recoveryType)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(actorId));
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetId));

		this.ids.addElement(new Integer(actorId));
		this.ids.addElement(new Integer(targetId));

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_sourceActor));

		String text = "";

		// Type 1 adds the label and the status view, type 2 only the status view, and types 3 to 5
		// only a label. Any other value adds neither, so the list goes straight from the caster
		// camera step to the target camera step.
		switch(recoveryType)
		{
			case 1:

				text = "恢复";
				this.subEffects.addElement(new TextEffect(this.subEffects, archive, text, this.members, frames, v_sourceActor));
				this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, v_sourceActor, archive));
				break;

			case 2:

				this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, v_sourceActor, archive));
				break;

			case 3:

				text = "红药瓶";
				this.subEffects.addElement(new TextEffect(this.subEffects, archive, text, this.members, frames, v_sourceActor));
				break;

			case 4:

				text = "魔法瓶";
				this.subEffects.addElement(new TextEffect(this.subEffects, archive, text, this.members, frames, v_sourceActor));
				break;

			case 5:

				text = "使用道具";
				this.subEffects.addElement(new TextEffect(this.subEffects, archive, text, this.members, frames, v_sourceActor));
				break;
		}

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_targetActor));

		// factor and recoveryType reach the target effect unchanged; this is the only step that
		// sees factor.
		this.subEffects.addElement(new MultiHitEffectView(this.subEffects, effects, frames, v_targetActor, archive, factor, recoveryType));
	}

	/**
	 * 构造恢复效果序列（多目标）。
	 */
	public RecoverySequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera, FrameArchive archive,
		int actorId, int[] targetIds, short[] factors, byte effectType)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(actorId));
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIds[0]));

		this.ids.addElement(new Integer(actorId));

		for(int v_i = 0; v_i < targetIds.length; v_i++)
		{
			this.ids.addElement(new Integer(targetIds[v_i]));
		}

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_sourceActor));

		String text = "";

		// The mapping matches the single-target switch except for type 2, which here also shows a
		// label before the status view.
		switch(effectType)
		{
			case 1:

				text = "恢复";
				this.subEffects.addElement(new TextEffect(this.subEffects, archive, text, this.members, frames, v_sourceActor));
				this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, v_sourceActor, archive));
				break;

			case 2:

				this.subEffects.addElement(new TextEffect(this.subEffects, archive, "回魔", this.members, frames, v_sourceActor));
				this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, v_sourceActor, archive));
				break;

			case 3:

				text = "红药瓶";
				this.subEffects.addElement(new TextEffect(this.subEffects, archive, text, this.members, frames, v_sourceActor));
				break;

			case 4:

				text = "魔法瓶";
				this.subEffects.addElement(new TextEffect(this.subEffects, archive, text, this.members, frames, v_sourceActor));
				break;

			case 5:

				text = "使用道具";
				this.subEffects.addElement(new TextEffect(this.subEffects, archive, text, this.members, frames, v_sourceActor));
				break;
		}

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_targetActor));

		// The batch step receives actorId, the whole targetIds and factors arrays and the type
		// code; the two arrays are not compared in length here.
		this.subEffects.addElement(new EffectBatch(this.subEffects, actors, effects, frames, archive,
			actorId, targetIds, factors, effectType));
	}

	/**
	 * 构造恢复效果序列（多目标，不显示状态条与技能文字）。
	 */
	public RecoverySequence(Vector members, Hashtable actors, Vector effects, Vector frames, FrameArchive archive, int actorId, int[] targetIds)
	{
		// Without a camera parameter this form adds just two steps: the caster status view and a
		// batch step that gets only the target ids.
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(actorId));

		this.ids.addElement(new Integer(actorId));

		for(int v_i = 0; v_i < targetIds.length; v_i++)
		{
			this.ids.addElement(new Integer(targetIds[v_i]));
		}

		subEffects.addElement(new StatusEffectView(subEffects, effects, v_sourceActor, archive));

		subEffects.addElement(new EffectBatch(subEffects, actors, effects, frames, archive, targetIds));
	}
}
