/*
 * Plays a glow on an actor together with a moving smoke shadow. The constructor creates a
 * GlowEffect and a SmokeEmitter shifted by shiftX/shiftY, and copies the actor's range into its
 * speed. play() sets the range by side and shows the glow on layerA. It aims the shadow from the
 * actor's shifted point toward (offsetY, offsetZ), then passes the new range with offsetY, offsetZ
 * and offsetX to moveTo.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.GlowEffect;
import game.effect.SmokeEmitter;
import geometry.Trig;
import java.util.Vector;

public class ActorGlowEffect extends BaseEffect {
	private Vector layerB;
	private Vector layerA;
	private BattleActor actor;
	private int offsetX;
	private int offsetY;
	private int offsetZ;
	private int shiftX;
	private int shiftY;
	private GlowEffect glowSprite;
	private SmokeEmitter shadow;
	
	public ActorGlowEffect(Vector list,
			Vector layerA, Vector layerB,
			BattleActor actor,
			FrameArchive archive,
			int offsetX, int offsetY, int offsetZ,
			int shiftX, int shiftY) {
		super(list);
		//赋值
		this.layerA = layerA;
		this.layerB = layerB;
		this.actor = actor;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.shiftX = shiftX;
		this.shiftY = shiftY;
		
		//get the sources
		this.glowSprite = new GlowEffect(archive, this.actor);
		this.shadow = new SmokeEmitter(archive, this.actor, this.shiftX, this.shiftY);
		
		// Speed is copied before play() rewrites the range, so it keeps the range the actor had at
		// construction.
		this.actor.setSpeed(this.actor.getRange());
	}

	@Override
	void play() {
		
		// Side 0 gets 9 and side 1 gets 14; any other side keeps its current range. The value is
		// read back as an argument to moveTo at the end of play().
		if(this.actor.getSide() == 0) {
			this.actor.setRange(9);
		}else if(this.actor.getSide() == 1) {
			this.actor.setRange(14);
		}
		
		//render the glowEffect
		this.show(this.queue, this.layerA, this.glowSprite);
		this.hideWhenDone(this.queue, this.layerA, this.glowSprite);
		
		//render the shadow
		this.place(this.shadow, 
				this.actor.getX() + this.shiftX, 
				this.actor.getY() + this.shiftY,  
				Trig.angleBetween(this.offsetY, this.offsetZ, 
						this.actor.getX() + this.shiftX, 
						this.actor.getY() + this.shiftY), 2);
		// The shadow's angle is taken from (offsetY, offsetZ) to the actor's shifted position.
		// hideOnArrival receives the same target point, so the two must change together.
		this.show(this.layerB, this.layerA, this.shadow);
		this.hideOnArrival(this.layerB, this.layerA, this.shadow, this.actor, this.offsetY, this.offsetZ);
		
		this.moveTo(this.queue, this.actor, 14, this.actor.getRange(), this.offsetY, this.offsetZ, this.offsetX, false);
	}
	
}
