/*
 * Shows a DebuffEffect near the top of an actor. Tied to it, a PoisonStatus is added when reversed
 * is set and the actor's mode is 0, or a popup at the actor's centre in every other case. The
 * follow-up is queued first, then the glow is shown in links and queued for hiding once it is
 * done.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.MathUtil;
import app.graphics.FrameArchive;
import game.effect.DebuffEffect;
import game.effect.PoisonStatus;
import java.util.Vector;

public class ShieldEffect
extends BaseEffect
{

	private Vector links;

	private BattleActor actor;

	private FloatTextLayer frame;

	private boolean reversed;

	private DebuffEffect glow;

	private PoisonStatus shadow;

	public ShieldEffect(Vector elements, Vector links, BattleActor actor, FrameArchive source, FloatTextLayer frame, boolean reversed)
	{
		super(elements);
		this.links = links;
		this.actor = actor;
		this.frame = frame;
		this.reversed = reversed;
		// The glow sits at the actor's horizontal centre and 10 below its top: x 10, width 24, y
		// 50 gives (22, 60).
		this.glow = new DebuffEffect(source, actor.getX() + (actor.getWidth() >> 1), actor.getY() + 10);
		this.shadow = new PoisonStatus(source);
	}

	@Override
	void play()
	{
		if( this.reversed )
		{
			// The mode is checked only on the reversed path; without reversed, the popup is used
			// whatever the mode.
			if( this.actor.getMode() == 0 )
			{
				statusWhenDone(this.queue, this.glow, this.actor, this.shadow, 3, 8, -22);
			}
			else
			{
				popupWhenDone(this.queue, this.glow, this.frame, this.actor.getX() + (this.actor.getWidth() >> 1), this.actor.getY() + (this.actor.getHeight() >> 1), MathUtil.randomInRange(0, 1), 6);
			}
		}
		else
		{
			popupWhenDone(this.queue, this.glow, this.frame, this.actor.getX() + (this.actor.getWidth() >> 1), this.actor.getY() + (this.actor.getHeight() >> 1), MathUtil.randomInRange(0, 1), 6);
		}
		show(this.queue, this.links, this.glow);
		hideWhenDone(this.queue, this.links, this.glow);
	}
}
