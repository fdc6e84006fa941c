package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.ComboEffectC;
import app.battle2.SpriteStep;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Records the two leading ids and every id in targetIds in order. It then appends a camera
 * step, a named sprite step and ComboEffectC with the same arguments.
 */
public class CompactSkillEffect extends EffectGroup {
	public CompactSkillEffect(Vector queue, Hashtable actorsById,
			Vector actors, Vector sprites, Vector effects,
			Camera camera, FrameArchive archive,
			FloatTextLayer floatLayer, int recoveryCasterId, int hitCasterId,
			int[] targetIds, byte[] hitTypes, short[] hitValues,
			byte hitMode) {
		super(queue);
		this.ids.addElement(new Integer(recoveryCasterId));
		this.ids.addElement(new Integer(hitCasterId));

		for (int i = 0; i < targetIds.length; i++) {
			this.ids.addElement(new Integer(targetIds[i]));
		}

		// Unlike the two sibling effects, the camera here follows the actor keyed by the first id,
		// recoveryCasterId.
		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actorsById.get(String.valueOf(recoveryCasterId))));

		this.subEffects.addElement(new SpriteStep(this.subEffects, archive, "水之净化", this.members, effects));

		this.subEffects.addElement(new ComboEffectC(this.subEffects, actorsById, actors, sprites, effects, camera, archive, floatLayer, recoveryCasterId, hitCasterId, targetIds, hitTypes, hitValues, hitMode));
	}
}
