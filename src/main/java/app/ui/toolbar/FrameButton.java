/*
 * Base for toggles drawn on a frame: the normal frame when unselected and the light frame when
 * selected. The icon from the subclass is drawn 3 pixels right of the draw point in both states.
 * Bounds come from the normal image's size, and the light frame is drawn at the same point.
 */
package app.ui.toolbar;

import app.graphics.FrameArchive;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class FrameButton extends AbstractToggle
{
    private Image normalImage;
    private Image lightImage;
    private Image iconImage;
    
    public FrameButton(final FrameArchive frameArchive) {
        this.normalImage = this.loadBitmap("frame_button1.png", 30);
        this.lightImage = this.loadBitmap("frame_button1_light.png", 30);
        // createIcon runs in this constructor, before any subclass fields are assigned.
        this.iconImage = this.createIcon();
        this.setBounds(this.anchorX, this.anchorY, this.normalImage.getWidth(), this.normalImage.getHeight(), this.align);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        if (this.isSelected()) {
            graphics.drawImage(this.lightImage, this.getDrawX(), this.getDrawY(), 3);
            // Only the frame image changes with selection; the icon offset stays at 3.
            graphics.drawImage(this.iconImage, this.getDrawX() + 3, this.getDrawY(), 3);
        }
        else {
            graphics.drawImage(this.normalImage, this.getDrawX(), this.getDrawY(), 3);
            graphics.drawImage(this.iconImage, this.getDrawX() + 3, this.getDrawY(), 3);
        }
    }
    
    protected abstract Image createIcon();
}
