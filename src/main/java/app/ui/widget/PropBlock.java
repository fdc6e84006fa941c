/*
 * A fixed 89 by 112 view that draws one image, loaded once at construction, from getX(), getTop().
 */
package app.ui.widget;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public class PropBlock extends BaseView {
    private Image image;

    public PropBlock() {
        setBounds(anchorX, anchorY, 89, 112, align);
        this.image = loadBitmap("prop_block.png", 5);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.image, getX(), getTop(), 20);
    }
}
