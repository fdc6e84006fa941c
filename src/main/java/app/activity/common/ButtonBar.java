/*
 * Keeps a list of toggle buttons, widens its bounds as each one is added, and passes press and
 * release events to them. handlePress stores at most one pressed button and handleRelease reads
 * and clears it, so each press is paired with the release that follows.
 */
package app.activity.common;

import app.ui.layout.BaseView;
import app.ui.widget.button.AbstractToggle;
import java.util.Vector;
import platform.ui.graphics.Graphics;

/**
 * A row of buttons laid out from the right edge leftwards, in the order they were added. A button
 * fires when the release lands on the button that the press selected.
 */
public class ButtonBar extends BaseView {
    private Vector buttons = new Vector();
    private AbstractToggle pressed;

    public void add(AbstractToggle button) {
        this.buttons.addElement(button);
        // Width grows by each button's span, and height keeps the largest button.getY() seen so
        // far.
        setBounds(anchorX, anchorY, this.width + button.getSpan(), Math.max(this.height, button.getY()), align);
    }

    @Override
    public void handlePress(int x, int y) {
        for (int i = 0; i < this.buttons.size(); i++) {
            AbstractToggle button = (AbstractToggle) this.buttons.elementAt(i);
            if (button.containsTouch(x, y)) {
                button.setSelected(true);
                this.pressed = button;
                return;
            }
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        if (this.pressed != null) {
            if (this.pressed.isSelected() && this.pressed.containsTouch(x, y)) {
                this.pressed.activate();
            }
            this.pressed.setSelected(false);
            this.pressed = null;
        }
    }

    @Override
    public void paint(Graphics g) {
        int right = getLeft();
        for (int i = 0; i < this.buttons.size(); i++) {
            AbstractToggle button = (AbstractToggle) this.buttons.elementAt(i);
            // Positions are recomputed on every paint, so containsTouch in press and release uses
            // the layout from the last paint. Each button is anchored at the previous button's
            // getX, starting from getLeft.
            button.setPosition(right, getDrawY(), 10);
            button.paint(g);
            right = button.getX();
        }
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < this.buttons.size(); i++) {
            ((AbstractToggle) this.buttons.elementAt(i)).releaseResources();
        }
    }
}
