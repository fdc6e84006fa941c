/*
 * Moves an actor to a fixed point while a smoke shadow points toward it. The constructor chooses
 * shadow offsets by side, builds the SmokeEmitter and copies range into speed. play() aims the
 * shadow from the actor's offset position to (posY, posZ) and shows it on layersA/layersB with
 * hideOnArrival bound to that point. It then calls moveTo with posY, posZ and posX.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.SmokeEmitter;
import geometry.Trig;
import java.util.Vector;

public class ActorTrailEffect extends BaseEffect {
	private Vector layersB;
	private Vector layersA;
	private BattleActor actor;
	private SmokeEmitter shadow;
	private int shadowX;
	private int shadowY;
	private int posX;
	private int posY;
	private int posZ;

	public ActorTrailEffect(Vector list,
    		Vector layersB, Vector layersA, 
    		BattleActor actor,
    		FrameArchive archive,
    		int posX, int posY, int posZ) {
		super(list);
		//赋值
		this.layersA = layersA;
		this.layersB = layersB;
		this.actor = actor;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		

		//the shadow offset depends on the side of the actor
		if(this.actor.getSide() == 0) {
			this.shadowX = -10;
			this.shadowY = 30;
		}else if(this.actor.getSide() == 1) {
			this.shadowX = 16;
			this.shadowY = 38;
		}
		// For a side other than 0 or 1, the offsets stay 0 and the emitter starts at the actor's
		// origin.
		this.shadow = new SmokeEmitter(archive, this.actor, this.shadowX, this.shadowY);

		this.actor.setSpeed(this.actor.getRange());
	}

	@Override
	void play() {
		
		//render the shadow
		this.place(this.shadow, 
				this.actor.getX() + this.shadowX, 
				this.actor.getY() + this.shadowY,  
				Trig.angleBetween(this.posY, this.posZ, 
						this.actor.getX() + this.shadowX, 
						this.actor.getY() + this.shadowY), 2);
		
		this.show(this.layersA, this.layersB, this.shadow);
		// (posY, posZ) is the target point for the angle, the arrival hide and the move. posX is
		// passed only as moveTo's last argument.
		this.hideOnArrival(this.layersA, this.layersB, this.shadow, this.actor, this.posY, this.posZ);
		
		this.actor.setRange(this.actor.getRange());
		this.moveTo(this.queue, this.actor, this.posY, this.posZ, this.posX);
	}
	
}
