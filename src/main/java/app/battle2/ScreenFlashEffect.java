/*
 * Adds a single DelayTask to the inherited queue when played, built with the queue, a null second
 * argument and colorIndex.
 */
package app.battle2;

import app.motion.DelayTask;
import java.util.Vector;

public class ScreenFlashEffect extends BaseEffect {
	private int colorIndex;

	public ScreenFlashEffect(Vector list, int colorIndex) {
		super(list);
		this.colorIndex = colorIndex;
	}

	@Override
	void play() {
		
		this.queue.addElement(new DelayTask(queue, null, this.colorIndex));
	}

}
