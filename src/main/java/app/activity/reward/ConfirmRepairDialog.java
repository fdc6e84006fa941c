/*
 * Confirmation dialog for repairing the queued items, centred on the screen; onOpened hands the
 * queue to RepairScreen's repair loop, and onClosed only removes the dialog.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import engine.GameCanvas;

class ConfirmRepairDialog extends BaseDialogScreen {
    final RepairQueueConfirmButton owner;

    public ConfirmRepairDialog(RepairQueueConfirmButton button) {
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.owner = button;
    }

    @Override
    protected String getTitle() {
        return "确定修理这些装备吗？";
    }

    /**
     * Setting state 4 makes RepairScreen.runStep send the first repair request on its next paint;
     * totalCount records how many items the queue held at that moment, for example 3 after three
     * drags.
     */
    @Override
    protected void onOpened() {
        //<info:关闭当前对话框>
        GameMain.removeScene(this);
        //<info:设置修理状态为"修理中">
        this.owner.owner.state = 4;
        //<info:设置需要修理的装备总数>
        this.owner.owner.totalCount = this.owner.owner.repairQueue.size();
    }

    @Override
    protected void onClosed() {
        //<info:关闭当前对话框>
        GameMain.removeScene(this);
    }
}
