/*
 * Shows the damage numbers of a dual attack above an actor. The constructor turns the two amounts
 * into a variant and builds a ParticleSwarm plus ScoreDisplay pair for each positive amount. The
 * critical pair uses the first swarm settings, and the normal pair uses -80, -20, 70 and
 * ScoreDisplay style 1 with 2. play() adds each swarm to the queue and shows each score on layers
 * with hideWhenDone. The swarms share this effect's queue, which they received at construction.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game.effect.ParticleSwarm;
import game.effect.ScoreDisplay;
import java.util.Vector;

/**
 * Display the text effect of dual attack
 */
public class DualAttackEffect extends BaseEffect {
	/**
	 * 1 means only critical, 2 only normal, 3 both. It stays 0 when neither amount is positive, in
	 * which case nothing is built and play() does nothing.
	 */
	private byte variant;
	private Vector layers;
	private Entity primarySprite;
	private Entity primaryShadow;
	private Entity secondarySprite;
	private Entity secondaryShadow;

	public DualAttackEffect(Vector list, 
			Vector labelLayers,
			Vector layers,
			BattleActor actor, 
			FrameArchive archive,
			short critical, short normal) {
		super(list);
		
		//赋值
		this.layers = layers;
		
		// initialize the resource
		if(critical > 0 && normal > 0) {
			this.variant = 3;
		}else if(critical > 0){
			this.variant = 1;
		}else if(normal > 0){
			this.variant = 2;
		}
		
		//initialize the resource
		switch(this.variant) {
		// The swarm starts at the actor's bottom centre, with y - 3 as its third coordinate. For
		// an actor at (100, 60) sized 30x40, that is (115, 100) and 57.
		case 1:
			//dispaly the first attack's effect
			this.primarySprite = new ParticleSwarm(this.queue,
					labelLayers, archive, 
					actor.getX() + (actor.getWidth() >> 1),
					actor.getY() + actor.getHeight(),
					actor.getY() - 3, 
					0, 0, 0, (byte)0);
			// The score sits 7 pixels above the actor's centre, with y - 10 as its third
			// coordinate. The same actor gives (115, 73) and 50.
			this.primaryShadow = new ScoreDisplay(archive, critical,
					actor.getX() + (actor.getWidth() >> 1),
					actor.getY() + (actor.getHeight() >> 1) - 7,
					actor.getY() - 10, 
					actor, (byte)0, 0);
			break;
		case 2:
			this.secondarySprite = new ParticleSwarm(this.queue, 
					labelLayers, archive,
					actor.getX() + (actor.getWidth() >> 1),
					actor.getY() + actor.getHeight(), 
					actor.getY() - 3, 
					-80, -20, 70, (byte)0);
			this.secondaryShadow = new ScoreDisplay(archive, normal,
					actor.getX() + (actor.getWidth() >> 1),
					actor.getY() + (actor.getHeight() >> 1) - 7,
					actor.getY() - 10, 
					actor, (byte)1, 2);
			break;
		case 3:
			//dispaly the first attack's effect
			this.primarySprite = new ParticleSwarm(this.queue,
					labelLayers, archive, 
					actor.getX() + (actor.getWidth() >> 1),
					actor.getY() + actor.getHeight(), 
					actor.getY() - 3, 
					0, 0, 0, (byte)0);
			this.primaryShadow = new ScoreDisplay(archive, critical, 
					actor.getX() + (actor.getWidth() >> 1),
					actor.getY() + (actor.getHeight() >> 1) - 7,
					actor.getY() - 10,  
					actor, (byte)0, 0);
			//display the second attack's effect 
			this.secondarySprite = new ParticleSwarm(this.queue,
					labelLayers, archive, 
					actor.getX() + (actor.getWidth() >> 1),
					actor.getY() + actor.getHeight(), 
					actor.getY() - 3, 
					-80, -20, 70, (byte)1);
			// Unlike variant 2, the second swarm in variant 3 gets (byte)1 as its last argument.
			this.secondaryShadow = new ScoreDisplay(archive, normal, 
					actor.getX() + (actor.getWidth() >> 1),
					actor.getY() + (actor.getHeight() >> 1) - 7,
					actor.getY() - 10, 
					actor, (byte)1, 2);
			break;
		}
	}

	@Override
	void play() {
		
		//rise the text
		switch(this.variant) {
		case 1:
			this.queue.addElement(this.primarySprite);
			this.showAt(this.queue, this.layers, this.primaryShadow, 25);
			this.hideWhenDone(this.queue, this.layers, this.primaryShadow);
			break;
		case 2:
			this.queue.addElement(this.secondarySprite);
			this.showAt(this.queue, this.layers, this.secondaryShadow, 25);
			this.hideWhenDone(this.queue, this.layers, this.secondaryShadow);
			break;
		case 3:
			this.queue.addElement(this.primarySprite);
			this.showAt(this.queue, this.layers, this.primaryShadow, 25);
			this.hideWhenDone(this.queue, this.layers, this.primaryShadow);
			this.queue.addElement(this.secondarySprite);
			// When both numbers are present, the second score passes 31 to showAt rather than 25.
			this.showAt(this.queue, this.layers, this.secondaryShadow, 31);
			this.hideWhenDone(this.queue, this.layers, this.secondaryShadow);
			break;
		}
	}
}
