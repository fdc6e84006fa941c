/*
 * Moves a given sprite out from an actor and on to a destination point. The constructor sets the
 * actor's speed to 12 or 17 by side. play() sets the range to the same value, layers the sprite
 * relative to the actor's y and places it at a start point. It moves the sprite to a second point
 * and back, then sends it to (z, x, y). The constructor takes z before x and y, and moveTo
 * receives them in the order z, x, y.
 */
package app.battle2;

import game.effect.Entity;
import java.util.Vector;

public class CastingEffect extends BaseEffect {
	private BattleActor actor;
	private Entity sprite;
	private Vector layers;
	private int x, y, z;
	private byte dirX;
	private byte dirY;
	
	public CastingEffect(Vector list, Vector layers,
			  BattleActor actor, Entity sprite, int z, int x, int y) {
		super(list);
		//赋值
		this.layers = layers;
		this.actor = actor;
		this.sprite = sprite;
		this.x = x;
		this.y = y;
		this.z = z;

		this.dirX = dirX;
		this.dirY = dirY;
		
		// A side other than 0 or 1 sets no speed here and schedules nothing in play().
		if(this.actor.getSide() == 0){
			this.actor.setSpeed(12);
		}else if(this.actor.getSide() == 1){
			this.actor.setSpeed(17);
		}
	}

	@Override
	void play() {
		int sx0= 0, sy0 = 0, sx1= 0, sy1 = 0;
		//the source position depends on the side of the actor
		if(this.actor.getSide() == 0){
			sx0 = this.actor.getX() + 5;
			// sy0 stays 0 unless the faction is 4 or 5, which set it to y+16 or y+18.
			sy0 = 0;
			sx1 = this.actor.getX() - 5;
			sy1 = this.actor.getY() + 11;
			
			if(actor.getFaction() == 4){
				sy0 = this.actor.getY() + 16;
			}else if(actor.getFaction() == 5){
				sy0 = this.actor.getY() + 18;
			}
			
			this.actor.setRange(12);
			
			//init the element	
			this.sprite.setLayer(this.actor.getY() + 300);
			this.placeAt(this.queue, this.layers, this.sprite, 3, sx0, sy0);
			// The sprite goes start, second point, start, destination, using the values 3, 7, 11
			// and 13. For side 0, faction 4 and an actor at (50, 100), the path is (55, 116) →
			// (45, 111) → (55, 116).
			this.moveAt(this.queue, this.sprite, 7, sx1, sy1);
			this.moveAt(this.queue, this.sprite, 11, sx0, sy0);
			this.moveTo(this.queue, this.sprite, 13, this.z, this.x, this.y, false);
			
		}else if(this.actor.getSide() == 1){
			// MagicCastEffect measures its angle from this same start point (x-25, y+8). The two
			// must stay equal.
			sx0 = this.actor.getX() - 25;
			sy0 = this.actor.getY() + 8;
			sx1 = this.actor.getX() - 15;
			sy1 = this.actor.getY() + 12;
			
			this.actor.setRange(17);
			
			//init the element	
			this.sprite.setLayer(this.actor.getY() + 38);
			this.placeAt(this.queue, this.layers, this.sprite, 3, sx0, sy0);
			this.moveAt(this.queue, this.sprite, 7, sx1, sy1);
			this.moveAt(this.queue, this.sprite, 11, sx0, sy0);
			this.moveTo(this.queue, this.sprite, 13, this.z, this.x, this.y, false);
		}
	}

}
