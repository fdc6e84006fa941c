/*
 * Left half of the repair page: a tinted header block, a title image with an underline, and a
 * scrolling EquipmentListView holding one EquipmentItemRow per damaged item. Presses reach the
 * list only when they land inside it, while drags and releases are always forwarded. When the list
 * is empty after loading, it draws a grey "没有需要修理的装备" (no equipment needs repair) message instead
 * of the list.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ColorBlock;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import java.util.Vector;

class EquipmentListPanel extends BaseView {
    final RepairScreen owner;
    private ColorBlock headerBar;
    private EquipmentListView itemList;
    private ImageWidget lineIcon;
    private ImageWidget titleIcon;

    public EquipmentListPanel(RepairScreen repairScreen, int width, int height) {
        super();
        this.owner = repairScreen;
        setBounds(this.anchorX, this.anchorY, width, height, this.align);
        this.headerBar = new ColorBlock(getSpan(), getY(), 637534208);
        // The list is 28 pixels shorter than the panel.
        this.itemList = new EquipmentListView(this, getDrawX(), getTop(), getSpan(), getY() - 28, 17);
        this.lineIcon = new ImageWidget(loadBitmap("line7.png", 5));
        this.titleIcon = new ImageWidget(loadBitmap("word_equipment_list.png", 7));
    }

    @Override
    public void handlePress(int x, int y) {
        if (this.itemList.containsTouch(x, y)) {
            this.itemList.handlePress(x, y);
        }
    }

    /**
     * Each call wraps one item in a new row; addItems does the same for every element of a Vector,
     * which must hold only RepairItem objects or the cast fails.
     */
    public void addItem(RepairItem repairItem) {
        EquipmentItemRow space = new EquipmentItemRow(this.owner);
        space.setItem(repairItem);
        this.itemList.addItem((BaseView) space);
    }

    public void addItems(Vector vector) {
        for (int i = 0; i < vector.size(); i++) {
            EquipmentItemRow space = new EquipmentItemRow(this.owner);
            space.setItem((RepairItem) vector.elementAt(i));
            this.itemList.addItem((BaseView) space);
        }
    }

    @Override
    public void paint(Graphics dc) {
        this.headerBar.setPosition(getDrawX(), getDrawY(), 3);
        this.headerBar.paint(dc);
        this.titleIcon.setPosition(getLeft() - 24, getBottom(), 40);
        this.lineIcon.setPosition(getDrawX(), this.titleIcon.getTop() - 2, 33);
        this.itemList.setPosition(getDrawX(), getTop(), 17);
        this.titleIcon.paint(dc);
        this.lineIcon.paint(dc);
        // While loadingLabel is still set the list is painted even when empty, so the empty
        // message appears only after RepairScreen has cleared loadingLabel.
        if (!this.itemList.isEmpty() || this.owner.loadingLabel != null) {
            this.itemList.paint(dc);
            return;
        }
        dc.setColor(10066329);
        dc.setFont(GameUtil.FONT_16);
        // The message is centred on the list's draw point, raised by half the font height; the
        // canvas default font is restored afterwards so later drawing is unaffected.
        dc.drawString("没有需要修理的装备", this.itemList.getDrawX(), this.itemList.getDrawY() - (GameUtil.FONT_16.getHeight() >> 1), 17);
        dc.setFont(GameCanvas.font);
    }

    @Override
    public void handleRelease(int x, int y) {
        this.itemList.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        this.itemList.handleDrag(x, y);
    }
}
