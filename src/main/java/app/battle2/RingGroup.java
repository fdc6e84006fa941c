/*
 * Runs one SkillEffectGroup per target, all cast by the same user; the user and the targets are
 * fetched from the registry under the string form of their ids. The same queue is handed to each
 * part twice. play adds the parts with random delays so their starts are scattered.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.MathUtil;
import game2.Updatable;
import app.graphics.FrameArchive;
import java.util.Hashtable;
import java.util.Vector;

public class RingGroup
extends BaseEffect
{

	private Updatable[] parts;

	public RingGroup(Vector elements, Hashtable registry, Vector spriteLayer, Vector effectLayer, Vector overlayLayer, FrameArchive source, FloatTextLayer dialog, int userId, int[] targetIds, byte[] animations, byte[] effects, short[] hitDelays, byte depth, boolean[] directions)
	{
		super(elements);
		// The per-target arrays must cover every index of targetIds; an empty targetIds leaves
		// play with nothing to add.
		this.parts = new Updatable[targetIds.length];

		for( int i = 0; i < targetIds.length; i++ )
		{
			this.parts[i] = new SkillEffectGroup(this.queue, spriteLayer, effectLayer, overlayLayer, this.queue, (BattleActor) registry.get(String.valueOf(userId)), (BattleActor) registry.get(String.valueOf(targetIds[i])), source, dialog, animations[i], effects[i], hitDelays[i], depth, directions[i], true);
		}
	}

	@Override
	void play()
	{
		for( int i = 0; i < this.parts.length; i++ )
		{
			// The delays fall between 5 and five times the part count, for example 5 to 15 for
			// three targets.
			addAt(this.queue, this.parts[i], MathUtil.randomInRange(5, this.parts.length * 5), false);
		}
	}
}
