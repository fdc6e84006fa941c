/*
 * Builds the step list for a focused strike whose attack animation depends on the caster's faction
 * value. After the camera step to the caster, the skill label and the focus view, a switch on
 * getFaction() appends exactly one attack step of a faction-specific class. A faction outside 0 to
 * 9 appends none, which leaves the list with three steps. No camera step to the target is added
 * here, and the target actor is never looked up; its index is only recorded and forwarded.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.FocusEffectView;
import app.battle2.CommandStep;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game.effect2.ZData;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class MultiStrikeSequence extends EffectGroup
{
	public MultiStrikeSequence(Vector members, Hashtable actors, Vector flashes, Vector effects, Vector animationFrames,
		Camera camera, FrameArchive archive, FloatTextLayer textLayer, int sourceIndex, int targetIndex, byte resultType, byte attackMode,
		short hitCount, boolean isCritical, ZData[] skills)
	{

		super(members);

		// Only the caster is resolved; the target index goes to the attack step together with the
		// actor table, so that step has what it needs to look the target up.
		BattleActor v_sourceActor = (BattleActor)actors.get(String.valueOf(sourceIndex));
		this.ids.addElement(new Integer(sourceIndex));
		this.ids.addElement(new Integer(targetIndex));

		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)v_sourceActor));
		this.subEffects.addElement(new TextEffect(this.subEffects, archive, "凝神一击", this.members, animationFrames, v_sourceActor));

		this.subEffects.addElement(new FocusEffectView(this.subEffects, animationFrames, v_sourceActor, archive));

		// 按施放者类型选择后续的攻击动画
		switch(v_sourceActor.getFaction())
		{
			// Every attack step receives the same core arguments, ending with the constant (byte)7
			// and the skills array; cases 0 to 3 and 7 to 9 also pass two false flags after
			// isCritical.
			case 0:
			{

				this.subEffects.addElement(new SkillFrameBuilder(this.subEffects, actors, flashes, effects, animationFrames, camera,
					archive, textLayer, sourceIndex, targetIndex, resultType, attackMode, hitCount, isCritical, false, false,
					(byte)7, skills));
				break;
			}
			case 1:
			{

				this.subEffects.addElement(new BreakingSkill(this.subEffects, actors, flashes, effects, animationFrames, camera,
					archive, textLayer, sourceIndex, targetIndex, resultType, attackMode, hitCount, isCritical, false, false,
					(byte)7, skills));
				break;
			}
			case 2:
			case 3:
			{

				this.subEffects.addElement(new SkillCastEffect(this.subEffects, actors, flashes, effects, animationFrames, camera,
					archive, textLayer, sourceIndex, targetIndex, resultType, attackMode, hitCount, isCritical, false, false,
					(byte)7, skills));
				break;
			}
			case 4:
			case 5:
			{
				// Cases 4 to 6 use a different parameter layout: a (byte)1 sits between hitCount
				// and isCritical, and the two false flags are absent.
				this.subEffects.addElement(new AttackAction(this.subEffects, actors, flashes, effects, animationFrames, camera,
					archive, textLayer, sourceIndex, targetIndex, resultType, attackMode, hitCount, (byte)1,
					isCritical, (byte)7, skills));
				break;
			}
			case 6:
			{
				this.subEffects.addElement(new AttackTargetAction(this.subEffects, actors, flashes, effects, animationFrames, camera,
					archive, textLayer, sourceIndex, targetIndex, resultType, attackMode, hitCount, (byte)1,
					isCritical, (byte)7, skills));
				break;
			}
			case 7:
			case 8:
			case 9:
			{

				this.subEffects.addElement(new SkillAction(this.subEffects, actors, flashes, effects, animationFrames, camera,
					archive, textLayer, sourceIndex, targetIndex, resultType, attackMode, hitCount, isCritical, false, false,
					(byte)7, skills));

				break;
			}
		}
	}
}
