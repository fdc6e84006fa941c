/*
 * Toggle button that starts a lottery draw: activating it plays a sound and calls the panel's
 * performDraw.
 */
package app.ui.skilltree;

import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class LuckyDrawButton extends AbstractToggle {
    final EquipmentPanel owner;
    private Image titleIcon;
    private Image onButtonIcon;
    private Image offButtonIcon;

    public LuckyDrawButton(EquipmentPanel panel, int x, int y, int align) {
        super();
        this.owner = panel;
        this.titleIcon = this.loadBitmap("lucky_draw.png", 6);
        this.onButtonIcon = this.loadBitmap("black_button_on.png", 5);
        this.offButtonIcon = this.loadBitmap("black_button_off.png", 5);
        // The size comes from the on image only.
        this.setBounds(x, y, this.onButtonIcon.getWidth(), this.onButtonIcon.getHeight(), align);
    }

    @Override
    public void paint(Graphics g) {
        // The selected state draws the image named off, and the unselected state draws the one
        // named on.
        if (this.isSelected()) {
            g.drawImage(this.offButtonIcon, this.getDrawX(), this.getDrawY(), 3);
        } else {
            g.drawImage(this.onButtonIcon, this.getDrawX(), this.getDrawY(), 3);
        }

        // The title is drawn over whichever button image was chosen, 2 pixels above the button's
        // draw point.
        g.drawImage(this.titleIcon, this.getDrawX(), this.getDrawY() - 2, 3);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        this.owner.performDraw();
    }

    @Override
    public void onDestroy() {
    }
}
