/*
 * Builds the step list for a single-target skill whose final step acts on both the caster and the
 * target. It resolves the two actors from the string-keyed actor table and records both indices in
 * ids. It then appends a camera step to the caster, the skill label, the caster status view, a
 * camera step to the target and the bind effect.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.BindEffect;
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
 * 破幻效果序列：依次添加状态条、技能文字、施放效果以及作用于施放者与目标的效果。
 */
public class FrenzySequence extends EffectGroup
{
	/**
	 * 构造破幻序列（单目标）。
	 */
	public FrenzySequence(Vector members, Hashtable actors, Vector effects, Vector frames, Camera camera, FrameArchive archive,
		FloatTextLayer textLayer, int sourceIndex, int targetIndex, byte skillLevel, byte mode)
	{
		super(members);

		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		BattleActor v_targetActor = (BattleActor)actors.get(String.valueOf(targetIndex));

		this.ids.addElement(new Integer(sourceIndex));
		this.ids.addElement(new Integer(targetIndex));

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_sourceActor));
		this.subEffects.addElement(new TextEffect(this.subEffects, archive, "破幻", this.members, frames, v_sourceActor));

		this.subEffects.addElement(new StatusEffectView(this.subEffects, effects, v_sourceActor, archive));

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_targetActor));

		// Unlike the other single-target sequences, this last step gets both actors plus
		// skillLevel and mode, and no critical flag.
		this.subEffects.addElement(new BindEffect(this.subEffects, effects, v_sourceActor, v_targetActor, archive, textLayer,
			skillLevel, mode));
	}
}
