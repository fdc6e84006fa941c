/*
 * Countdown view drawn with 5.png; the duration is in milliseconds, counted from construction.
 */
package e.p.g.timer;

import platform.ui.graphics.Image;

public class Countdown5 extends Listener {

	private int index;
	private byte kind;

	public Countdown5(int kind, int index, long duration) {
		this(index, duration, 0, 0, 0x14);
		this.kind = (byte) kind;
	}

	public Countdown5(int index, long duration, int x, int y, int align) {
		super(duration, x, y, align);
		// Assigned only after Listener has already loaded the icon.
		this.index = index;
	}

	@Override
	public Image createIcon() {
		return loadBitmap("5.png", 14);
	}
}
