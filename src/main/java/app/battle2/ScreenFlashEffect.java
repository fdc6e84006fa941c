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
	void update() {
		
		// Each update appends a new DelayTask with a null second argument.
		this.list.addElement(new DelayTask(list, null, this.colorIndex));
	}

}
