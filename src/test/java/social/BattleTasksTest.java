package social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import app.tasks.CountTask;
import app.tasks.TaskQueue;
import app.tasks.TransferTask;
import game2.Updatable;

/** The task service of the battle effects (app/tasks), composed as ActorWeaponEffect composes it. */
public class BattleTasksTest {
	/** A queue waits out its count, then hands the follow-up to the other layer, then leaves its parent. */
	@Test
	public void queueRunsHeadFirst() {
		Vector<Object> running = new Vector<>();
		Vector<Object> layer = new Vector<>();
		Updatable after = () -> {};
		TaskQueue queue = new TaskQueue(running);
		running.add(queue);
		queue.enqueue(new CountTask(queue.tasks, 3));
		queue.enqueue(new TransferTask(queue.tasks, layer, after));
		for (int frame = 0; frame < 3; frame++) {
			assertFalse("still counting at frame " + frame, layer.contains(after));
			queue.advanceFrame();
		}
		queue.advanceFrame();
		assertTrue(layer.contains(after));
		assertTrue(running.contains(queue));
		queue.advanceFrame();
		assertFalse("an empty queue leaves", running.contains(queue));
	}
}
