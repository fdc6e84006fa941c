package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.ComboEffectB;
import app.battle2.SpriteStep;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Records the two leading ids, then every id in targetIds in array order. An empty array
 * adds only the first two. The arrays themselves go to ComboEffectB unchanged.
 */
public class MultiTargetSkillEffect extends EffectGroup {
	public MultiTargetSkillEffect(Vector queue,
			Hashtable actorsById, Vector actors,
			Vector sprites, Vector effects, Camera camera,
			FrameArchive archive,
			FloatTextLayer floatLayer, int burstCasterId, int bladeCasterId,
			int[] targetIds, byte burstType, byte burstLevel,
			short[] burstValues, boolean burstFlag, byte[] bladeTypes,
			byte[] bladeLevels, short[] bladeValues,
			byte bladeMode, boolean[] bladeFlags) {

		super(queue);

		this.ids.addElement(new Integer(burstCasterId));
		this.ids.addElement(new Integer(bladeCasterId));

		for (int i = 0; i < targetIds.length; i++)
			this.ids.addElement(new Integer(targetIds[i]));

		// The camera follows the actor keyed by the second id, bladeCasterId. The cast cannot be
		// reached with a null array, because the loop above reads its length first.
		this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actorsById.get(String.valueOf(bladeCasterId))));

		this.subEffects.addElement(new SpriteStep(this.subEffects, archive, "风之舞", this.members, effects));

		this.subEffects.addElement(new ComboEffectB(this.subEffects, actorsById, actors, sprites, effects, camera, archive, floatLayer, burstCasterId, bladeCasterId, targetIds, burstType, burstLevel, burstValues, burstFlag, bladeTypes, bladeLevels, bladeValues, bladeMode, bladeFlags));
	}
}
