/*
 * A toggle button drawn from the same two images as NestedButton, with an optional label written
 * over it in GameUtil.FONT_20.
 */
package app.ui.widget.button.base;

import app.ui.widget.button.AbstractToggle;
import app.ui.shop.GameUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import engine.GameCanvas;

public abstract class TextButton extends AbstractToggle {
    private Image onImage = loadBitmap("black_button_on.png", 5);
    private Image offImage = loadBitmap("black_button_off.png", 5);
    private String label;

    public TextButton() {
        this(0, 0, 20);
    }

    public TextButton(int anchorX, int anchorY, int align) {
        // Bounds take the on image's size, loaded by the field initialisers before this body runs.
        setBounds(anchorX, anchorY, this.onImage.getWidth(), this.onImage.getHeight(), align);
    }

    public void setLabel(String text) {
        this.label = text;
    }

    @Override
    public void paint(Graphics g) {
        if (isSelected()) {
            g.drawImage(this.offImage, getDrawX(), getDrawY(), 3);
        } else {
            g.drawImage(this.onImage, getDrawX(), getDrawY(), 3);
        }
        // A null label draws only the button image.
        if (this.label != null) {
            g.setFont(GameUtil.FONT_20);
            g.setColor(16777215);
            // Text is raised by half the font height plus one; with a font height of 20 and
            // getDrawY() 100 the text y is 89.
            g.drawString(this.label, getDrawX(), getDrawY() - (GameUtil.FONT_20.getHeight() >> 1) - 1, 17);
            // The shared canvas font is restored so later drawing does not inherit FONT_20.
            g.setFont(GameCanvas.font);
        }
    }

    @Override
    public boolean containsTouch(int x, int y) {
        // Same hit area as NestedButton: 8 pixels beyond top and bottom, none beyond the sides.
        return x > getX() && x < getLeft() && y > getTop() - 8 && y < getBottom() + 8;
    }

    public String getLabel() {
        return this.label;
    }
}
