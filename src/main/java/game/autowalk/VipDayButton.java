/*
 * The first VipDialog button. Activation plays sound 4, removes the dialog, and then opens shop
 * dialog 6 with a StopAutoWalkAction listener, which requests auto walk on again through the
 * dialog's owner.
 */
package game.autowalk;

import app.activity.reward.ShopDialog;
import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class VipDayButton extends WordFrameButton {
    final VipDialog dialog;

    VipDayButton(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_vipday.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        dialog.closeDialog();
        final ShopDialog shopDialog = new ShopDialog(6);
        shopDialog.setListener(new StopAutoWalkAction(dialog));
        GameMain.switchScene(shopDialog);
    }
}
