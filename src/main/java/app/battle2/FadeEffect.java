/*
 * Shows a DirtShower at an actor's feet and, tied to that shower, reacts on the actor according to
 * two flags. With visible set, it adds a PetrifyStatus if the actor's mode is 0, or a popup
 * otherwise. With only fading set, it adds a popup, and with neither flag set there is nothing
 * beyond the shower. The reaction steps are queued against the shower before the shower itself is
 * shown and queued for hiding.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.MathUtil;
import app.graphics.FrameArchive;
import game.effect.DirtShower;
import game.effect.PetrifyStatus;
import java.util.Vector;

public class FadeEffect
extends BaseEffect
{

	private Vector links;

	private Vector tracks;

	private BattleActor actor;

	private FloatTextLayer layer;

	private boolean visible;

	private boolean fading;

	private DirtShower trail;

	private PetrifyStatus fade;

	public FadeEffect(Vector elements, Vector links, Vector tracks, BattleActor actor, FrameArchive source, FloatTextLayer frame, boolean visible, boolean fading)
	{
		super(elements);
		this.links = links;
		this.tracks = tracks;
		this.actor = actor;
		this.layer = frame;
		this.visible = visible;
		this.fading = fading;
		// The shower sits at the actor's horizontal centre and 5 below its bottom edge: x 50,
		// width 20, y 30, height 40 gives (60, 75).
		this.trail = new DirtShower(source, actor.getX() + (actor.getWidth() >> 1), actor.getY() + actor.getHeight() + 5);
		this.fade = new PetrifyStatus(source);
	}

	@Override
	void play()
	{
		if( this.visible )
		{
			if( this.actor.getMode() == 0 )
			{
				statusWhenDone(this.queue, this.trail, this.actor, this.fade, 3, 8, -22);
			}
			else
			{
				popupWhenDone(this.queue, this.trail, this.layer, this.actor.getX() + (this.actor.getWidth() >> 1), this.actor.getY() + (this.actor.getHeight() >> 1), MathUtil.randomInRange(0, 1), 6);
			}
		}
		else if( this.fading )
		{
			popupWhenDone(this.queue, this.trail, this.layer, this.actor.getX() + (this.actor.getWidth() >> 1), this.actor.getY() + (this.actor.getHeight() >> 1), MathUtil.randomInRange(0, 1), 6);
		}

		show(this.queue, this.tracks, this.trail);
		hideWhenDone(this.queue, this.tracks, this.trail);
	}
}
