/*
 * Holds a row of ActionButton children, lays them out side by side and routes presses and releases
 * to them. layoutChildren sets the bar's bounds and each button's group and base position once;
 * paint recomputes those positions from the current view origin before drawing. A press marks the
 * first hit child active and clears the changed flag; a release fires the first child that is both
 * active and hit and sets that flag, which CityPanel reads.
 */
package app.action;

import app.duel.ClickableWidget;
import app.ui.layout.BaseView;
import java.util.Enumeration;
import java.util.Vector;
import platform.ui.graphics.Graphics;

public class ActionBar extends BaseView
{
	/**
	 * Children are cast to both ClickableWidget and ActionButton, so only ActionButton instances
	 * should be added.
	 */
	public Vector children;
	private int originX;
	private int originY;
	private int spacing;
	private boolean changed;

	
	public ActionBar(int x, int y, int padding) {
		children = new Vector();
		originX = x;
		originY = y;
		spacing = padding;
	}

	@Override
	public void handlePress(int x, int y) {
		int count = children.size();
		for (int i = 0; i < count; ++i) {
			ClickableWidget widget = (ClickableWidget) children.elementAt(i);
			if (widget.isHit(x, y)) {
				widget.setActive(true);
				// Only the first child under the point is marked; overlapping later children are
				// skipped.
				break;
			}
		}
		// Cleared here so isChanged reports only whether the release after this press fired a
		// button.
		changed = false;
	}

	public void addChild(ActionButton widget) {
		children.addElement(widget);
	}

	@Override
	public void paint(Graphics g) {
		int i = 0;
		ActionButton lastButton = null;
		for (i = 0; i < children.size(); ++i) {
			ActionButton button = (ActionButton) children.elementAt(i);
			if (i == 0) {
				// The first button sits 10 left of the view's X; each later one starts at the
				// previous group's X plus its own span minus 20.
				button.setBasePosition(getX() - 10, getTop(), 20);
				button.getGroup().setLeft(getX() - 10);
			}
			else {
				button.setBasePosition(lastButton.getGroup().getX() + (button.getSpan() - 20), getTop(), 20);
				button.getGroup().setLeft(lastButton.getGroup().getX() + (button.getSpan() - 20));
			}
			lastButton = button;
		}
		// Drawing runs as a second pass so every base position is set before any button paints.
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			ActionButton button = (ActionButton) e.nextElement();
			button.paint(g);
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		int count = children.size();
		for (int i = 0; i < count; ++i) {
			ClickableWidget widget = (ClickableWidget) children.elementAt(i);
			// Requiring isActive means a release only fires a button that the preceding press
			// landed on.
			if (widget.isActive() && widget.isHit(x, y)) {
				widget.onActivate();
				changed = true;
				break;
			}
		}
	}

	public int getCount() {
		return children.size();
	}

	public boolean isChanged() {
		return changed;
	}

	public ActionButton getFirst() {
		return (ActionButton) children.firstElement();
	}

	public void layoutChildren() {
		int span = 0;
		// With no children the bounds are left untouched and span stays 0.
		if (!children.isEmpty()) {
			ActionButton firstItem = (ActionButton) children.firstElement();
			// Step per button is the first child's span less 20; a span of 60 gives 40 per button
			// and a bar width of count times 40.
			span = firstItem.getSpan() - 20;
			setBounds(originX, originY, children.size() * span, firstItem.getY(), spacing);
		}
		int x = 0;
		ActionButton lastItem = null;
		for (x = 0; x < children.size(); ++x) {
			ActionButton item = (ActionButton) children.elementAt(x);
			if (x == 0) {
				item.getGroup().setPosition(getX(), getTop(), 20);
				item.setBasePosition(getX(), getTop(), 20);
			}
			else {
				item.getGroup().setPosition(lastItem.getGroup().getX() + span, getTop(), 20);
				item.setBasePosition(lastItem.getGroup().getX() + span, getTop(), 20);
			}
			lastItem = item;
		}
	}

	@Override
	public void onDestroy() {
		for (int i = 0; i < children.size(); ++i) {
			((ActionButton) children.elementAt(i)).releaseResources();
		}
	}
}
