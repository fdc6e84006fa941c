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
 * Records the two leading ids, then every id in paramArrayOfInt1 in array order. An empty array
 * adds only the first two. The arrays themselves go to ComboEffectB unchanged.
 */
public class MultiTargetSkillEffect extends EffectGroup {
	public MultiTargetSkillEffect(Vector paramVector1,
			Hashtable paramHashtable, Vector paramVector2,
			Vector paramVector3, Vector paramVector4, Camera paramCamera,
			FrameArchive paramFrameArchive,
			FloatTextLayer paramFloatTextLayer, int paramInt1, int paramInt2,
			int[] paramArrayOfInt1, byte paramByte1, byte paramByte2,
			short[] paramArrayOfShort1, boolean paramBoolean, byte[] paramArrayOfByte1,
			byte[] paramArrayOfByte2, short[] paramArrayOfShort2,
			byte paramByte3, boolean[] paramArrayOfBoolean) {

		super(paramVector1);

		this.ids.addElement(new Integer(paramInt1));
		this.ids.addElement(new Integer(paramInt2));

		for (int i = 0; i < paramArrayOfInt1.length; i++)
			this.ids.addElement(new Integer(paramArrayOfInt1[i]));

		// The camera follows the actor keyed by the second id, paramInt2. The cast cannot be
		// reached with a null array, because the loop above reads its length first.
		this.subEffects.addElement(new CommandStep(this.subEffects, paramCamera, (Renderable) paramHashtable.get(String.valueOf(paramInt2))));

		this.subEffects.addElement(new SpriteStep(this.subEffects, paramFrameArchive, "风之舞", this.members, paramVector4));

		this.subEffects.addElement(new ComboEffectB(this.subEffects, paramHashtable, paramVector2, paramVector3, paramVector4, paramCamera, paramFrameArchive, paramFloatTextLayer, paramInt1, paramInt2, paramArrayOfInt1, paramByte1, paramByte2, paramArrayOfShort1, paramBoolean, paramArrayOfByte1, paramArrayOfByte2, paramArrayOfShort2, paramByte3, paramArrayOfBoolean));
	}
}
