/*
 * Builds a bind animation on a target: a BallBurst wave at the target's centre, plus an optional
 * status or popup on the source and the target, chosen by two mode bytes. The constructor creates
 * the wave and, when either mode is 2, a ConfusionStatus. play reads the same modes to queue the
 * matching status or popup, then shows the wave and queues its hiding once it is done.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.MathUtil;
import app.graphics.FrameArchive;
import game.effect.BallBurst;
import game.effect.ConfusionStatus;
import java.util.Vector;

public class BindEffect
extends BaseEffect
{

	private Vector tracks;

	private BattleActor source;

	private BattleActor target;

	private FloatTextLayer frame;

	private byte modeA;

	private byte modeB;

	private BallBurst wave;

	private ConfusionStatus pulse;

	public BindEffect(Vector elements, Vector tracks, BattleActor source, BattleActor target, FrameArchive canvas, FloatTextLayer frame, byte modeA, byte modeB)
	{
		super(elements);
		this.tracks = tracks;
		this.source = source;
		this.target = target;
		this.frame = frame;
		this.modeA = modeA;
		this.modeB = modeB;
		this.wave = new BallBurst(canvas);

		// pulse is created only when a mode is 2, and play reads it only in those same cases.
		switch( modeA )
		{
		    case 2:
			    this.pulse = new ConfusionStatus(canvas);
				break;
		}

		switch( modeB )
		{
		    case 2:
			    // When both modes are 2, this instance replaces the first one, and play then
			    // passes this single instance to both statusAt calls, the one on the source and
			    // the one on the target.
			    this.pulse = new ConfusionStatus(canvas);
				break;
		}
	}

	@Override
	void play()
	{
		switch( this.modeA )
		{
		    case 2:
			    statusAt(this.queue, this.source, this.pulse, 16, 3, 8, -22);
				break;
		}

		switch( this.modeB )
		{
		    case 1:
		        popupAt(this.queue, this.frame, 0, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1), MathUtil.randomInRange(0, 1), 6);
				break;

			case 2:
			    statusAt(this.queue, this.target, this.pulse, 16, 3, 8, -22);
				break;
		}

		// The layer is the target's bottom edge plus one, so y 40 with height 20 gives 61.
		this.wave.setLayer(this.target.getY() + this.target.getHeight() + 1);
		// The wave sits at the target's horizontal centre and 10 above its vertical centre: x 100,
		// width 30, y 40, height 20 gives (115, 40).
		show(this.queue, this.tracks, this.wave, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1) - 10);
		hideWhenDone(this.queue, this.tracks, this.wave);
	}
}
