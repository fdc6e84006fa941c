/*
 * Runs one battle-script step frame by frame: advanceFrame calls play once, then advances a
 * snapshot of queue and ends the step when queue has drained. Every public helper turns a wish
 * ("show this at frame 8", "play that once the actor arrives") into an action or task added to the
 * caller's list. Actions run now or go through at, which wraps them in a DelayTask. Tasks either
 * start at once or go through later, which schedules an AddItemAction so the task joins the list
 * only when its delay is up. Most helpers take the list as a parameter, so a step can fill queue
 * or a sub-list such as a chain's steps.
 */
package app.battle2;

import app.motion.AwaitStateTask;
import app.motion.DelayTask;
import app.motion.DriftMotion;
import app.motion.DriftStep;
import app.motion.FollowCountTask;
import app.motion.FollowTimedTask;
import app.motion.OnFlagTask;
import app.motion.OnPositionTask;
import app.motion.SeekMotion;
import app.motion.SeekSpriteMotion;
import app.motion.TaskChain;
import app.motion.WaitForFlagTask;
import game.command.Action;
import game.command.AddItemAction;
import game.command.AddSpriteAction;
import game.command.CallAction;
import game.command.ConditionalSpawnAction;
import game.command.FireAction;
import game.command.ListAddAction;
import game.command.MoveAction;
import game.command.ParamAction;
import game.command.RemoveAction;
import game.command.SetFieldAction;
import game.command.SpawnAction;
import game.effect.Burst;
import game.effect.Entity;
import game.effect.SmokeEmitter;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;
import game2.Updatable;

import java.util.Vector;

/**
 * One step of a battle script. On its first frame play() schedules the step's tasks in queue;
 * the tasks all run together, each removing itself when done, and the step leaves owner once
 * queue is empty. The helpers below only schedule: tasks is the list that runs the new task,
 * layer a draw list, delay a frame count from now.
 */
public abstract class BaseEffect implements Updatable {

	/**
	 * Filled by play and by the tasks themselves; while it holds anything the step stays alive. If
	 * play schedules nothing, the step leaves owner on its very first frame.
	 */
	Vector queue;

	/**
	 * The list that runs this step; removing the step from it is how the step ends.
	 */
	private Vector owner;

	/**
	 * Makes play run on the first frame only.
	 */
	private boolean started;

	public BaseEffect(Vector owner) {
		this.owner = owner;
		this.queue = new Vector();
	}

	abstract void play();

	@Override
	public void advanceFrame() {
		// play runs here rather than in the constructor, so a subclass's fields, which are set
		// only after super(owner) returns, are ready when it schedules.
		if (!started) {
			started = true;
			play();
		}
		// A snapshot, because tasks remove themselves and add new ones while they run; a task
		// added during this pass first advances on the next frame.
		Updatable[] current = new Updatable[queue.size()];
		queue.copyInto(current);
		for (int i = 0; i < current.length; i++) {
			current[i].advanceFrame();
		}
		// Checked after the pass, so a step whose last task finishes this frame leaves owner in
		// the same frame.
		if (queue.isEmpty()) {
			owner.removeElement(this);
		}
	}

	/**
	 * The DelayTask gets tasks as its list, so it can remove itself there once the action has
	 * fired after delay frames.
	 */
	private static void at(Vector tasks, Action action, int delay) {
		tasks.addElement(new DelayTask(tasks, action, delay));
	}

	/**
	 * The task is put into tasks only when the delay is up, so it does not advance or watch
	 * anything before then. With delay 8, for example, the task first runs on frame 8.
	 */
	private static void later(Vector tasks, Updatable task, int delay) {
		at(tasks, new AddItemAction(tasks, task), delay);
	}

	/**
	 * Builds a watcher without scheduling it; callers decide whether it joins tasks now, later or
	 * after a trigger frame.
	 */
	private static Updatable hideTask(Vector tasks, Vector layer, Entity e) {
		return new OnFlagTask(tasks, new RemoveAction(tasks, layer, e), e);
	}

	// ---- entities on a layer; tasks also advances the animated ones ----

	public void show(Vector tasks, Vector layer, Entity e) {
		// Runs at once instead of through at, so the entity is on the layer before play returns.
		new ListAddAction(tasks, layer, e).execute();
	}

	public void show(Vector tasks, Vector layer, Entity e, int x, int y) {
		new ListAddAction(tasks, layer, e, x, y).execute();
	}

	public void showAt(Vector tasks, Vector layer, Entity e, int delay) {
		at(tasks, new ListAddAction(tasks, layer, e), delay);
	}

	/** Restarts the entity and shows it animated at (x, y). */
	public void replayAt(Vector tasks, Vector layer, Entity e, int delay, int x, int y) {
		at(tasks, new ListAddAction(tasks, layer, e, x, y), delay);
	}

	public void replayAt(Vector tasks, Vector layer, Entity e, int delay, byte flags) {
		at(tasks, new ListAddAction(tasks, layer, e, flags), delay);
	}

	public void replayAt(Vector tasks, Vector layer, Entity e, int delay, int x, int y, byte flags) {
		at(tasks, new ListAddAction(tasks, layer, e, x, y, flags), delay);
	}

	/** A burst must be reset before its first frame; its flags are not used. */
	public void replayAt(Vector tasks, Vector layer, Burst burst, int delay) {
		// Flags 0 is passed only to pick the constructor that resets the burst.
		at(tasks, new ListAddAction(tasks, layer, burst, (byte) 0), delay);
	}

	public void replayAt(Vector steps, Vector tasks, Vector layer, Burst burst, int delay) {
		// The DelayTask lives in steps, for example a chain's step list, while the burst itself is
		// advanced by tasks.
		at(steps, new ListAddAction(tasks, layer, burst, (byte) 0), delay);
	}

	/** Draws the entity still at (x, y); frameAt and moveAt then key its frames. */
	public void placeAt(Vector tasks, Vector layer, Entity e, int delay, int x, int y) {
		// No tasks list is handed to the action, so nothing advances the entity and it stays on
		// the given frame.
		at(tasks, new ListAddAction(layer, e, x, y), delay);
	}

	public void placeAt(Vector tasks, Vector layer, Entity e, int delay, int frame, int x, int y) {
		at(tasks, new ListAddAction(layer, e, frame, x, y), delay);
	}

	public void placeAt(Vector tasks, Vector layer, Entity e, int delay, int frame, int x, int y, byte flags) {
		at(tasks, new ListAddAction(layer, e, frame, x, y, flags), delay);
	}

	public void place(Vector layer, Entity e, int x, int y) {
		new ListAddAction(layer, e, x, y).execute();
	}

	public void frameAt(Vector tasks, Entity e, int delay, int frame) {
		at(tasks, new ListAddAction(e, frame), delay);
	}

	public void frameAt(Vector tasks, Entity e, int delay, int frame, int x, int y) {
		at(tasks, new ListAddAction(e, frame, x, y), delay);
	}

	public void moveAt(Vector tasks, Entity e, int delay, int x, int y) {
		at(tasks, new ListAddAction(e, x, y), delay);
	}

	public void hideAt(Vector tasks, Vector layer, Entity e, int delay) {
		at(tasks, new RemoveAction(tasks, layer, e), delay);
	}

	public void hideWhenDone(Vector tasks, Vector layer, Entity e) {
		tasks.addElement(hideTask(tasks, layer, e));
	}

	public void hideWhenDone(Vector steps, Vector tasks, Vector layer, Entity e) {
		// The watcher runs in steps, while the removal works on the layer that tasks draws with.
		steps.addElement(new OnFlagTask(steps, new RemoveAction(tasks, layer, e), e));
	}

	/** Starts watching only after delay, so a finish left over from an earlier run is not seen. */
	public void hideWhenDoneFrom(Vector tasks, Vector layer, Entity e, int delay) {
		later(tasks, hideTask(tasks, layer, e), delay);
	}

	public void hideWhenDoneFromFrame(Vector tasks, Vector layer, Entity trigger, byte frame, Entity e) {
		// Two stages: only once trigger reaches frame is the hide watcher added, so a finish of e
		// before that frame is not seen.
		tasks.addElement(new AwaitStateTask(tasks, new AddItemAction(tasks, hideTask(tasks, layer, e)), trigger, frame));
	}

	public void hideOnArrival(Vector tasks, Vector layer, Entity e, BattleActor actor, int x, int y) {
		// The entity is removed when the actor, not the entity, reaches (x, y).
		tasks.addElement(new OnPositionTask(tasks, new RemoveAction(tasks, layer, e), actor, x, y));
	}

	public void showOnFrame(Vector tasks, Vector layer, Entity trigger, byte frame, Entity e, int x, int y) {
		tasks.addElement(new AwaitStateTask(tasks, new ListAddAction(tasks, layer, e, x, y), trigger, frame));
	}

	public void showAfter(Vector tasks, Vector layer, Entity trigger, Entity e, int delay) {
		tasks.addElement(new WaitForFlagTask(tasks, new ListAddAction(tasks, layer, e), delay, trigger));
	}

	public void showAfter(Vector tasks, Vector layer, Entity trigger, Entity e, int delay, int x, int y) {
		tasks.addElement(new WaitForFlagTask(tasks, new ListAddAction(tasks, layer, e, x, y), delay, trigger));
	}

	// ---- entity motion ----

	public void moveTo(Vector tasks, Entity e, int delay, int x, int y, int speed, boolean now) {
		start(tasks, new SeekSpriteMotion(tasks, null, e, x, y, speed), delay, now);
	}

	public void drift(Vector tasks, Entity e, int angle, int speed, int duration) {
		tasks.addElement(new DriftMotion(tasks, e, angle, speed, duration));
	}

	public void follow(Vector tasks, Entity e, BattleActor actor, int dx, int dy, int duration) {
		tasks.addElement(new FollowTimedTask(tasks, null, e, actor, dx, dy, duration));
	}

	public void follow(Vector tasks, Entity e, Entity anchor, int dx, int dy, int duration) {
		tasks.addElement(new FollowCountTask(tasks, e, anchor, dx, dy, duration));
	}

	public void followAt(Vector tasks, Entity e, BattleActor actor, int delay, int dx, int dy, int duration) {
		at(tasks, new SpawnAction(tasks, e, actor, dx, dy, duration), delay);
	}

	/** The entity keeps to the actor until the actor plus (dx, dy) reaches (endX, endY). */
	public void followAt(Vector tasks, Entity e, BattleActor actor, int delay, int dx, int dy, int endX, int endY) {
		at(tasks, new AddSpriteAction(tasks, e, actor, dx, dy, endX, endY), delay);
	}

	public void followAt(Vector tasks, Entity e, Entity anchor, int delay, int dx, int dy, int duration) {
		later(tasks, new FollowCountTask(tasks, e, anchor, dx, dy, duration), delay);
	}

	public void place(SmokeEmitter smoke, int x, int y, int angle, int step) {
		smoke.setX(x);
		smoke.setY(y);
		smoke.setDepthOffset(angle);
		smoke.setOffsetX(step);
	}

	public void place(Entity e, int x, int y) {
		e.setX(x);
		e.setY(y);
	}

	// ---- actors ----

	public void place(BattleActor actor, int x, int y) {
		actor.setAlpha(x);
		actor.setDirection(y);
	}

	public void play(BattleActor actor, int anim, int x, int y) {
		new ParamAction(actor, anim, x, y).execute();
	}

	public void playAt(Vector tasks, BattleActor actor, int delay, int anim) {
		at(tasks, new ParamAction(actor, anim), delay);
	}

	public void playAt(Vector tasks, BattleActor actor, int delay, int anim, int x, int y) {
		at(tasks, new ParamAction(actor, anim, x, y), delay);
	}

	/** Keeps the offset of the current animation frame, then plays anim. */
	public void shiftAt(Vector tasks, BattleActor actor, int delay, int anim) {
		at(tasks, new MoveAction(actor, anim), delay);
	}

	public void placeAt(Vector tasks, BattleActor actor, int delay, int x, int y) {
		at(tasks, new ParamAction(actor, x, y), delay);
	}

	public void stateAt(Vector tasks, BattleActor actor, int delay, int state) {
		at(tasks, new CallAction(actor, state), delay);
	}

	public void stateAt(Vector tasks, BattleActor actor, int delay, int anim, int state) {
		at(tasks, new CallAction(actor, anim, state), delay);
	}

	/**
	 * Unless the actor already plays anim, plays playAnim at (x, y) and, wait frames later, returnAnim at
	 * (returnX, returnY).
	 */
	public void playAndReturnAt(Vector tasks, BattleActor actor, int delay, int anim, int playAnim, int x, int y, int wait,
			int returnAnim, int returnX, int returnY) {
		at(tasks, new ConditionalSpawnAction(tasks, actor, anim, playAnim, x, y, wait, returnAnim, returnX, returnY), delay);
	}

	public void playOnArrival(Vector tasks, BattleActor actor, int x, int y, int anim) {
		tasks.addElement(new OnPositionTask(tasks, new ParamAction(actor, anim), actor, x, y));
	}

	public void playOnFrame(Vector tasks, Entity trigger, byte frame, BattleActor actor, int anim, int x, int y) {
		tasks.addElement(new AwaitStateTask(tasks, new ParamAction(actor, anim, x, y), trigger, frame));
	}

	public void stateOnFrame(Vector tasks, Entity trigger, byte frame, BattleActor actor, int state) {
		tasks.addElement(new AwaitStateTask(tasks, new CallAction(actor, state), trigger, frame));
	}

	/** With now set the motion starts at once (for step lists), else after delay. */
	public void moveTo(Vector tasks, BattleActor actor, int delay, int x, int y, int speed, boolean now) {
		start(tasks, new SeekMotion(tasks, actor, x, y, speed), delay, now);
	}

	public void moveTo(Vector tasks, BattleActor actor, int delay, int anim, int x, int y, int speed, boolean now) {
		// The animation is always scheduled through delay, even with now set. For delay 6 and now
		// true, the actor starts moving at once and switches to anim on frame 6.
		at(tasks, new ParamAction(actor, anim), delay);
		moveTo(tasks, actor, delay, x, y, speed, now);
	}

	public void moveTo(Vector tasks, BattleActor actor, int x, int y, int speed) {
		tasks.addElement(new SeekMotion(tasks, actor, x, y, speed));
	}

	public void drift(Vector tasks, BattleActor actor, int angle, int speed, int duration) {
		tasks.addElement(new DriftStep(tasks, actor, angle, speed, duration));
	}

	public void driftAt(Vector tasks, BattleActor actor, int delay, int angle, int speed, int duration, boolean now) {
		start(tasks, new DriftStep(tasks, actor, angle, speed, duration), delay, now);
	}

	public void attachAt(Vector tasks, BattleActor actor, Entity e, int delay, int slot) {
		at(tasks, new CallAction(actor, e, slot), delay);
	}

	public void attachAt(Vector tasks, BattleActor actor, Entity e, int delay, int anim, int state) {
		at(tasks, new CallAction(actor, e, anim, state), delay);
	}

	public void attachOnArrival(Vector tasks, BattleActor actor, Entity e, int x, int y, int anim, int state) {
		tasks.addElement(new OnPositionTask(tasks, new CallAction(actor, e, anim, state), actor, x, y));
	}

	/** Starts watching the arrival after delay, since the actor leaves (x, y) only then. */
	public void attachOnArrival(Vector tasks, BattleActor actor, Entity e, int x, int y, int delay, int anim, int state) {
		later(tasks, new OnPositionTask(tasks, new CallAction(actor, e, anim, state), actor, x, y), delay);
	}

	public void statusAt(Vector tasks, BattleActor actor, Entity status, int delay, int slot, int x, int y) {
		at(tasks, new CallAction(actor, status, slot, x, y), delay);
	}

	public void statusWhenDone(Vector tasks, Entity e, BattleActor actor, Entity status, int slot, int x, int y) {
		tasks.addElement(new OnFlagTask(tasks, new CallAction(actor, status, slot, x, y), e));
	}

	public void statusAfter(Vector tasks, Entity e, BattleActor actor, Entity status, int slot, int x, int y, int delay) {
		tasks.addElement(new WaitForFlagTask(tasks, new CallAction(actor, status, slot, x, y), delay, e));
	}

	// ---- floating text ----

	public void popupAt(Vector tasks, FloatTextLayer layer, int delay, int x, int y, int dx, int type) {
		at(tasks, new FireAction(layer, x, y, dx, type), delay);
	}

	public void popupAt(Vector tasks, FloatTextLayer layer, int delay, int dx, int type, BattleActor actor) {
		at(tasks, new FireAction(layer, dx, type, actor), delay);
	}

	public void popupAt(Vector tasks, FloatTextLayer layer, int delay, short value, int x, int y, int dx, int type,
			BattleActor actor) {
		at(tasks, new FireAction(layer, value, x, y, dx, type, actor), delay);
	}

	public void popupAt(Vector tasks, FloatTextLayer layer, int delay, short value, int dx, int type, BattleActor actor) {
		at(tasks, new FireAction(layer, value, dx, type, actor), delay);
	}

	public void popupOnFrame(Vector tasks, Entity trigger, byte frame, FloatTextLayer layer, short value, int x, int y,
			int dx, int type, BattleActor actor) {
		tasks.addElement(new AwaitStateTask(tasks, new FireAction(layer, value, x, y, dx, type, actor), trigger, frame));
	}

	public void popupWhenDone(Vector tasks, Entity e, FloatTextLayer layer, int x, int y, int dx, int type) {
		tasks.addElement(new OnFlagTask(tasks, new FireAction(layer, x, y, dx, type), e));
	}

	public void popupWhenDone(Vector tasks, Entity e, FloatTextLayer layer, int dx, int type, BattleActor actor) {
		tasks.addElement(new OnFlagTask(tasks, new FireAction(layer, dx, type, actor), e));
	}

	// ---- steps ----

	/** Runs steps one after another as a single task of tasks. */
	public void chain(Vector tasks, Vector steps) {
		// The chain is a single task of tasks, so the owning step stays alive until every step in
		// steps has run.
		tasks.addElement(new TaskChain(tasks, steps));
	}

	public void addAt(Vector tasks, Updatable step, int delay, boolean now) {
		// Uses the same now-or-delay rule as moveTo.
		start(tasks, step, delay, now);
	}

	public void removeAt(Vector tasks, Updatable step, int delay) {
		at(tasks, new RemoveAction(tasks, step), delay);
	}

	public void cameraAt(Vector tasks, Camera camera, Renderable target, int delay) {
		// The camera target changes after delay frames, for example to follow a unit only once its
		// strike begins.
		at(tasks, new SetFieldAction(camera, target), delay);
	}

	/**
	 * Shared by moveTo, driftAt and addAt: now adds the task at once and drops delay; otherwise
	 * later makes the task join tasks after delay frames.
	 */
	private static void start(Vector tasks, Updatable task, int delay, boolean now) {
		if (now) {
			tasks.addElement(task);
		} else {
			later(tasks, task, delay);
		}
	}
}
