/*
 * Circles birds around an actor while marking it. When reversed is set and the actor's mode is 0,
 * a ConfusionStatus is placed on the actor; otherwise a popup appears at its centre. The status or
 * popup and the birds' hiding are queued at fixed offsets rather than tied to an effect finishing,
 * and the birds are shown in links in between.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.MathUtil;
import app.graphics.FrameArchive;
import game.effect.BirdEffect;
import game.effect.ConfusionStatus;
import java.util.Vector;

public class LightEffect
extends BaseEffect
{

	private Vector links;

	private BattleActor actor;

	private FloatTextLayer frame;

	private boolean reversed;

	private BirdEffect orbit;

	private ConfusionStatus pulse;

	public LightEffect(Vector elements, Vector links, BattleActor actor, FrameArchive source, FloatTextLayer frame, boolean reversed)
	{
		super(elements);
		this.links = links;
		this.actor = actor;
		this.frame = frame;
		this.reversed = reversed;
		// The birds are offset from the actor by half its width plus one across and by 3 up, so a
		// 30-wide actor gives (16, -3).
		this.orbit = new BirdEffect(source, actor, (actor.getWidth() >> 1) + 1, -3);
		this.pulse = new ConfusionStatus(source);
	}

	@Override
	void play()
	{
		if( this.reversed )
		{
			if( this.actor.getMode() == 0 )
			{
				statusAt(this.queue, this.actor, this.pulse, 16, 3, 8, -22);
			}
			else
			{
				// The popup goes to the actor's centre, with a random value between 0 and 1 and
				// the fixed 6.
				popupAt(this.queue, this.frame, 15, this.actor.getX() + (this.actor.getWidth() >> 1), this.actor.getY() + (this.actor.getHeight() >> 1), MathUtil.randomInRange(0, 1), 6);
			}
		}
		else
		{
			popupAt(this.queue, this.frame, 15, this.actor.getX() + (this.actor.getWidth() >> 1), this.actor.getY() + (this.actor.getHeight() >> 1), MathUtil.randomInRange(0, 1), 6);
		}
		show(this.queue, this.links, this.orbit);
		// The birds never finish by themselves: they go at the same 15 as the placed effect.
		hideAt(this.queue, this.links, this.orbit, 15);
	}
}
