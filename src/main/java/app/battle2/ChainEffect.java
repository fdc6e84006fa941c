/*
 * Groups one MoveEffect per target id; each target is looked up in the registry under the id's
 * string form and gets its own direction flag. play appends the parts to the queue in index order
 * with no stagger between them.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.Updatable;
import app.graphics.FrameArchive;
import java.util.Hashtable;
import java.util.Vector;

public class ChainEffect
extends BaseEffect
{

	private Updatable[] parts;

	public ChainEffect(Vector elements, Hashtable registry, Vector links, FrameArchive source, FloatTextLayer dialog, int[] targetIds, boolean[] directions)
	{
		super(elements);
		// directions must have at least targetIds.length entries.
		this.parts = new Updatable[targetIds.length];

		for( int i = 0; i < targetIds.length; i++ )
		{
			this.parts[i] = new MoveEffect(this.queue, links, (BattleActor) registry.get(String.valueOf(targetIds[i])), source, dialog, directions[i]);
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
