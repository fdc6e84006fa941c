/*
 * Holds the info and extract buttons side by side in 120-pixel slots centred on the bar, and turns
 * a press followed by a release on the same button into activate. A press records the first button
 * it touches as active. A release activates that button only if it is still selected and under the
 * pointer, and then deselects it in both cases.
 */
package app.shop.select;

import app.model.item.Item;
import app.ui.layout.BaseView;
import app.ui.widget.button.AbstractToggle;
import java.util.Vector;
import platform.ui.graphics.Graphics;

class TabBar extends BaseView {

	final ItemHeader owner;
	private final int tabWidth;
	Item player;
	private Vector tabs;
	private AbstractToggle activeTab;

	public TabBar(ItemHeader owner, Item t) {
		this.owner = owner;
		tabWidth = 120;
		setBounds(anchorX, anchorY, owner.owner.window.getSpan(), 64, align);
		player = t;
		tabs = new Vector();
		tabs.addElement(new InfoButton(this));
		tabs.addElement(new ExtractButton(this, t));
	}

	@Override
	public void handlePress(int mouseX, int mouseY) {
		int n = tabs.size();
		for (int k = 0; k < n; k++) {
			AbstractToggle t = (AbstractToggle) tabs.elementAt(k);
			if (t.containsTouch(mouseX, mouseY)) {
				t.setSelected(true);
				activeTab = t;
				break;
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		int n = tabs.size();
		for (int k = 0; k < n; k++) {
			AbstractToggle t = (AbstractToggle) tabs.elementAt(k);
			// Slot centres are spaced 120 apart around the draw x: with 2 buttons and a draw x of
			// 300, they are at 240 and 360.
			t.setPosition(getDrawX() - (n * tabWidth >> 1)
					+ (tabWidth >> 1) + k * tabWidth, getDrawY(), 3);
			t.paint(g);
		}
	}

	@Override
	public void handleRelease(int mouseX, int mouseY) {
		if (activeTab != null) {
			if (activeTab.isSelected() && activeTab.containsTouch(mouseX, mouseY)) {
				activeTab.activate();
			}
			// activeTab is kept after deselection, but a later release fails the isSelected check,
			// so a single press cannot activate twice.
			activeTab.setSelected(false);
		}
	}
}
