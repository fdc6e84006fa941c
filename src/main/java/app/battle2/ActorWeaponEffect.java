/*
 * Shows a smoke shadow under an actor and then runs a short task sequence on it. The constructor
 * picks offsets, size and height by side, stores height as the actor's speed and builds the
 * SmokeEmitter. play() sets the range to the same height, places and shows the shadow, and builds
 * a nested TaskQueue. That queue holds a count of 20, then either a power application or a sprite
 * removal depending on mirrored, then a transfer carrying a RemoveOnFlagTask.
 */
package app.battle2;

import app.graphics.FrameArchive;
import app.tasks.ApplyValueTask;
import app.tasks.CountTask;
import app.tasks.RemoveOnFlagTask;
import app.tasks.RemoveSpriteTask;
import app.tasks.TaskQueue;
import app.tasks.TransferTask;
import game.effect.SmokeEmitter;
import java.util.Vector;

public class ActorWeaponEffect extends BaseEffect {
	private BattleActor actor;
	private boolean mirrored;
	private Vector layerA, layerB, layerC;
	private SmokeEmitter shadow;
	private int shadowX, shadowY;
	private int size;
	private int height;
	
	public ActorWeaponEffect(Vector list,
    		Vector layerA, Vector layerB, Vector layerC,
    		BattleActor actor,
    		FrameArchive archive,
    		boolean mirrored) {
		super(list);
	    //赋值
		this.layerA = layerA;
		this.layerB = layerB;
		this.layerC = layerC;
		this.actor = actor;
		this.mirrored = mirrored;			
		
		//the shadow offset depends on the side of the actor
		if(this.actor.getSide() == 0) {
			this.shadowX = 16;
			this.shadowY = 38;
			this.size = 220;
			this.height = 18;
		}else if(this.actor.getSide () == 1){
			this.shadowX = -10;
			this.shadowY = 30;
			this.size = 40;
			this.height = 13;
		}
		this.actor.setSpeed(this.height);
		this.shadow = new SmokeEmitter(archive, this.actor, this.shadowX, this.shadowY);

	}

	@Override
	void play() {
		
		this.actor.setRange(this.height);
		
		//render the shadow
		this.place(this.shadow, 
				this.actor.getX() + this.shadowX, 
				this.actor.getY() + this.shadowY, 180 + size, 2);
		
		this.show(this.layerC, this.layerB, this.shadow);
		// The nested TaskQueue is built from this.queue and filled with enqueue. Each task
		// receives queue.tasks, and the whole queue is added to this.queue as a single element at
		// the end.
		TaskQueue queue = new TaskQueue(this.queue);
	    // The RemoveOnFlagTask is never enqueued on its own. Both branches hand it to a
	    // TransferTask on layerC.
	    RemoveOnFlagTask after = new RemoveOnFlagTask(layerC, layerC, layerB, this.shadow);									
		
		queue.enqueue(new CountTask(queue.tasks, 20));
		// Non-mirrored runs apply the actor's power after the count. Mirrored runs instead pass
		// size, 8, layerA and layerB to a RemoveSpriteTask.
		if(!mirrored) {
			queue.enqueue(new ApplyValueTask(queue.tasks, this.actor, this.actor.getPower()));
			queue.enqueue(new TransferTask(queue.tasks, layerC, after));
		}else {
			queue.enqueue(new RemoveSpriteTask(queue.tasks, this.actor, this.size, 8, this.layerA, this.layerB));
			queue.enqueue(new TransferTask(queue.tasks, layerC, after));
		}
		this.queue.addElement(queue);
	}
	
}
