/*
 * Runs the game loop on its own thread: each pass calls the canvas's run method, then sleeps so
 * that passes start about frameBudget milliseconds apart, measured from the previous wake-up.
 */
package engine;

import platform.micro.ui.Surface;

public final class FrameTimer extends Thread {
	private boolean adaptive;
	private boolean running;
	private GameCanvas game;
	private Surface graphics;
	private long lastFrame, frameStart, frameRatio;
	private int sleepCorrection;

	public FrameTimer(Surface graphics, GameCanvas game) {
		this.graphics = graphics;
		this.game = game;

		this.adaptive = false;
		this.running = true;
	}

	private void sleepFor(int time) {
		this.frameStart = System.currentTimeMillis();
		try {
			// Sleeps for the budget minus the time elapsed since the last wake-up. When a pass
			// overran, the value is negative, sleep throws, the empty catch swallows it, and the
			// next pass starts at once.
			Thread.sleep(this.sleepCorrection + time
					- (this.frameStart - this.lastFrame));
		} catch (Exception e) {
		}
		this.lastFrame = System.currentTimeMillis();
		this.sleepCorrection = 0;
	}

	@Override
	public void run() {
		while (this.running) {
			this.game.run();
			if (this.adaptive) {
				long l = System.currentTimeMillis() - this.lastFrame;
				long l2 = (l == 0L) ? 4 : (GameCanvas.frameBudget / l);
				if (l2 == 0L) {
					l2 = 1L;
				}
				if (l2 > 4L) {
					l2 = 4L;
				}
				sleepFor((int) (GameCanvas.frameBudget / l2));
				this.frameRatio = l2;
				this.lastFrame = System.currentTimeMillis();
			} else {
				sleepFor(GameCanvas.frameBudget);
			}
		}
	}
}
