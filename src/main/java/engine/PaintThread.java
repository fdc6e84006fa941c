/*
 * Runs one repaint on a separate thread, then decrements the canvas's count of repaints in flight.
 */
package engine;

/**
 * Painting separate thread
 */
class PaintThread extends Thread {
	private final GameCanvas game;

	PaintThread(GameCanvas baseCtx) {
		game = baseCtx;
	}

	@Override
	public void run() {
		game.repaint();
		GameCanvas.pendingRepaints--;
	}
}
