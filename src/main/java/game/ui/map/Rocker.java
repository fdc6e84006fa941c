/*
 * Draws the knob that MapPointer moves, as a toggle whose selected state picks the pushed image.
 * Both images are re-placed at the knob's draw position on every paint, so moves made through
 * setCenterX and setCenterY show on the next frame.
 */
package game.ui.map;

import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;

import platform.ui.graphics.Graphics;

class Rocker extends AbstractToggle {
    final MapView owner;
    private ImageWidget normalImage;
    private ImageWidget pushedImage;

    public Rocker(MapView owner, int posX, int posY, int alignment) {
        super();
        this.owner = owner;

        normalImage = new ImageWidget(loadBitmap("rocker.png", 24),
                posX, posY, alignment);
        pushedImage = new ImageWidget(loadBitmap("rockerpush.png", 24),
                posX, posY, alignment);

        setBounds(posX, posY, normalImage.getSpan(), normalImage.getY(), 20);
    }

    /**
     * Activating the knob does nothing; MapView acts on the pointer's angle and distance instead.
     */
    @Override
    public void activate() {
    }

    @Override
    public void paint(Graphics g) {
        if (isSelected()) {
            pushedImage.setPosition(getDrawX(), getDrawY(), 3);
            pushedImage.paint(g);
        } else {
            normalImage.setPosition(getDrawX(), getDrawY(), 3);
            normalImage.paint(g);
        }
    }
}
