/*
 * Runs a scene that updates a battle handler each frame and asks it to spawn whenever it can. Once
 * a mode-switch message puts the session into waiting, two seconds of spawn readiness lead to a
 * two-byte exit sequence and a countdown. show registers nine packet handlers with the loader and
 * then sends byte 110, so it must run before those messages arrive. While exiting, paint draws
 * only the countdown and update ticks it once per second; the end of the countdown or a drag
 * resets everything.
 */
package game.net;

import app.battle.overlay.BattleHandler;
import app.entity.SceneController;
import app.entity.Troop;
import app.game2.GameMain;
import app.game3.GameScreen;
import engine.Scene;
import platform.ui.graphics.Graphics;
import java.io.IOException;

public class GameSession extends Scene {

	private boolean exiting;
	private boolean waiting;
	private BattleHandler scene;
	SceneController map;
	private long waitStart;
	private Troop queue;
	private long lastTick;
	private Countdown countdown;

	public void hide() {
	}

	/**
	 * Clears the current scene, releases the battle handler if there is one and drops the static
	 * session reference. It runs when the countdown ends or when the user drags while exiting.
	 */
	private void reset() {
		GameMain.switchScene((Scene) null);
		if (scene != null) {
			scene.release();
		}
		scene = null;
		GameScreen.session = null;
	}

	public void update() {
		if (exiting) {
			// Ticks at most once per second. With seconds at 3, two ticks bring it down to 1 and
			// the third tick calls reset, so about three seconds pass.
			if (System.currentTimeMillis() - lastTick <= 1000L) {
				return;
			}
			lastTick = System.currentTimeMillis();
			if (countdown.seconds > 1) {
				countdown.seconds--;
			} else {
				reset();
			}
			return;
		}
		if (waiting) {
			if (scene != null && scene.canSpawn()) {
				// waitStart is set only on the first frame the handler can spawn and is never
				// cleared, so the two seconds count from that first frame.
				if (waitStart == 0L) {
					waitStart = System.currentTimeMillis();
				}
				if (System.currentTimeMillis() - waitStart >= 2000L) {
					exiting = true;
					// The queue is emptied before the two exit bytes go out; a send failure is
					// printed and exiting still goes ahead.
					queue.getItems().removeAllElements();
					try {
						GameMain.loader.sendByte((byte) -48);
						GameMain.loader.sendByte((byte) 50);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					waiting = true;
					lastTick = System.currentTimeMillis();
				}
			}
		} else if (scene != null && scene.canSpawn()) {
			scene.requestSpawn();
		}
		if (scene != null) {
			scene.update();
		}
	}

	public void onDrag(int i, int j) {
		if (exiting) {
			reset();
		}
	}

	public void show() {
		GameMain.loader.registerHandler(new ShutdownAckHandler(this));
		GameMain.loader.registerHandler(new ResetAckHandler(this));
		GameMain.loader.registerHandler(new TickRateHandler(this));
		GameMain.loader.registerHandler(new ItemUpdateHandler(this));
		GameMain.loader.registerHandler(new CountAckHandler(this));
		GameMain.loader.registerHandler(new ListAckHandler(this));
		GameMain.loader.registerHandler(new ActionAckHandler(this));
		GameMain.loader.registerHandler(new LevelHandler(this));
		GameMain.loader.registerHandler(new ModeSwitchHandler(this));
		try {
			GameMain.loader.sendByte((byte) 110);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void markWaiting() {
		this.waiting = true;
	}

	public void onPress(int i, int j) {
	}

	public void paint(Graphics g) {
		if (!exiting) {
			if (scene != null) {
				scene.paint(g);
			}
		} else {
			countdown.paint(g);
		}
	}
}
