/*
 * Abstract timed icon that ends duration milliseconds after it is created. Each paint works out
 * the whole seconds left. With ten or more seconds left, it blinks for a while and then stays lit.
 * Under ten seconds it blinks faster as time runs out. At zero it sets a finished flag that
 * TimerPanel reads.
 */
package e.p.g.timer;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class Listener extends BaseView {

	private Image icon;
	private long startTime;
	private boolean pressed;
	private long duration;
	private boolean visible;
	private byte frameCount;
	private int blinkCounter;
	private byte cycleCount;
	private boolean finished;

	public Listener(long duration, int x, int y, int align) {
		this.duration = duration;
		this.icon = this.createIcon();
		// createIcon is called before startTime is set, so the time spent loading the icon is not
		// counted against the duration.
		this.setBounds(x, y, this.icon.getWidth(), this.icon.getHeight(), align);
		this.startTime = System.currentTimeMillis();
	}

	public abstract Image createIcon();

	private void drawIcon(Graphics g) {
		if (this.pressed) {
			g.drawImage(this.icon, this.getX() + 1, this.getTop() + 1, 0x14);
		} else {
			g.drawImage(this.icon, this.getX(), this.getTop(), 0x14);
		}
	}

	@Override
	public void paint(Graphics g) {
		// Division truncates toward zero: 9,999 ms left gives 9 and 500 ms gives 0, so the timer
		// finishes up to a second before the full duration.
		int left = (int) ((this.duration - (System.currentTimeMillis() - this.startTime)) / 1000L);
		if (left < 10) {
			if (left > 0) {
				// 最后10秒闪烁显示
				if (this.blinkCounter++ % (left * 2) < left) {
					g.drawImage(this.icon, this.getX(), this.getTop(), 20);
				}
			} else {
				// 时间已到,标记为完成
				finished = true;
			}
		} else {
			// 先闪烁若干次，之后常亮显示
			if (this.cycleCount < 10) {
				// Visibility flips on every third paint and cycleCount counts the flips. Starting
				// hidden, the ten flips take 30 paints, after which the else branch keeps the icon
				// lit. frameCount stops at 30, so the byte cannot overflow.
				this.frameCount++;
				if (frameCount % 3 == 0) {
					this.visible = !this.visible;
					this.cycleCount++;
				}
			} else {
				// 图标可见,需要显示
				this.visible = true;
			}

			if (this.visible) {
				drawIcon(g);
			}
		}
	}

	public boolean isFinished() {
		return this.finished;
	}

	public void refreshIcon() {
		// Rebuilds the icon only when the current image has lost its bitmap; the bounds set in the
		// constructor are not updated.
		if (this.icon != null && this.icon.getBitmap() == null) {
			this.icon = null;
			this.icon = this.createIcon();
		}
	}
}
