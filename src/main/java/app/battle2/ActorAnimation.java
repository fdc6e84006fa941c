/*
 * Builds a hit animation for one BattleActor. The constructor stores the layers, renderer and
 * angle, and copies the actor's life into its speed. When animated is set, it prepares a BirdFlock
 * for kind 0 or a Burst for kind 1. play() adds a popup at the actor's centre through the
 * FloatTextLayer, sets the side to the negated angle and the range to the life, and then passes
 * the actor and the prepared sprite to the inherited helpers along with queue. Non-animated actors
 * only get shiftAt. Animated actors of any other kind get no helper calls past the popup.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.BirdFlock;
import game.effect.Burst;
import game2.FloatTextLayer;
import game2.MathUtil;
import java.util.Vector;

public class ActorAnimation extends BaseEffect {
	private BattleActor actor;
	private boolean animated;
	private FloatTextLayer renderer;
	private short angle;
	private Vector frontLayers;
	private Vector backLayers;
	private Vector overlayLayers;
	
	private BirdFlock sprite;
	private Burst bodySprite;
	private int frameOffset;
	
	public ActorAnimation(Vector list, 
			Vector frontLayers, Vector backLayers, Vector overlayLayers,
			BattleActor actor, FrameArchive archive, 
			FloatTextLayer renderer, short angle, boolean animated) {
		super(list);

		//赋值
		this.frontLayers = frontLayers;
		this.backLayers = backLayers;
		this.overlayLayers = overlayLayers;
		
		this.actor = actor;
		this.renderer = renderer;
		this.angle = angle;
		this.animated = animated;
		
		// Speed starts as the actor's life. For kind 0, initAnimation reads it back and then
		// replaces it with the cost.
		actor.setSpeed(actor.getLife());
		
		initAnimation(actor, archive);
	}
	
	private void initAnimation(BattleActor actor, FrameArchive archive) {		
		// Only animated instances build a sprite. When animated is false, sprite and bodySprite
		// stay null, and play() never reads them.
		if(animated) {
			if(actor.getKind() == 0) {
				// The flock is anchored one pixel right of the actor's horizontal middle, with a
				// vertical offset of -3. For width 40 that is (40 >> 1) + 1 = 21.
				sprite = new BirdFlock(archive, actor, (actor.getWidth() >> 1) + 1 ,-3);
				// frameOffset keeps the speed set in the constructor, which is the life, before
				// the cost overwrites it. play() hands this value to attachOnArrival.
				this.frameOffset = actor.getSpeed();
				actor.setSpeed(frameOffset);
				actor.setSpeed(actor.getCost());
			}else if(actor.getKind() == 1) {
				bodySprite = new Burst(archive, 
			    		frontLayers, backLayers,
			    		actor, 100, 100, 100);
			}
		}
	}
	
	@Override
	void play() {

		// The popup is centred on the actor: at (100, 50) with size 40x20 it goes to (120, 60).
		// delta comes from randomInRange(0, 1), and the next argument is the negated result of
		// randomInRange(6, 8).
		final int delta = MathUtil.randomInRange(0, 1);
		this.renderer.addPopupWithType(this.angle, 
				this.actor.getX() + (this.actor.getWidth() >> 1), 
				this.actor.getY() + (this.actor.getHeight() >> 1), 
				delta, - MathUtil.randomInRange(6, 8), 0);

		this.actor.setSide(-this.angle);
		this.actor.setRange(this.actor.getLife());
		
		if(this.animated){
			
			if(this.actor.getKind() == 0){
				// Kind 0 passes 9 to both playAt and attachAt, and 19 to both moveTo and
				// attachOnArrival. The actor's length and count feed both the move and the arrival
				// attachment, so those two calls must change together.
				this.playAt(queue, this.actor, 9, this.actor.getCost());
				this.attachAt(queue, this.actor, this.sprite, 9, 1);
				this.moveTo(queue, this.actor, 19, this.actor.getLength(), this.actor.getCount(), 3, false);
				this.attachOnArrival(queue, this.actor, sprite, this.actor.getLength(), this.actor.getCount(), 19, this.frameOffset, 0);
			}else if(this.actor.getKind() == 1){
				// Kind 1 uses power rather than cost. It replays bodySprite in backLayers, the
				// same list that was given to the Burst constructor.
				this.playAt(queue, this.actor, 9, this.actor.getPower());
				this.replayAt(queue, this.backLayers, this.bodySprite, 9);
				this.hideWhenDoneFrom(queue, this.backLayers, this.bodySprite, 9);
			}
		}else{
			this.shiftAt(queue, this.actor, 9, this.actor.getPower());
		}
	}

}
