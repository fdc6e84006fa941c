package app.battle.frame;

import app.battle2.ComboEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Order 35, a joint attack: several allies strike one target. The combo step does the work; this
 * group carries the ids and runs it.
 */
public class ChargeScript extends EffectGroup {
	public ChargeScript(Vector owner, Hashtable actors, Vector spriteLayer, Vector effectLayer, Vector overlayLayer,
			Camera camera, FrameArchive archive, FloatTextLayer text, int[] allyIds, int targetId, byte[] animations,
			byte[] styles, short[] hitDelays, boolean[] delays) {
		super(owner);
		this.ids.addElement(new Integer(targetId));
		for (int i = 0; i < allyIds.length; i++) {
			this.ids.addElement(new Integer(allyIds[i]));
		}
		this.subEffects.addElement(new ComboEffect(this.subEffects, actors, spriteLayer, effectLayer, overlayLayer, camera,
				archive, text, allyIds, targetId, animations, styles, hitDelays, delays));
	}
}
