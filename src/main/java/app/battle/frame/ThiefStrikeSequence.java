/*
 * Builds the step list for a single-target steal skill. It resolves both actors from the
 * string-keyed actor table and records their indices in ids. It then appends a camera step to the
 * caster, the skill label, the caster status view and a camera step to the target. For skillType 3
 * it also inserts a positioned effect on the target and a camera step back to the caster. The list
 * then ends with the steal effect, which gets both actors and every numeric argument.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.PositionedEffect;
import app.battle2.ThiefStrikeEffect;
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
 * 窃魔技能效果序列。
 * 
 * 技能类型为 3 时先为目标添加额外效果并重新显示施放者状态条，随后交给技能特效模块执行主要逻辑。
 */
public class ThiefStrikeSequence extends EffectGroup
{
	/**
	 * 构造窃魔效果序列。
	 */
	public ThiefStrikeSequence(Vector members, Hashtable actors, Vector flashes, Vector effects, Vector frames, Camera camera,
		FrameArchive archive, FloatTextLayer textLayer, int sourceIndex, int targetIndex, byte skillType, short casterValueA, short casterValueB,
		short targetValueA, short targetValueB, byte subType, boolean isCritical, byte skillLevel)
	{
		super(members);

		BattleActor sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		BattleActor targetActor = (BattleActor)actors.get(String.valueOf(targetIndex));

		this.ids.addElement(new Integer(sourceIndex));
		this.ids.addElement(new Integer(targetIndex));

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)sourceActor));

		this.subEffects.addElement(new TextEffect(this.subEffects, archive, "窃魔", this.members, frames, sourceActor));
		this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, sourceActor, archive));

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)targetActor));

		// Any other skillType, for example 1, goes straight from the target camera step to the
		// final effect, giving five steps instead of seven.
		if(skillType == 3)
		{
			// The (byte)2 is a fixed argument of this positioned effect and does not depend on the
			// inputs.
			this.subEffects.addElement(new PositionedEffect(this.subEffects, effects, targetActor, archive, (byte)2));

			this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)sourceActor));
		}

		// skillType is passed on as well, together with the four values, subType, isCritical
		// and skillLevel, all unchanged.
		this.subEffects.addElement(new ThiefStrikeEffect(this.subEffects, flashes, effects, frames, sourceActor, targetActor,
			archive, textLayer, skillType, casterValueA, casterValueB, targetValueA, targetValueB, subType, isCritical, skillLevel));
	}
}
