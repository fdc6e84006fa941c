/*
 * Title strip of the repair window: the repair tool's own icon followed by the white caption " ·
 * 批量修理" (batch repair), in a fixed 320 by 40 box.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class BatchTitlePanel extends BaseView {
    final RepairWindow owner;
    private ImageWidget titleIcon;
    private StyledText titleLabel;

    public BatchTitlePanel(RepairWindow repairWindow) {
        super();
        this.owner = repairWindow;
        setBounds(this.anchorX, this.anchorY, 320, 40, this.align);
        // The icon is read through the window's screen, so the RepairScreen must already hold its
        // repairTool when the window is built.
        this.titleIcon = new ImageWidget(repairWindow.owner.repairTool.getIcon());
        this.titleLabel = new StyledText(GameUtil.FONT_26, " · 批量修理");
        this.titleLabel.setBaseColor(16777215);
    }

    @Override
    public void paint(Graphics dc) {
        this.titleIcon.setPosition(getX(), getDrawY(), 6);
        this.titleIcon.paint(dc);
        // The caption starts 8 pixels past the icon's getLeft() and shares its draw y.
        this.titleLabel.setPosition(this.titleIcon.getLeft() + 8, this.titleIcon.getDrawY(), 6);
        this.titleLabel.paint(dc);
    }
}
