/*
 * Button that opens a ShopDialog of kind 5 whose listener resets the bank panel's selection,
 * unless the panel's used count has reached the limit, in which case it only shows a message.
 */
package app.bank.ui;

import app.activity.reward.ShopDialog;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class ExpandCapacityButton
extends TextButton {
    final BankPanel owner;

    public ExpandCapacityButton(BankPanel owner) {
        this.owner = owner;
        this.setLabel("\u6269\u5c55\u5bb9\u91cf");
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte)4, 1);
        // 100 or more counts as the limit, e.g. 99 still opens the dialog.
        if (this.owner.data.usedCount >= 100) {
            GameUtil.showMessage("\u94f6\u884c\u6700\u5927\u5bb9\u91cf\u5df2\u8fbe\u4e0a\u9650\uff01", 2);
            return;
        }
        ShopDialog dialog = new ShopDialog(5);
        dialog.setListener(new ExpandCapacityCallback(this));
        GameMain.switchScene(dialog);
    }
}
