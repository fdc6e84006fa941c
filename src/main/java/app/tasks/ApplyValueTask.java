/*
 * Passes value to target.setRange, either when a parent task calls onFinish or on its first frame
 * in a tasks list, after which it removes itself from that list.
 */
package app.tasks;

import app.battle2.BattleActor;

import java.util.Vector;

public class ApplyValueTask extends BaseTask {

	private Vector tasks;

	private BattleActor target;

	private int value;

	public ApplyValueTask(BattleActor target, int value) {
		this.target = target;
		this.value = value;
	}

	public ApplyValueTask(Vector tasks, BattleActor target, int value) {
		this.tasks = tasks;
		this.target = target;
		this.value = value;
	}

	@Override
	public void onFinish() {
		target.setRange(value);
	}

	@Override
	public void advanceFrame() {
		target.setRange(value);
		tasks.removeElement(this);
	}

}
