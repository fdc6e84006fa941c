package app.craft.ui;

import app.loading.LoadingAnimation;
import app.ui.bottombar.BottomBar;
import app.ui.contract.Countable;
import app.ui.contract.Widget;
import engine.Scene;
import game.ui.screen.Overlay;
import mail.ui.MailListScreen;
import platform.ui.graphics.Graphics;

/**
 * The bag scene: a bottom tab bar over one swappable page, 0 bag, 1 craft, 2 mail, 3 mall. A
 * loading overlay blocks input until the page reports visible.
 */
public class ShopPage extends Scene implements Countable {

	private BottomBar window;
	private LoadingAnimation loading;
	private Overlay titleBar;
	private Widget content;
	private int page;

	public ShopPage() {
		this(0);
	}

	/**
	 * The mode is the page that opens first.
	 */
	public ShopPage(int mode) {
		titleBar = new Overlay();
		ShopTabs tabs = new ShopTabs(this);
		tabs.selectTab(mode);
		window = new BottomBar(tabs);
		open(mode);
		// Set after open, so a new page always starts with the overlay on.
		loading = new LoadingAnimation();
	}

	/**
	 * Builds the page at the title bar's bounds; a no-op when that page is already shown.
	 */
	final void open(int mode) {
		if (content != null && page == mode) {
			return;
		}
		showLoading();
		if (content != null) {
			content.releaseResources();
		}
		int x = titleBar.getX();
		int y = titleBar.getTop();
		int width = titleBar.getSpan();
		int height = titleBar.getY();
		switch (mode) {
		case 1:
			content = new GameHost(x, y, width, height, 20);
			break;
		case 2:
			content = new MailListScreen(this, x, y, width, height, 20);
			break;
		case 3:
			content = new ShopScreen(this, x, y, width, height, 20);
			break;
		default:
			content = new ItemView(this, x, y, width, height, 20);
		}
		page = mode;
	}

	@Override
	public void update() {
		if (loading != null && content.isVisible()) {
			loading = null;
		}
	}

	@Override
	public void onDrag(int x, int y) {
		if (loading == null) {
			if (window.containsTouch(x, y)) {
				window.handlePress(x, y);
			} else {
				content.handlePress(x, y);
			}
		}
	}

	@Override
	public void onPress(int x, int y) {
		if (loading == null) {
			content.handleRelease(x, y);
			window.handleRelease(x, y);
		}
	}

	@Override
	public void onRelease(int x, int y) {
		if (loading == null) {
			content.handleDrag(x, y);
		}
	}

	@Override
	public void paint(Graphics g) {
		titleBar.paint(g);
		// The bar sits under the title bar, overlapping it by 14 px.
		window.setPosition(titleBar.getDrawX(), titleBar.getBottom() - 14, 33);
		window.paint(g);
		content.paint(g);
		if (loading != null) {
			loading.paint(g);
		}
	}

	@Override
	public void hide() {
		titleBar.releaseResources();
		window.releaseResources();
		content.releaseResources();
	}

	@Override
	public void showLoading() {
		if (loading == null) {
			loading = new LoadingAnimation();
		}
	}

	@Override
	public int getCount() {
		return 0;
	}
}
