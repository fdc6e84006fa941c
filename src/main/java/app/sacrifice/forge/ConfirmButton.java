/*
 * Text button inside the mercenary selection dialog; activating it plays a sound and removes that
 * dialog's scene, with no other effect on any selection state.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class ConfirmButton extends TextButton {
    final MercenarySelectDialog dialog;

    public ConfirmButton(MercenarySelectDialog selectDialog) {
        super();
        this.dialog=selectDialog;
        this.setLabel("确定");
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.removeScene(this.dialog);
    }
}
