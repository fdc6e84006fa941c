/*
 * Centred scroll panel for repairs, with the batch title on top, the list and batch page as
 * footer, and close, confirm and one-key buttons added in that order.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import engine.GameCanvas;

class RepairWindow extends ScrollPanel {
    final RepairScreen owner;
    public RepairPagePanel itemsPanel;

    public RepairWindow(RepairScreen repairScreen) {
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 480, 3);
        this.owner = repairScreen;
        this.itemsPanel = new RepairPagePanel(this);
        setTopWidget(new BatchTitlePanel(this));
        setFooterWidget(this.itemsPanel);
        addItem(new RepairCloseButton(repairScreen));
        addItem(new RepairQueueConfirmButton(repairScreen));
        addItem(new OneKeyButton(repairScreen));
    }
}
