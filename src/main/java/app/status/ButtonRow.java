/*
 * A horizontal strip of toggle buttons at the bottom of a MessageWindow. A press selects the
 * button under the finger. A release over a button that is still selected runs the window's
 * listener first and then that button's own activate.
 */
package app.status;

import app.ui.layout.BaseView;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;

class ButtonRow extends BaseView {

    final MessageWindow owner;

    private final int buttonWidth;

    private AbstractToggle[] buttons;

    public ButtonRow(MessageWindow window, AbstractToggle[] toggles) {
        owner = window;
        buttonWidth = 88;
        buttons = toggles;
        setBounds(anchorX, anchorY, 264, 56, align);
    }

    @Override
    public void handlePress(int x, int y) {
        for (int i = 0; i < buttons.length; ++i) {
            if (buttons[i].containsTouch(x, y)) {
                buttons[i].setSelected(true);
                break;
            }
        }

    }

    @Override
    public void paint(Graphics g) {
        // Buttons are centred as a group, 88 pixels apart
        for (int i = 0; i < buttons.length; ++i) {
            // Worked example with three buttons: half the group width is 3*88>>1 = 132, so the
            // buttons are placed at drawX-88, drawX and drawX+88.
            buttons[i].setPosition(getDrawX() - (buttons.length * 88 >> 1) + 44 + i * 88, getBottom(), 33);
            buttons[i].paint(g);
        }

    }

    @Override
    public void handleRelease(int x, int y) {
        for (int i = 0; i < buttons.length; ++i) {
            if (buttons[i].isSelected() && buttons[i].containsTouch(x, y)) {
                if (owner.listener != null) {
                    owner.listener.execute();
                }

                buttons[i].activate();
            }

            // Every button is deselected on release, whether it fired or not, so the next press
            // starts clean.
            buttons[i].setSelected(false);
        }

    }
}
