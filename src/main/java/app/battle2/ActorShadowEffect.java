/*
 * Sends an actor toward a point beside a target actor, with a smoke shadow aimed at that point.
 * The constructor picks shadow offsets from the actor's side, builds the SmokeEmitter with them
 * and copies range into speed. play() derives the destination from the target's current position
 * plus offsetX/offsetY. It places the shadow at the actor's offset point facing that destination,
 * shows it with hideOnArrival bound to the same point, and calls moveTo with it and lift.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.SmokeEmitter;
import geometry.Trig;
import java.util.Vector;

public class ActorShadowEffect extends BaseEffect {
	private BattleActor actor;
	private BattleActor target;
	private Vector shadowLayers;
	private Vector baseLayers;
	private int offsetX;
	private int offsetY;
	private int lift;
	private SmokeEmitter shadow;
	
	private int drawX;
	private int drawY;
	private int shadowX;
	private int shadowY;

	public ActorShadowEffect(Vector list,
    		Vector shadowLayers,
    		Vector baseLayers,
    		BattleActor actor,
    		BattleActor target,
    		FrameArchive archive,
    		int lift, int offsetX, int offsetY) {
		super(list);
		//赋值
	    this.shadowLayers = shadowLayers;
	    this.baseLayers = baseLayers;
		this.actor = actor;
		this.target = target;
		this.lift = lift;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		
		//the shadow offset depends on the side of the actor
		if(this.actor.getSide() == 0) {
			this.shadowX = -10;
			this.shadowY = 30;
		}else if(this.actor.getSide() == 1) {
			this.shadowX = 16;
			this.shadowY = 38;
		}
		// When the side is neither 0 nor 1, both shadow offsets stay 0, so the emitter sits at the
		// actor's own origin.
		this.shadow = new SmokeEmitter(archive, this.actor, this.shadowX, this.shadowY);
		
		this.actor.setSpeed(this.actor.getRange());
	}

	@Override
	void play() {
		
		//adjust the position of target
		this.drawX = this.target.getX() + this.offsetX;
		this.drawY = this.target.getY() + this.offsetY;
		
		this.place(this.shadow, 
				this.actor.getX() + this.shadowX, 
				this.actor.getY() + this.shadowY,  
				Trig.angleBetween(this.drawX, this.drawY, 
						this.actor.getX() + this.shadowX, 
						this.actor.getY() + this.shadowY), 2);
		
		this.show(this.baseLayers, this.shadowLayers, this.shadow);
		// hideOnArrival and moveTo both use (drawX, drawY), so the shadow's end point tracks the
		// actor's destination.
		this.hideOnArrival(this.baseLayers, this.shadowLayers, this.shadow, this.actor, this.drawX, this.drawY);
		
		this.actor.setRange(this.actor.getRange());
		this.moveTo(this.queue, this.actor, this.drawX, this.drawY, this.lift);
	}

}
