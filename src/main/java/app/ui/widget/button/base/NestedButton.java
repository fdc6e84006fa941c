/*
 * A toggle button that draws one of two fixed images and can hold a child view drawn on top at the
 * button's getDrawX(), getDrawY().
 */
package app.ui.widget.button.base;

import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public abstract class NestedButton extends AbstractToggle {
    /**
     * Field initialisers run before the constructor body, so this image is loaded by the time
     * setBounds reads its size.
     */
    private Image onImage = loadBitmap("black_button_on.png", 5);
    private Image offImage = loadBitmap("black_button_off.png", 5);
    private BaseView child;

    public NestedButton() {
        this(0, 0, 20);
    }

    public NestedButton(int anchorX, int anchorY, int align) {
        setBounds(anchorX, anchorY, this.onImage.getWidth(), this.onImage.getHeight(), align);
    }

    public void setChild(BaseView view) {
        this.child = view;
    }

    @Override
    public void paint(Graphics g) {
        if (isSelected()) {
            // Selected shows black_button_off.png and unselected shows black_button_on.png.
            g.drawImage(this.offImage, getDrawX(), getDrawY(), 3);
        } else {
            g.drawImage(this.onImage, getDrawX(), getDrawY(), 3);
        }
        if (this.child != null) {
            // The child is repositioned on every paint, overriding any position set on it
            // elsewhere.
            this.child.setPosition(getDrawX(), getDrawY(), 3);
            this.child.paint(g);
        }
    }

    @Override
    public boolean containsTouch(int x, int y) {
        // The hit area spans the bounds horizontally but reaches 8 pixels beyond top and bottom;
        // top 50 and bottom 80 accept y from 43 to 87.
        return x > getX() && x < getLeft() && y > getTop() - 8 && y < getBottom() + 8;
    }
}
