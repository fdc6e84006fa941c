/*
 * Plays a SingleActionStep on the source right away and another on the target after a delay worked
 * out from the mode byte and the source's faction. The constructor builds a child list holding a
 * DelayTask followed by the target step. play adds the source step to the queue and then chains
 * the child list.
 */
package app.battle2;

import app.graphics.FrameArchive;
import app.motion.DelayTask;
import java.util.Vector;

public class SkillEffect
extends BaseEffect
{

	private Vector tracks;

	private Vector effects;

	private BattleActor source;

	private FrameArchive canvas;

	private Vector children;

	public SkillEffect(Vector elements, Vector effects, Vector tracks, BattleActor source, BattleActor target, FrameArchive canvas, byte mode)
	{
		super(elements);
		// The delay defaults to 8 ticks. It is kept for mode 33, and for the four listed modes
		// when the faction is 2, 3 or 7 to 9.
		int ticks = 8;
		this.effects = effects;
		this.tracks = tracks;
		this.source = source;
		this.canvas = canvas;

		switch( mode )
		{
		    case 31:
		    case 17:
		    case 7:
		    case 9:
			    // Modes 31, 17, 7 and 9 depend on faction: 0 or 1 gives 10, and an unlisted
			    // faction gives 0. For example, mode 7 with faction 1 waits 10 ticks, mode 8 waits
			    // 33, mode 34 waits 24, and any other mode waits 0.
			    switch( source.getFaction() )
			    {
			        case 0:
				        ticks = 10;
						break;

					case 1:
						ticks = 10;
						break;

					case 2:
					case 3:
					case 7:
					case 8:
					case 9:
						break;

					default:
						ticks = 0;
				}
				break;

			case 33:
				break;

			case 8:
				ticks = 33;
				break;

			case 34:
				ticks = 24;
				break;

			default:
				ticks = 0;
		}

		this.children = new Vector();
		// The delay must come before the target step in children so that the target's step follows
		// the wait.
		this.children.addElement(new DelayTask(this.children, null, ticks));
		this.children.addElement(new SingleActionStep(this.children, effects, tracks, target, canvas, 12));
	}

	@Override
	void play()
	{
		this.queue.addElement(new SingleActionStep(this.queue, this.effects, this.tracks, this.source, this.canvas, 12));

		chain(this.queue, this.children);
	}
}
