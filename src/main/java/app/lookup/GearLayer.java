/*
 * Wraps a RotatingImage that turns the given image about its centre. paint draws it at this view's
 * draw position moved one pixel right. The owner reference is stored but not read in this class.
 */
package app.lookup;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;
import app.ui.layout.RotatingImage;

class GearLayer extends BaseView {

    public GearLayer(final GearEffect owner, Image image, int angleStep, int framesPerStep) {
        super();
        this.owner = owner;

        // The pivot is half the image's width and height, computed with a right shift by one.
        animator = new RotatingImage(image, angleStep, framesPerStep, image.getWidth() >> 1, (image.getHeight() >> 1));

        setBounds(0, 0, image.getWidth(), image.getHeight(), 20);
    }

    @Override
    public void paint(Graphics graphics) {
        animator.setPosition(getDrawX() + 1, getDrawY(), 3);
        animator.paint(graphics);
    }

    private RotatingImage animator; //旋转帧动画
    final GearEffect owner;
}
