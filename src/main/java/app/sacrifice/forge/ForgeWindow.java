package app.sacrifice.forge;

import app.loading.LoadingAnimation;
import app.sacrifice.SacrificePanel;
import app.ui.bottombar.BottomBar;
import app.ui.contract.Countable;
import app.ui.contract.Widget;
import engine.Scene;
import game.ui.screen.Overlay;
import platform.ui.graphics.Graphics;

/**
 * getCount returns the type passed in at construction.
 */
public class ForgeWindow extends Scene implements Countable {
	private LoadingAnimation dialog;
	private int type;
	private ForgeCallback callback;
	Overlay header;
	private BottomBar footer;
	Widget content;

	public ForgeWindow(int paramInt) {
		this(paramInt, 0);
	}

	/**
	 * The second argument picks the starting tab. Only 0 creates content here.
	 */
	public ForgeWindow(int paramInt1, int paramInt2) {
		this.type = paramInt1;
		this.header = new Overlay();
		this.callback = new ForgeCallback(this);
		SacrificePanel localSacrificePanel;
		this.footer = new BottomBar(localSacrificePanel = new SacrificePanel());
		localSacrificePanel.setCallback(this.callback);
		localSacrificePanel.selectTab(paramInt2);
		switch (paramInt2) {
		case 0:
			this.callback.onImmolate();
		}
		// Replaces any animation that onImmolate's showLoading() created. Input stays blocked until the
		// content reports visible.
		this.dialog = new LoadingAnimation();
	}

	/**
	 * The null checks make repeated calls do nothing further.
	 */
	final void releaseResources() {
		if (this.header != null) {
			this.header.release3();
			this.header = null;
		}
		if (this.footer != null) {
			this.footer.release3();
			this.footer = null;
		}
		if (this.content != null) {
			this.content.release3();
			this.content = null;
		}
	}

	/**
	 * Drops the overlay once the content reports ready, which unblocks input.
	 */
	public void update() {
		if ((this.dialog != null) && (this.content.isVisible()))
			this.dialog = null;
	}

	/**
	 * While the loading animation exists, every input handler returns early.
	 */
	public void onDrag(int paramInt1, int paramInt2) {
		if (this.dialog != null)
			return;
		if (this.footer.contains2(paramInt1, paramInt2))
			this.footer.handlePress(paramInt1, paramInt2);
		else
			this.content.handlePress(paramInt1, paramInt2);
	}

	public void paint(Graphics paramGraphics) {
		this.header.paint(paramGraphics);
		this.footer.setPosition(this.header.getDrawX(), this.header.getBottom() - 14, 33);
		this.footer.paint(paramGraphics);
		this.content.paint(paramGraphics);
		if (this.dialog != null) {
			this.dialog.update5();
			this.dialog.paint(paramGraphics);
		}
	}

	public void onPress(int paramInt1, int paramInt2) {
		if (this.dialog != null)
			return;
		this.content.handleRelease(paramInt1, paramInt2);
		this.footer.handleRelease(paramInt1, paramInt2);
	}

	public void onRelease(int paramInt1, int paramInt2) {
		if (this.dialog != null)
			return;
		this.content.handleDrag(paramInt1, paramInt2);
	}

	/**
	 * Called through Countable from ForgeDialog.reset. It keeps an existing animation rather than
	 * replacing it.
	 */
	public void showLoading() {
		if (this.dialog != null)
			return;
		this.dialog = new LoadingAnimation();
	}

	public int getCount() {
		return this.type;
	}
}
