/*
 * Body of the repair window: it holds the equipment list and the batch repair panel side by side
 * and routes touch input to them.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

class RepairPagePanel extends BaseView {
    final RepairWindow owner;
    EquipmentListPanel equipmentList;
    RepairListPanel batchPanel;

    public RepairPagePanel(RepairWindow repairWindow) {
        super();
        this.owner = repairWindow;
        // Width is the window's span minus 48 and height is fixed at 360; each child gets half the
        // width minus 8, so a 480-wide window gives 432 and two children of 208.
        setBounds(this.anchorX, this.anchorY, repairWindow.getSpan() - 48, 360, this.align);
        this.equipmentList = new EquipmentListPanel(repairWindow.owner, (getSpan() >> 1) - 8, getY());
        this.batchPanel = new RepairListPanel(repairWindow.owner, (getSpan() >> 1) - 8, getY());
    }

    @Override
    public void handlePress(int x, int y) {
        if (this.equipmentList.containsTouch(x, y)) {
            this.equipmentList.handlePress(x, y);
        } else if (this.batchPanel.containsTouch(x, y)) {
            this.batchPanel.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics dc) {
        this.batchPanel.setPosition(getX(), getTop(), 20);
        this.batchPanel.paint(dc);
        this.equipmentList.setPosition(getLeft(), getTop(), 24);
        this.equipmentList.paint(dc);
    }

    @Override
    public void handleRelease(int x, int y) {
        this.equipmentList.handleRelease(x, y);
        this.batchPanel.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        this.equipmentList.handleDrag(x, y);
        this.batchPanel.handleDrag(x, y);
    }
}
