/*
 * Shows a RiseEffect just above an actor and queues its hiding once it is done. When mirrored is
 * set, a stateOnFrame step with the actor is queued between those two steps.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game.effect.RiseEffect;
import java.util.Vector;

public class StrikeEffect
extends BaseEffect
{
	private Vector effects;

	private BattleActor actor;

	private boolean mirrored;

	private Entity sprite;

	public StrikeEffect(Vector elements, Vector effects, BattleActor actor, FrameArchive source, boolean mirrored)
	{
		super(elements);
		this.effects = effects;
		this.actor = actor;
		this.mirrored = mirrored;

		// The sprite starts at the actor's horizontal centre and 3 above its top. Its layer is the
		// actor's bottom plus one, so y 20 with height 30 gives layer 51.
		int x = actor.getX() + (actor.getWidth() >> 1);
		int y = actor.getY() - 3;
		this.sprite = new RiseEffect(source, x, y, 100, 100, 100);
		this.sprite.setLayer(actor.getY() + actor.getHeight() + 1);
	}

	@Override
	void play()
	{
		show(this.queue, this.effects, this.sprite);
		if( this.mirrored )
		{
			stateOnFrame(this.queue, this.sprite, (byte) 2, this.actor, 0);
		}
		hideWhenDone(this.queue, this.effects, this.sprite);
	}
}
