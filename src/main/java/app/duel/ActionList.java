/*
 * Holds the row of ActionButtons shown around a target and routes touch events to them.
 * layoutActions sizes the row from the first button and places each later button span − 20 to the
 * right of the previous one, so neighbours overlap by 20. paint repeats that placement every frame
 * from the current position before drawing. A press activates the first button under the point. A
 * release fires the first button that is both active and under the point, and records this in
 * selectionChanged for DuelScreen to read.
 */
package app.duel;

import java.util.Enumeration;
import java.util.Vector;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class ActionList extends BaseView{
    private int originX;
    private int originY;
    /**
     * Holds the anchor passed to the constructor, which is later given to setBounds.
     */
    private int gap;
    /**
     * Every element is an ActionButton; the casts in this class rely on that.
     */
    public Vector options;
    private boolean selectionChanged;

    public ActionList(int x, int y, int anchor) {
        this.options = new Vector();
        this.originX = x;
        this.originY = y;
        this.gap = anchor;
    }

    @Override
    public void handlePress(int x, int y) {
        int count = options.size();
        for (int i = 0; i < count; i++) {
            ClickableWidget item = (ClickableWidget)options.elementAt(i);
            if (item.isHit(x, y)) {
                item.setActive(true);
                break;
            }
        }
        // Cleared on each press, so isSelectionChanged reports only a release that actually fired
        // a button.
        this.selectionChanged = false;
    }

    public void addAction(ActionButton action) {
        this.options.addElement(action);
    }

    @Override
    public void paint(Graphics g) {
        ActionButton previous = null;

        for(int i = 0; i < options.size(); ++i) {
            ActionButton button = (ActionButton)options.elementAt(i);
            if (i == 0) {
                button.setDrawPosition(this.getX() - 10, this.getTop(), 20);
                button.getPanel().setLeft(this.getX() - 10);
            } else {
                // Each button starts one step of span − 20 to the right of the previous panel,
                // e.g. a step of 40 for a span of 60.
                button.setDrawPosition(previous.getPanel().getX() + (button.getSpan() - 20), this.getTop(), 20);
                button.getPanel().setLeft(previous.getPanel().getX() + (button.getSpan() - 20));
            }

            previous = button;
        }

        Enumeration<ActionButton> enumeration = options.elements();

        // Painting is a second pass, so all positions are set before any button draws.
        while(enumeration.hasMoreElements()) {
            ActionButton e = enumeration.nextElement();
            e.paint(g);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        int count = options.size();
        for (int i = 0; i < count; ++i) {
            ClickableWidget button = (ClickableWidget)options.elementAt(i);
            // A button fires only if an earlier press activated it; releasing over a button that
            // was not pressed does nothing.
            if (button.isActive() && button.isHit(x, y)) {
                button.onActivate();
                this.selectionChanged = true;
                break;
            }
        }
    }

    public int size() {
        return this.options.size();
    }

    public boolean isSelectionChanged() {
        return this.selectionChanged;
    }

    public ActionButton firstAction() {
        // Vector.firstElement throws NoSuchElementException on an empty list.
        return (ActionButton)this.options.firstElement();
    }

    public void layoutActions() {
        int span = 0;
        // On an empty list span stays 0 and the placement loop below does nothing.
        if (!this.options.isEmpty()) {
            ActionButton panel = (ActionButton)this.options.firstElement();
            span = panel.getSpan() - 20;
            // Width is the button count times the step, e.g. 3 buttons with span 60 give 3 × 40 =
            // 120.
            this.setBounds(this.originX, this.originY, this.options.size() * span, panel.getY(), this.gap);
        }

        int count = options.size();
        ActionButton previous = null;
        for (int i = 0; i < count; ++i) {
            ActionButton button = (ActionButton)this.options.elementAt(i);
            if (i == 0) {
                button.getPanel().setPosition(this.getX(), this.getTop(), 20);
                button.setDrawPosition(this.getX(), this.getTop(), 20);
            } else {
                button.getPanel().setPosition(previous.getPanel().getX() + span, this.getTop(), 20);
                button.setDrawPosition(previous.getPanel().getX() + span, this.getTop(), 20);
            }

            previous = button;
        }

    }

    @Override
    public void onDestroy() {
        int count = options.size();
        for (int i = 0; i < count; ++i) {
            ((ActionButton)options.elementAt(i)).releaseResources();
        }

    }
}
