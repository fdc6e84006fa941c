/*
 * Shows a GlowEffect supplied by the caller after setting the actor's score and state to half its
 * width and half its height. Nothing is queued to hide the glow.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.GlowEffect;
import java.util.Vector;

public class ScaleEffect
extends BaseEffect
{

	private Vector links;

	private Vector tracks;

	private BattleActor actor;

	private GlowEffect shake;

	public ScaleEffect(Vector elements, Vector links, Vector tracks, BattleActor actor, FrameArchive source, GlowEffect shake)
	{
		super(elements);
		this.links = links;
		this.tracks = tracks;
		this.actor = actor;
		this.shake = shake;
	}

	@Override
	void play()
	{
		// A 40 by 30 actor gets score 20 and state 15.
		this.actor.setScore(this.actor.getWidth() >> 1);
		this.actor.setState(this.actor.getHeight() >> 1);

		show(this.links, this.tracks, this.shake);
	}
}
