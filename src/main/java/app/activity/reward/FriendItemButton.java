/*
 * Common base for the per-row friend buttons. It draws a background frame, a light frame while
 * selected, and a subclass icon centered on the button. On activation it plays a sound and calls
 * the subclass onClick. getIconImage is called from this constructor, before subclass fields are
 * assigned, so implementations must not read their own fields.
 */
package app.activity.reward;

import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

abstract class FriendItemButton extends AbstractToggle {
    private ImageWidget background;
    final FriendItem owner;
    private Image icon;
    private Image lightFrame;

    public FriendItemButton(FriendItem friendItem) {
        this.background = new ImageWidget(loadBitmap("frame_button1.png", 5));
        this.lightFrame = loadBitmap("frame_button1_light.png", 5);
        this.icon = getIconImage();
        this.owner = friendItem;
        setBounds(anchorX, anchorY, this.background.getSpan() - 24, this.background.getY(), align);
    }

    @Override // app.ui.widget.button.AbstractToggle
    public void paint(Graphics graphics) {
        if (isSelected()) {
            graphics.drawImage(this.lightFrame, this.background.getDrawX(), this.background.getDrawY(), 3);
        }
        if (this.background != null) {
            this.background.setPosition(getDrawX(), getDrawY(), 3);
            this.background.paint(graphics);
        }
        if (this.icon != null) {
            graphics.drawImage(this.icon, getDrawX(), getDrawY(), 3);
        }
    }

    /**
     * Called by FriendItem.handleRelease only after a press and release that both land inside the
     * button.
     */
    @Override // app.ui.widget.button.AbstractToggle
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        onClick();
    }

    protected abstract Image getIconImage();

    public abstract void onClick();
}
