/*
 * The second VipDialog button. Activation plays sound 4, removes the dialog, and then opens shop
 * dialog 7, whose StopAutoWalkAction listener requests auto walk on again once it is executed.
 */
package game.autowalk;

import app.activity.reward.ShopDialog;
import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class VipMonthButton extends WordFrameButton {
    final VipDialog dialog;

    VipMonthButton(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_vipmonth.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        dialog.closeDialog();
        final ShopDialog shopDialog = new ShopDialog(7);
        shopDialog.setListener(new StopAutoWalkAction(dialog));
        GameMain.switchScene(shopDialog);
    }
}
