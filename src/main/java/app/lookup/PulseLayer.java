/*
 * Builds a SpinEffect that pivots on the image's centre and draws it at this view's draw position
 * moved one pixel right.
 */
package app.lookup;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

class PulseLayer extends BaseView {

    public PulseLayer(final PulseEffect owner, Image image, int i, int j) {
        super();
        this.owner = owner;
        // 180 becomes SpinEffect's phaseLimit and 2 its pauseSeconds, so each spin covers 180
        // degrees and is followed by a two-second hold.
        int k = 180;
        int l = 2;
        effect = new SpinEffect(image, i, j, image.getWidth() >> 1, image.getHeight() >> 1, k, l);
        setBounds(0, 0, image.getWidth(), image.getHeight(), 20);
    }




    @Override
    public void paint(Graphics graphics) {
        effect.setPosition(getDrawX() + 1, getDrawY(), 3);
        effect.paint(graphics);
    }

    final PulseEffect owner;
    private SpinEffect effect;

}
