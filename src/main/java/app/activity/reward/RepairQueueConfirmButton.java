/*
 * Confirm button for repairing the items the player has dragged into the queue.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class RepairQueueConfirmButton extends WordFrameButton {
    final RepairScreen owner;

    RepairQueueConfirmButton(RepairScreen repairScreen) {
        super();
        this.owner = repairScreen;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_confirm.png", 7);
    }

    /**
     * When the queue is empty, which of the two messages appears depends on bagItems; a non-empty
     * queue opens ConfirmRepairDialog.
     */
    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        //<info:点击修理按钮后,如果修理队列为空,则提示"没有需要修理的装备"或者"请选择需要修理的装备">
        if (this.owner.repairQueue.isEmpty()) {
            if (this.owner.bagItems.isEmpty()) {
                GameUtil.showMessage("没有需要修理的装备", 2);
            } else {
                GameUtil.showMessage("请选择需要修理的装备", 2);
            }
        } else {
            //<info:显示确定修理对话框>
            GameMain.switchScene(new ConfirmRepairDialog(this));
        }
    }
}
