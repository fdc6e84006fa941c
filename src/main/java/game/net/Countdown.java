package game.net;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;

/**
 * The seconds left before a finished session closes, drawn in the middle of the screen.
 */
public class Countdown {
	public int seconds;

	public Countdown(int seconds) {
		this.seconds = seconds;
	}

	public void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.drawString(String.valueOf(this.seconds), GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
	}
}
