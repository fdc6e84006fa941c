/*
 * Scene that hosts the forge UI: a header overlay, a bottom bar with the sacrifice tabs, and a
 * content widget created by ForgeCallback. A loading animation blocks all input until update sees
 * the content report itself visible. getCount returns the type given to the constructor unchanged.
 */
package app.sacrifice.forge;

import app.loading.LoadingAnimation;
import app.sacrifice.SacrificePanel;
import app.ui.bottombar.BottomBar;
import app.ui.contract.Countable;
import app.ui.contract.Widget;
import engine.Scene;
import game.ui.screen.Overlay;
import platform.ui.graphics.Graphics;

public class ForgeWindow extends Scene implements Countable {
	private LoadingAnimation loading;
	private int type;
	private ForgeCallback callback;
	Overlay header;
	private BottomBar footer;
	Widget content;

	public ForgeWindow(int type) {
		this(type, 0);
	}

	public ForgeWindow(int type, int tab) {
		this.type = type;
		this.header = new Overlay();
		this.callback = new ForgeCallback(this);
		SacrificePanel tabBar;
		this.footer = new BottomBar(tabBar = new SacrificePanel());
		tabBar.setCallback(this.callback);
		tabBar.selectTab(tab);
		// Only tab 0 builds content here. With any other tab, content stays null until the
		// immolate tab is used.
		switch (tab) {
		case 0:
			this.callback.onImmolate();
		}
		// Replaces any animation that onImmolate's showLoading() created. Input stays blocked until the
		// content reports visible.
		this.loading = new LoadingAnimation();
	}

	/**
	 * Each part is released and then set to null, so a second call does nothing.
	 */
	final void releaseResources() {
		if (this.header != null) {
			this.header.releaseResources();
			this.header = null;
		}
		if (this.footer != null) {
			this.footer.releaseResources();
			this.footer = null;
		}
		if (this.content != null) {
			this.content.releaseResources();
			this.content = null;
		}
	}

	public void update() {
		// Clears the overlay once the content reports visible, which lets input through again.
		if ((this.loading != null) && (this.content.isVisible()))
			this.loading = null;
	}

	public void onDrag(int x, int y) {
		// Drags go to the footer's handlePress when they fall inside the footer, and to the
		// content's handlePress otherwise.
		if (this.loading != null)
			return;
		if (this.footer.containsTouch(x, y))
			this.footer.handlePress(x, y);
		else
			this.content.handlePress(x, y);
	}

	public void paint(Graphics g) {
		this.header.paint(g);
		// The footer is repositioned every frame from the header's bottom edge.
		this.footer.setPosition(this.header.getDrawX(), this.header.getBottom() - 14, 33);
		this.footer.paint(g);
		this.content.paint(g);
		// The overlay is drawn last, so it covers the content.
		if (this.loading != null) {
			this.loading.onTick();
			this.loading.paint(g);
		}
	}

	public void onPress(int x, int y) {
		if (this.loading != null)
			return;
		// Presses reach both content and footer through their handleRelease methods.
		this.content.handleRelease(x, y);
		this.footer.handleRelease(x, y);
	}

	public void onRelease(int x, int y) {
		if (this.loading != null)
			return;
		// Releases reach only the content, through its handleDrag method.
		this.content.handleDrag(x, y);
	}

	public void showLoading() {
		// Keeps an animation that is already running instead of starting a new one.
		if (this.loading != null)
			return;
		this.loading = new LoadingAnimation();
	}

	public int getCount() {
		return this.type;
	}
}
