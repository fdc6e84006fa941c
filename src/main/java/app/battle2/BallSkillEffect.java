/*
 * Throws a ball effect from an actor toward a point while a "ball" sprite replays near the
 * thrower. The constructor builds a SimpleSprite at scale 3 and sets the actor's speed to 32 or 33
 * by side. play() may first point the camera at the ball effect. For side 0 or 1 it picks start
 * points relative to the actor, sets the range to that same 32 or 33 and plays the actor on
 * layerC. It then places the ball effect on layerA, moves it to (offsetX, offsetY, offsetZ), and
 * shows then hides the ball sprite on layerB. Any other side gets nothing past the camera step.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game.effect.SimpleSprite;
import game2.Camera;
import game2.Renderable;
import java.util.Vector;

public class BallSkillEffect extends BaseEffect {
	private BattleActor actor;
	private Vector layerA, layerB, layerC;
	private Camera skillSprite;
	private Entity ballEffect;
	private Entity ball;
	private byte dirX;
	private byte dirY;
	private int offsetX;
	private int offsetY;
	private int offsetZ;
	private boolean flipped;
	
	public BallSkillEffect(Vector list, 
			Vector layerA, Vector layerB, Vector layerC,	
			Camera skillSprite,
			FrameArchive archive,
			BattleActor actor,
			Entity ballEffect,
			int offsetX, int offsetY, int offsetZ,
			boolean flipped) {
		super(list);
		//赋值
		this.layerA = layerA;
		this.layerB = layerB;
		this.layerC = layerC;
		this.skillSprite = skillSprite;
		this.actor = actor;
		this.ballEffect = ballEffect;		
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.dirX = dirX;
		this.dirY = dirY;
		this.flipped = flipped;
		this.ball = new SimpleSprite(archive, "ball", 3, 1);
		this.ball.setScale(3);
		if(this.actor.getSide() == 0) {
			this.actor.setSpeed(32);
		}else if(this.actor.getSide() == 1) {
			this.actor.setSpeed(33);
		}
	}

	@Override
	void play() {
		
		if(this.flipped) {
			// Only flipped effects get the camera step. ballEffect is cast to Renderable, so a
			// non-Renderable entity throws ClassCastException here.
			this.cameraAt(this.queue, this.skillSprite, (Renderable)this.ballEffect, 10);
		}
		
		int ex, ey, bx, by;
		if(this.actor.getSide() == 0) {
			//alter the source position
			ex = this.actor.getX() + 7;
			ey = this.actor.getY() + 14; 
			bx = this.actor.getX() + 20;
			by = this.actor.getY() + 20 + 1;
			
			//render the shadow
			this.actor.setRange(32);
			// Side 0 passes 15 and 9 to playAt, where side 1 passes 15 and 14.
			this.playAt(this.layerC, this.actor, 15, 9);
			
			//set the layer of ballEffect
			this.ballEffect.setLayer(this.actor.getY() + 300);
			//map to the screen
			this.placeAt(this.queue, this.layerA, this.ballEffect, 3, ex, ey);
			this.moveTo(this.queue, this.ballEffect, 9, this.offsetX, this.offsetY, this.offsetZ, false);
			this.replayAt(this.queue, this.layerB, this.ball, 3, bx, by);
			this.hideAt(this.queue, this.layerB, this.ball, 9);
		}else if(this.actor.getSide() == 1) {
			//alter the position of source
			ex = this.actor.getX() - 15;
			ey = this.actor.getY() + 4;
			bx = this.actor.getX() - 9;
			by = this.actor.getY() + 7 + 1;
			
			//render the shadow
			this.actor.setRange(33);
			this.playAt(this.layerC, this.actor, 15, 14);
			
			//set the layer of ballEffect
			this.ballEffect.setLayer(this.actor.getY() + 38);
			//map to the screen
			this.placeAt(this.queue, this.layerA, this.ballEffect, 3, ex, ey);
			this.moveTo(this.queue, this.ballEffect, 9, this.offsetX, this.offsetY, this.offsetZ, false);
			this.replayAt(this.queue, this.layerB, this.ball,  3, bx, by);
			this.hideAt(this.queue, this.layerB, this.ball,  9);
		}
	}

}
