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
 * Records the two leading ids and every id in paramArrayOfInt in order. It then appends a camera
 * step, a named sprite step and ComboEffectC with the same arguments.
 */
public class CompactSkillEffect extends EffectGroup {
	public CompactSkillEffect(Vector paramVector1, Hashtable paramHashtable,
			Vector paramVector2, Vector paramVector3, Vector paramVector4,
			Camera paramCamera, FrameArchive paramFrameArchive,
			FloatTextLayer paramFloatTextLayer, int paramInt1, int paramInt2,
			int[] paramArrayOfInt, byte[] paramArrayOfByte, short[] paramArrayOfShort,
			byte paramByte) {
		super(paramVector1);
		this.ids.addElement(new Integer(paramInt1));
		this.ids.addElement(new Integer(paramInt2));

		for (int i = 0; i < paramArrayOfInt.length; i++) {
			this.ids.addElement(new Integer(paramArrayOfInt[i]));
		}

		// Unlike the two sibling effects, the camera here follows the actor keyed by the first id,
		// paramInt1.
		this.subEffects.addElement(new CommandStep(this.subEffects, paramCamera, (Renderable) paramHashtable.get(String.valueOf(paramInt1))));

		this.subEffects.addElement(new SpriteStep(this.subEffects, paramFrameArchive, "水之净化", this.members, paramVector4));

		this.subEffects.addElement(new ComboEffectC(this.subEffects, paramHashtable, paramVector2, paramVector3, paramVector4, paramCamera, paramFrameArchive, paramFloatTextLayer, paramInt1, paramInt2, paramArrayOfInt, paramArrayOfByte, paramArrayOfShort, paramByte));
	}
}
