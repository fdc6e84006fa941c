/*
 * A toggle drawn from a nine-patch frame built from the subclass image: the stretched frame when
 * not selected, and the frame's image when selected.
 */
package app.ui.widget.button.base;

import app.ui.widget.button.AbstractToggle;
import app.ui.tiles.NinePatchFrame;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import engine.GameCanvas;

public abstract class LayeredButton extends AbstractToggle {
    private NinePatchFrame sprite;

    public abstract Image getImage();

    public LayeredButton(int width, int height) {
        this(0, 0, width, height, 20);
    }

    public LayeredButton(int anchorX, int anchorY, int width, int height, int align) {
        setBounds(anchorX, anchorY, width, height, align);
        // getImage runs during construction, before subclass fields are initialised, so it must
        // not rely on them.
        this.sprite = new NinePatchFrame(getImage(), width, height, align);
    }

    @Override
    public void paint(Graphics g) {
        if (isSelected()) {
            GameCanvas.textBundle.draw(g, this.sprite.getImage(), getX(), getTop(), 4);
            return;
        }
        // The frame is moved to the current position on every paint, so bounds changes after
        // construction are followed.
        this.sprite.setPosition(getX(), getTop(), 20);
        this.sprite.paint(g);
    }
}
