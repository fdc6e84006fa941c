/*
 * Wraps one FadeEffect per target. All of them draw into the same links and tracks lists and share
 * one fading flag, while each target has its own visible flag. play queues the parts in index
 * order with no delay between them.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.Updatable;
import app.graphics.FrameArchive;
import java.util.Hashtable;
import java.util.Vector;

public class FadeGroup
extends BaseEffect
{

	private Updatable[] parts;

	public FadeGroup(Vector elements, Hashtable registry, Vector links, Vector tracks, FrameArchive source, FloatTextLayer dialog, int[] targetIds, boolean[] visibles, boolean fading)
	{
		super(elements);
		// visibles must have at least targetIds.length entries.
		this.parts = new Updatable[targetIds.length];

		for( int i = 0; i < targetIds.length; i++ )
		{
			this.parts[i] = new FadeEffect(this.queue, links, tracks, (BattleActor) registry.get(String.valueOf(targetIds[i])), source, dialog, visibles[i], fading);
		}
	}

	@Override
	void play()
	{
		for( int i = 0; i < this.parts.length; i++ )
		{
			this.queue.addElement(this.parts[i]);
		}
	}
}
