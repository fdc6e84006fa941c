/*
 * Close button for the role-state dialog: it draws the close word image and, when activated, plays
 * a sound and asks its owning dialog to remove itself from the scene stack.
 */
package app.sacrifice.forge;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CloseButton extends WordFrameButton {
    final RoleStateDialog dialog;

    CloseButton(RoleStateDialog roleDialog) {
        super();
        this.dialog = roleDialog;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_close.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 3, 1);
        this.dialog.close();
    }
}
