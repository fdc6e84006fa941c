/*
 * Lays out two stat rows side by side in a fixed 268 by 34 strip. It places both rows on every
 * paint and releases both on destroy.
 */
package app.status;

import app.ui.layout.BaseView;
import app.ui.skilltree.StatRow;
import platform.ui.graphics.Graphics;

public class StatPairRow extends BaseView {

    private StatRow leftStat;
    private StatRow rightStat;

    public StatPairRow(StatRow left, StatRow right) {
        leftStat = left;
        rightStat = right;
        setBounds(anchorX, anchorY, 268, 34, align);
    }

    @Override
    public void paint(Graphics g) {
        // Both rows share the strip's vertical draw point. The left row is placed at getX() and
        // the right row at getLeft().
        leftStat.setPosition(getX(), getDrawY(), 6);
        leftStat.paint(g);
        rightStat.setPosition(getLeft(), getDrawY(), 10);
        rightStat.paint(g);
    }

    @Override
    protected void onDestroy() {
        if (leftStat != null) {
            leftStat.releaseResources();
        }

        if (rightStat != null) {
            rightStat.releaseResources();
        }
    }
}
