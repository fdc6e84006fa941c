/*
 * Builds the effect group for a skill that hits one target. It records both caster ids and the
 * target id, then appends a camera step, a named sprite step and ComboEffectA to the same
 * subEffects vector, in that order.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.ComboEffectA;
import app.battle2.SpriteStep;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class SingleTargetSkillEffect extends EffectGroup {
	public SingleTargetSkillEffect(Vector queue,
			Hashtable actorsById, Vector actors,
			Vector sprites, Vector effects, Camera camera,
			FrameArchive archive,
			FloatTextLayer floatLayer, int pairCasterId, int chainCasterId,
			int targetId, byte pairType, byte pairLevel, short pairValue,
			boolean pairFlag, byte chainType, byte chainLevel,
			short chainValue, byte chainMode, boolean chainFlag) {
		super(queue);
		this.ids.addElement(new Integer(pairCasterId));
		this.ids.addElement(new Integer(chainCasterId));
		// Exactly three ids are recorded here, and the target always comes third, after both
		// casters.
		this.ids.addElement(new Integer(targetId));

		// The camera follows the actor keyed by the second id, chainCasterId, not the first.
		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actorsById.get(String.valueOf(chainCasterId))));

		this.subEffects.addElement(new SpriteStep(this.subEffects, archive, "炎之斩", this.members, effects));

		// Every pair and chain argument reaches ComboEffectA unchanged, because this constructor
		// does no checking of its own.
		this.subEffects.addElement(new ComboEffectA(this.subEffects, actorsById, actors, sprites, effects, camera, archive, floatLayer, pairCasterId, chainCasterId, targetId, pairType, pairLevel, pairValue, pairFlag, chainType, chainLevel, chainValue, chainMode, chainFlag));
	}
}
