/*
 * Confirmation dialog for repairing every damaged item at once, centred on the screen.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import engine.GameCanvas;

class OneKeyDialog extends BaseDialogScreen {
    final OneKeyButton owner;

    public OneKeyDialog(OneKeyButton oneKeyButton) {
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.owner = oneKeyButton;
    }

    @Override
    protected String getTitle() {
        return "确定修理所有装备吗？";
    }

    /**
     * onOpened appends every bag item to repairQueue and sets state 4, so RepairScreen starts
     * sending repair requests on its next paint; totalCount is the bag size, so with five damaged
     * bag items it is 5.
     */
    @Override
    protected void onOpened() {
        //<info:关闭当前对话框>
        GameMain.removeScene(this);
        //<info:遍历背包,将所有需要修理的装备加入修理队列>
        for (int i = 0; i < this.owner.owner.bagItems.size(); i++) {
            //<info:将需要修理的装备加入修理队列>
            this.owner.owner.repairQueue.addElement(this.owner.owner.bagItems.elementAt(i));
        }
        //<info:设置修理状态为"修理中">
        this.owner.owner.state = 4;
        //<info:设置需要修理的装备总数>
        this.owner.owner.totalCount = this.owner.owner.bagItems.size();
    }

    @Override
    protected void onClosed() {
        //<info:关闭当前对话框>
        GameMain.removeScene(this);
    }
}
