/*
 * A toggle with no appearance: the constructor ignores its arguments and sets no bounds, and paint
 * draws nothing.
 */
package app.ui.widget.button.base;

import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;

public abstract class EmptyButton extends AbstractToggle {
    public EmptyButton(int anchorX, int anchorY, int align) {
    }

    @Override
    public void paint(Graphics g) {
    }
}
