/*
 * Scrolling window for TargetSelectScreen, 480 wide as passed to ScrollPanel. It has a title panel
 * on top, TargetListPanel as its footer and two buttons added as scroll items. showTarget and
 * showLists hand loaded data down to the footer panel.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import java.util.Vector;

class TargetWindow extends ScrollPanel {
    final TargetSelectScreen screen;
    TargetListPanel listPanel;
    SetWordButton actionPanel;
    ConfirmWordButton infoPanel;

    public TargetWindow(TargetSelectScreen screen) {
        super(480);
        this.screen = screen;
        this.listPanel = new TargetListPanel(this);

        this.setTopWidget(new TacticalTitlePanel(this));
        this.setFooterWidget(this.listPanel);
        this.actionPanel = new SetWordButton(this);
        this.infoPanel = new ConfirmWordButton(this);
        this.addItem(new SaveTacticsButton(this));
        this.addItem(this.actionPanel);
    }

    public void showTarget(TacticalWordsRequest request) {
        listPanel.setTarget(request);
    }

    public void showLists(Vector ids, Vector items) {
        listPanel.showLists(ids, items);
    }
}
