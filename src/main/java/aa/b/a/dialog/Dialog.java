/*
 * Contract for touch-driven dialogs: DialogList sends them press and release events and removes
 * any that report isFinished.
 */
package aa.b.a.dialog;

import platform.ui.graphics.Graphics;

public interface Dialog {
	
	public abstract void handlePress(int x, int y);
	
	public abstract void paint(Graphics g, int x, int y);
	
	public abstract void handleRelease(int x, int y);
	
	public abstract boolean contains(int x, int y);
	
	public abstract boolean isFinished();
	
	public abstract void finish();
}
