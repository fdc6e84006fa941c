/*
 * Shows a rising bar over a target, followed by a chained update on that target. The constructor
 * builds a RiseEffect above the target's centre, layered just past its bottom, and a ParticleSwarm
 * label at its bottom centre. play() may shift the actor's offset, then shows the bar with
 * hideWhenDone. It adds a ChainedStateTask on the bar with (byte)3, whose next step is a
 * CompositeTask that clears the target's flag, applies its power and restores the label.
 */
package app.battle2;

import app.graphics.FrameArchive;
import app.tasks.ApplyValueTask;
import app.tasks.ChainedStateTask;
import app.tasks.CompositeTask;
import app.tasks.RestoreSpriteTask;
import app.tasks.SetFlagTask;
import game.effect.ParticleSwarm;
import game.effect.RiseEffect;
import java.util.Vector;

public class SummonEffect extends BaseEffect {
	private BattleActor actor;
	private BattleActor target;
	private Vector layers;
	private RiseEffect barSprite;
	private ParticleSwarm label;
	private int heightOffset;

	public SummonEffect(Vector list, 
				Vector labelLayers,
    			Vector layers,
    			BattleActor actor,
    			BattleActor target,
    			FrameArchive archive,
    			int heightOffset,
    			int type) {
		super(list);
		
		//赋值
	    this.layers = layers;
	    this.actor = actor;
	    this.target = target;
	    this.heightOffset = heightOffset;
	    
		// A target at (80, 60) sized 30x40 puts the bar at (95, 47). Its layer is 60 + 40 + 1 =
		// 101.
		this.barSprite = new RiseEffect(archive, 
				target.getX() + (target.getWidth() >> 1), 
				target.getY() - 13, 100, 100, 100, target, type);
		//render at the layer of target on the top
		this.barSprite.setLayer(this.target.getY() + this.target.getHeight() + 1);
		
		//prepare for the text effect
		this.label = new ParticleSwarm(
    			this.queue,
    			labelLayers,
    			archive,
    			target.getX() + (target.getWidth() >> 1),
    			target.getY() + this.target.getHeight(), 
    			target.getY() - 3, 
    			0, 0, 0, (byte)0);
	}

	@Override
	void play() {

		// A zero heightOffset leaves the actor's offset alone. SkillGroupEffect passes 0 here.
		if(this.heightOffset != 0) {
			this.actor.setOffset(this.actor.getRows() + this.heightOffset);
		}
		
		//update the content
		this.show(queue, layers, barSprite);
		this.hideWhenDone(queue, layers, barSprite);
		
		//construct the call-back task
		ChainedStateTask chain = new ChainedStateTask(queue, barSprite, (byte)3);
		CompositeTask composite = new CompositeTask();					
		SetFlagTask setFlag = new SetFlagTask(this.target, false);
		// The power is read when play() runs, not when the composite step is reached.
		ApplyValueTask applyValue = new ApplyValueTask(this.target, this.target.getPower());
		RestoreSpriteTask restore = new RestoreSpriteTask(this.queue, this.label);
		composite.add(setFlag);
		composite.add(applyValue);
		composite.add(restore);										
		// The composite hangs off the chain as its next step, so only the chain itself is added to
		// the queue.
		chain.setNext(composite);									
		this.queue.addElement(chain);
	}

}
