/*
 * Runs one SummonEffect per target, started at random values. The constructor looks up the acting
 * BattleActor and each target in the actors table and builds the children on this queue. play()
 * shifts the actor's offset once and adds every child through addAt.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game2.MathUtil;
import game2.Updatable;
import java.util.Hashtable;
import java.util.Vector;

public class SkillGroupEffect extends BaseEffect {
	private BattleActor actor;
	private int offset;
	private Updatable[] effects;

	public SkillGroupEffect(
			Vector list,
			Hashtable actors,
			Vector labelLayers,
			Vector layers,
			FrameArchive archive,
			int actorIdx,
			int[] targetIdx,
			int offset,
			int[] tags) {
		super(list);
		// Actors are looked up by the string form of their index, so index 3 uses key "3". tags
		// must be at least as long as targetIdx, or the loop throws
		// ArrayIndexOutOfBoundsException.
		this.actor = (BattleActor)actors.get(String.valueOf(actorIdx));
		this.offset = offset;
		this.effects = new Updatable[targetIdx.length];

		//one effect per target
		for(int i = 0; i < targetIdx.length; i++) {
			// Each child gets heightOffset 0, so it skips its own setOffset and leaves that shift
			// to this group.
			this.effects[i] = new SummonEffect(
					this.queue, labelLayers, layers, this.actor, 
					(BattleActor)actors.get(String.valueOf(targetIdx[i])), archive, 0, tags[i]);
		}
		
	}

	@Override
	void play() {

		this.actor.setOffset(this.actor.getRows() + this.offset);
		
		//update the content
		for(int i = 0; i < this.effects.length; i++) {
			// The value passed for each child comes from randomInRange(5, n * 5). With three
			// targets, the bounds are 5 and 15.
			this.addAt(queue, this.effects[i], MathUtil.randomInRange(5, this.effects.length * 5), false);
		}
		
	}

}
