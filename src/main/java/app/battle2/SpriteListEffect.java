/*
 * Runs a fixed array of EffectGroup objects. The constructor sets each group's owner to this
 * effect's queue, and play() adds each group to that queue in array order.
 */
package app.battle2;

import app.battle.frame.EffectGroup;
import java.util.Vector;

public class SpriteListEffect extends BaseEffect {

	private EffectGroup[] sprites;
	public SpriteListEffect(Vector list, EffectGroup[] sprites) {
		super(list);
		for(int i = 0; i < sprites.length; i++) {
			sprites[i].setOwner(this.queue);
		}
		this.sprites = sprites;
	}

	@Override
	void play() {
		
		for(int i = 0; i < this.sprites.length; i++) {
			this.queue.addElement(this.sprites[i]);
		}
	}

}
