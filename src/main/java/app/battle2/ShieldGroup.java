/*
 * Creates one ShieldEffect per target id, looked up in the registry by the id's string form and
 * paired with reversed[i]. play puts the parts into the queue in index order with no stagger
 * between them.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.Updatable;
import app.graphics.FrameArchive;
import java.util.Hashtable;
import java.util.Vector;

public class ShieldGroup
extends BaseEffect
{

	private Updatable[] parts;

	public ShieldGroup(Vector elements, Hashtable registry, Vector links, FrameArchive source, FloatTextLayer dialog, int[] targetIds, boolean[] reversed)
	{
		super(elements);
		this.parts = new Updatable[targetIds.length];

		for( int i = 0; i < targetIds.length; i++ )
		{
			this.parts[i] = new ShieldEffect(this.queue, links, (BattleActor) registry.get(String.valueOf(targetIds[i])), source, dialog, reversed[i]);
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
