/*
 * Plays a WaterAttack on an actor and, tied to that attack, either puts a SleepStatus on the actor
 * or shows a popup at its centre, depending on the reversed flag. The constructor scales and
 * places the attack. play queues the follow-up first, then shows the attack and queues its hiding
 * once it is done.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.MathUtil;
import app.graphics.FrameArchive;
import game.effect.SleepStatus;
import game.effect.WaterAttack;
import java.util.Vector;

public class MoveEffect
extends BaseEffect
{

	private Vector links;

	private BattleActor actor;

	private FloatTextLayer frame;

	private boolean reversed;

	private WaterAttack trail;

	private SleepStatus status;

	public MoveEffect(Vector elements, Vector links, BattleActor actor, FrameArchive source, FloatTextLayer frame, boolean reversed)
	{
		super(elements);
		this.links = links;
		this.actor = actor;
		this.frame = frame;
		this.reversed = reversed;

		this.trail = new WaterAttack(source, actor);
		// The attack uses scale 3 and sits 5 below the actor's centre: x 20, width 40, y 10,
		// height 30 gives (40, 30).
		this.trail.setScale(3);
		this.trail.setX(actor.getX() + (actor.getWidth() >> 1));
		this.trail.setY(actor.getY() + (actor.getHeight() >> 1) + 5);

		this.status = new SleepStatus(source);
	}

	@Override
	void play()
	{
		if( this.reversed )
		{
			// Here reversed alone chooses the status; the actor's mode is not checked.
			statusWhenDone(this.queue, this.trail, this.actor, this.status, 3, 8, -22);
		}
		else
		{
			popupWhenDone(this.queue, this.trail, this.frame, this.actor.getX() + (this.actor.getWidth() >> 1),
					this.actor.getY() + (this.actor.getHeight() >> 1), MathUtil.randomInRange(0, 1), 6);
		}
		show(this.queue, this.links, this.trail);
		hideWhenDone(this.queue, this.links, this.trail);
	}
}
