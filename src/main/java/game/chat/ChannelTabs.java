package game.chat;

import java.util.Vector;

import app.ui.layout.BaseView;
import app.ui.toolbar.ButtonBar;
import app.ui.toolbar.AllChannelButton;
import app.ui.toolbar.SecretChannelButton;
import app.ui.toolbar.TeamChannelButton;
import app.ui.toolbar.GuildChannelButton;
import app.ui.toolbar.WorldChannelButton;
import app.ui.toolbar.ExitButton;
import platform.ui.graphics.Graphics;

/**
 * Row of channel tabs. The first five map to channel filters and the sixth is the exit button.
 */
class ChannelTabs extends BaseView {

	final ChatScreen screen;
	private ButtonBar activeTab;
	private Vector tabs;
	private boolean initialized;
	/** The tab last chosen, kept across chat screens; saved is false until a tab is chosen. */
	private static int savedTab;
	private static boolean saved;

	public ChannelTabs(ChatScreen screen, int x, int y, int anchor) {
		this.screen = screen;
		setBounds(x, y, 800, 64, anchor);
		tabs = new Vector();
		addTab(new AllChannelButton(this.screen.chatBox));
		addTab(new SecretChannelButton(this.screen.chatBox));
		addTab(new TeamChannelButton(this.screen.chatBox));
		addTab(new GuildChannelButton(this.screen.chatBox));
		addTab(new WorldChannelButton(this.screen.chatBox));
		addTab(new ExitButton(this.screen.chatBox));
	}

	private void addTab(ButtonBar tab) {
		tabs.addElement(tab);
	}

	/**
	 * Saves the tab's position in savedTab (masks 1, 2, 4, 8, 32 become 0 to 4) so ensureInit
	 * can restore the same tab. Other counts leave it unchanged.
	 */
	private void applyChannel(ButtonBar tab) {
		switch (tab.getCount()) {
		case 1:
			savedTab = 0;
			saved = true;
			break;
		case 2:
			savedTab = 1;
			saved = true;
			break;
		case 4:
			savedTab = 2;
			saved = true;
			break;
		case 8:
			savedTab = 3;
			saved = true;
			break;
		case 32:
			savedTab = 4;
			saved = true;
			break;

		}
	}

	@Override
	public void handlePress(int x, int y) {
		// A press only marks the first tab under the touch; switching happens on release.
		for (int i = 0; i < tabs.size(); i++) {
			ButtonBar tab = ((ButtonBar) tabs.elementAt(i));
			if (!tab.containsTouch(x, y))
				continue;
			tab.setSelected(true);
			return;
		}
	}

	@Override
	public void paint(Graphics g) {
		for (int i = 0; i < tabs.size(); i++) {
			ButtonBar tab = ((ButtonBar) tabs.elementAt(i));
			// Tabs are 119 px apart, e.g. the sixth starts 595 px from the left edge, inside the
			// 800 px width.
			tab.setPosition(getX() + i * 119, getBottom(), 36);
			tab.paint(g);
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		for (int i = 0; i < tabs.size(); i++) {
			ButtonBar tab = ((ButtonBar) tabs.elementAt(i));
			// A tab switches only if it was pressed, released over itself and not already
			// selected. Every tab's pressed state is cleared afterwards.
			if (tab.isSelected()) {
				if (tab.containsTouch(x, y) && !tab.getSelected()) {
					// activeTab must already be set by ensureInit or selectTab before the first
					// release.
					activeTab.setActive(false);
					activeTab = tab;
					activeTab.activate();
					applyChannel(activeTab);
				}
			}
			tab.setSelected(false);
		}
	}

	@Override
	public void onDestroy() {
		for (int i = 0; i < tabs.size(); i++) {
			((ButtonBar) tabs.elementAt(i)).releaseResources();
		}
	}

	/**
	 * Runs once, and only sets up when the screen was not opened with a whisper target (that path
	 * selects its own tab). It restores the saved tab if there is one, else activates the first.
	 */
	public void ensureInit() {
		if (!initialized) {
			initialized = true;
			if (screen.initialText == null) {
				screen.inputBox.refresh();
				if (saved) {
					selectTab(savedTab);
				} else {
					activeTab = ((ButtonBar) tabs.firstElement());
					activeTab.activate();
				}
			}
		}
	}

	/**
	 * The index is the tab position in construction order, 0 to 5. An out-of-range index makes
	 * elementAt throw.
	 */
	public void selectTab(int index) {
		ButtonBar tab = (ButtonBar) tabs.elementAt(index);
		if (!tab.getSelected()) {
			if (activeTab != null) {
				activeTab.setActive(false);
			}
			activeTab = tab;
			activeTab.activate();
		}

	}

}
