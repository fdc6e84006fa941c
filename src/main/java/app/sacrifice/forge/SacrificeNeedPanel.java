/*
 * Row that shows the cost of a sacrifice: a divider image carrying a title badge and a counter.
 * The panel takes its size from that row and draws it centred on its own position. setNeed changes
 * only the counter value.
 */
package app.sacrifice.forge;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import game.ui.hud.ItemIcon;
import game.ui.hud.MoneyLabel;
import platform.ui.graphics.Graphics;

class SacrificeNeedPanel extends BaseView {
    private ItemIcon titleLine;
    private MoneyLabel needCounter;
    final SacrificeWindow owner;

    public SacrificeNeedPanel(SacrificeWindow window) {
        super();
        this.titleLine = new ItemIcon(loadBitmap("line7.png", 5), 56);
        this.needCounter = new MoneyLabel(0);
        this.owner = window;
        this.titleLine.setBadge(new ImageWidget(loadBitmap("word_title_immolate_need.png", 7)));
        this.titleLine.setSubBadge(needCounter);
        // The bounds match the row image, so parents can place the panel by its real size.
        this.setBounds(anchorX, anchorY, this.titleLine.getSpan(), this.titleLine.getY(), this.align);
    }

    public void setNeed(int need) {
        this.needCounter.setValue(need);
    }

    @Override
    public void paint(Graphics g) {
        this.titleLine.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.titleLine.paint(g);
    }
}
