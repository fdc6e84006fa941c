/*
 * Base for the four friend panel buttons. It draws a frame image, a highlight while selected and
 * an icon from the subclass; activate plays sound 4 and then hands over to onActivate.
 */
package app.ui.friends;

import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

abstract class FriendActionButton extends AbstractToggle
{
    private ImageWidget frame;
    private Image lightImage;
    private Image iconImage;
    final FriendPanel panel;
    
    public FriendActionButton(final FriendPanel panel) {
        this.frame = new ImageWidget(this.loadBitmap("frame_button1.png", 5));
        this.lightImage = this.loadBitmap("frame_button1_light.png", 5);
        // createIcon is called from this constructor before any subclass constructor assigns its
        // fields, so an override must not depend on them.
        this.iconImage = this.createIcon();
        this.panel = panel;
        // The width is the frame's span less 24, and the fourth argument comes from frame.getY().
        this.setBounds(this.anchorX, this.anchorY, this.frame.getSpan() - 24, this.frame.getY(), this.align);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        // The highlight is drawn first, at the frame's previous draw position, so the frame and
        // the icon paint over it.
        if (this.isSelected()) {
            graphics.drawImage(this.lightImage, this.frame.getDrawX(), this.frame.getDrawY(), 3);
        }
        if (this.frame != null) {
            this.frame.setPosition(this.getDrawX(), this.getDrawY(), 3);
            this.frame.paint(graphics);
        }
        if (this.iconImage != null) {
            graphics.drawImage(this.iconImage, this.getDrawX(), this.getDrawY(), 3);
        }
    }
    
    @Override
    public void activate() {
        SoundEffects.playSound((byte)4, 1);
        this.onActivate();
    }
    
    public abstract void onActivate();
    
    protected abstract Image createIcon();
}
