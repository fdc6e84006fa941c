/*
 * Shows a rising banner image at an actor's centre. The constructor chooses the image by type, and
 * play() shows the banner on layers with hideWhenDone.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game.effect.RisingEffect;
import java.util.Vector;

public class LevelUpBanner extends BaseEffect {
	private Vector layers;
	private Entity banner;
	
	public LevelUpBanner(Vector list, 
			Vector layers, 
			BattleActor actor,
			FrameArchive archive,
			byte type) {
		super(list);
		
		//赋值
		this.layers = layers;
			
		//type 0 is a level up, type 1 a skill up
		switch(type) {
		// Only types 0 and 1 create a banner. Both use the actor's centre and y - 5 and differ
		// only in the image name.
		case 0:
			this.banner = new RisingEffect(archive, "levelup.png",
					actor.getX() + (actor.getWidth() >> 1),
					actor.getY() + (actor.getHeight() >> 1),
					actor.getY() - 5);
			break;
		case 1:
			this.banner = new RisingEffect(archive, "skillup.png",
					actor.getX() + (actor.getWidth() >> 1),
					actor.getY() + (actor.getHeight() >> 1),
					actor.getY() - 5);
			break;
		}
	}

	@Override
	void play() {
		this.show(this.queue, this.layers, this.banner);
		this.hideWhenDone(this.queue, this.layers, this.banner);
	}

}
