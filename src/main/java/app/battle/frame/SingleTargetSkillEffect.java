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

/**
 * Records three actor ids in argument order. It then appends a camera step, a named sprite step
 * and a combo effect. Every argument after the camera's actor lookup is forwarded to ComboEffectA
 * unchanged.
 */
public class SingleTargetSkillEffect extends EffectGroup {
	public SingleTargetSkillEffect(Vector paramVector1,
			Hashtable paramHashtable, Vector paramVector2,
			Vector paramVector3, Vector paramVector4, Camera paramCamera,
			FrameArchive paramFrameArchive,
			FloatTextLayer paramFloatTextLayer, int paramInt1, int paramInt2,
			int paramInt3, byte paramByte1, byte paramByte2, short paramShort,
			boolean paramBoolean1, byte paramByte3, byte paramByte4,
			short paramShort2, byte paramByte5, boolean paramBoolean2) {
		super(paramVector1);
		this.ids.addElement(new Integer(paramInt1));
		this.ids.addElement(new Integer(paramInt2));
		this.ids.addElement(new Integer(paramInt3));

		// The camera follows the actor keyed by the second id, paramInt2, not the first.
		this.subEffects.addElement(new CommandStep(this.subEffects, paramCamera, (Renderable) paramHashtable.get(String.valueOf(paramInt2))));

		this.subEffects.addElement(new SpriteStep(this.subEffects, paramFrameArchive, "炎之斩", this.members, paramVector4));

		this.subEffects.addElement(new ComboEffectA(this.subEffects, paramHashtable, paramVector2, paramVector3, paramVector4, paramCamera, paramFrameArchive, paramFloatTextLayer, paramInt1, paramInt2, paramInt3, paramByte1, paramByte2, paramShort, paramBoolean1, paramByte3, paramByte4, paramShort2, paramByte5, paramBoolean2));
	}
}
