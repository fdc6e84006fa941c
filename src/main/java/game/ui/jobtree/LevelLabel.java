/*
 * Wraps an InfinityLevelBadge that shows a numeric level and takes its size from the badge.
 */
package game.ui.jobtree;

import app.ui.layout.BaseView;
import game.ui.badge.InfinityLevelBadge;
import platform.ui.graphics.Graphics;

public class LevelLabel extends BaseView {
    private InfinityLevelBadge text = new InfinityLevelBadge();

    public LevelLabel(int level) {
        // A level of 0 is shown as the infinity sign; any other value, such as 7, is shown as "7".
        if (level == 0) {
            this.text.setText("\u221e");
        } else {
            this.text.setText(String.valueOf(level));
        }
        // The bounds are set after the text so they match the badge's size for that text.
        this.setBounds(anchorX, anchorY, this.text.getSpan(), this.text.getY(), align);
    }

    @Override
    public void paint(Graphics graphics) {
        this.text.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.text.paint(graphics);
    }

    @Override
    public void onDestroy() {
        if (this.text != null) {
            this.text.releaseResources();
        }
    }
}
