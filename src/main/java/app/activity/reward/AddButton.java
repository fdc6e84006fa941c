/*
 * Button on the trade screen that opens an item picker. Pressing it builds an ItemSelectDialog,
 * seeded from the owner's pendingItems when that vector exists, attaches a PutItemListener to it
 * and switches to it as the current scene.
 */
package app.activity.reward;

import app.shop.select.ItemSelectDialog;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import app.game2.GameMain;

class AddButton extends TextButton {
    final TradePanel owner;

    public AddButton(TradePanel owner) {
        this.owner = owner;
        super.setLabel("添加");
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);

        if (owner.pendingItems != null) {
            owner.selectDialog = new ItemSelectDialog(owner.pendingItems);
        } else {
            owner.selectDialog = new ItemSelectDialog();
        }

        owner.selectDialog.init();
        owner.selectDialog.setCallback(new PutItemListener(this));
        GameMain.switchScene(owner.selectDialog);
    }
}
