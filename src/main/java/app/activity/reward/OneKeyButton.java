/*
 * The one-key repair button: it plays a click sound, then either reports that nothing needs repair
 * or opens the dialog for repairing everything.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class OneKeyButton extends WordFrameButton {
    final RepairScreen owner;

    OneKeyButton(RepairScreen repairScreen) {
        super();
        this.owner = repairScreen;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_onekey.png", 7);
    }

    /**
     * The message appears only when both the queue and bagItems are empty; items already queued by
     * dragging are enough to open the dialog.
     */
    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        //<info:点击一键修理按钮,如果修理队列为空,则提示"没有需要修理的装备">
        if (this.owner.repairQueue.isEmpty() && this.owner.bagItems.isEmpty()) {
            GameUtil.showMessage("没有需要修理的装备", 2);
        } else {
            //<info:显示一键确认修理对话框>
            GameMain.switchScene(new OneKeyDialog(this));
        }
    }
}
