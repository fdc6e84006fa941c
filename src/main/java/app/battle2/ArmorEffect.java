/*
 * Plays a caller-supplied GlowEffect on an actor. play() sets the actor's range to 9 on side 0 or
 * 14 on side 1, then passes the effect with layersA and layersB to hideWhenDone.
 */
package app.battle2;

import game.effect.GlowEffect;
import java.util.Vector;

public class ArmorEffect extends BaseEffect {
	private BattleActor actor;
	private Vector layersA;
	private Vector layersB;
	private GlowEffect effect;

	public ArmorEffect(
			Vector list,
    		Vector layersA,
    		Vector layersB,
    		BattleActor actor,
    		GlowEffect effect) {
		super(list);
		
		//赋值
		this.layersA = layersA;
		this.layersB = layersB;
		this.actor = actor;
		this.effect = effect;
	}

	@Override
	void play() {
		
		// Other side values leave the range unchanged.
		if(this.actor.getSide() == 0) {
			this.actor.setRange(9);
		}else if(this.actor.getSide() == 1) {
			this.actor.setRange(14);
		}
		
		//render the effect
		this.hideWhenDone(this.layersA, this.layersB, this.effect);
	}

}
