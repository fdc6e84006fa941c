/*
 * Two-image view that paints onImage when its flag is set and offImage otherwise, both at its draw
 * point. The flag starts false, so a new instance shows offImage until setOn(true).
 */
package app.ui.toggle;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public class ToggleImage extends BaseView {

    private Image onImage;
    private Image offImage;
    private boolean on;

    public ToggleImage(Image onImage, Image offImage) {
        this.onImage = onImage;
        this.offImage = offImage;
        // The size comes from onImage alone; offImage does not affect the bounds.
        setBounds(anchorX, anchorY, onImage.getWidth(), onImage.getHeight(), align);
    }

    @Override
    public void paint(Graphics g) {
        if (on) {
            g.drawImage(onImage, getDrawX(), getDrawY(), 3);
        } else {
            g.drawImage(offImage, getDrawX(), getDrawY(), 3);
        }
    }
    
    public void setOn(boolean on) {
        this.on = on;
    }
    
    public boolean isOn() {
        return on;
    }
}
