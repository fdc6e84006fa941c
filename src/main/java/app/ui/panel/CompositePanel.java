/*
 * Stacks an online reward timer above an auto-walk button in a 56 by 96 area and forwards touch
 * events to them. Positions are recomputed on every paint, so the button moves up into the timer's
 * place while the timer is not running.
 */
package app.ui.panel;

import app.team.OnlineRewardTimer;
import app.ui.listener.Interactive;
import platform.ui.graphics.Graphics;
import game.autowalk.AutoWalkButton;
import app.ui.layout.BaseView;

public class CompositePanel extends BaseView implements Interactive {
    public AutoWalkButton slot;
    private OnlineRewardTimer bar;

    public CompositePanel(int x, int y, int align) {
        setBounds(x, y, 56, 96, align);
        this.bar = new OnlineRewardTimer(getDrawX(), getTop(), 17);
        // These positions hold only until the first paint, which moves both children again.
        this.slot = new AutoWalkButton(getDrawX(), this.bar.getBottom() + 8, 17);
    }

    @Override
    public void handlePress(int x, int y) {
        // The button is tested first, so where the two overlap only the button receives the press.
        if (this.slot.containsTouch(x, y)) {
            this.slot.handlePress(x, y);
        } else if (this.bar.containsTouch(x, y)) {
            this.bar.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        this.bar.setPosition(getDrawX(), getTop(), 17);
        this.bar.paint(g);
        if (this.bar.isRunning()) {
            this.slot.setPosition(getDrawX() + 4, this.bar.getBottom() + 8, 17);
        } else {
            this.slot.setPosition(getDrawX() + 4, getTop(), 17);
        }
        this.slot.paint(g);
    }

    @Override
    public void handleRelease(int x, int y) {
        // Release goes to both children whatever the coordinates, without a hit test.
        this.slot.handleRelease(x, y);
        this.bar.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        // Drag is likewise forwarded to both children without checking where it lands.
        this.slot.handleDrag(x, y);
        this.bar.handleDrag(x, y);
    }

    @Override
    public boolean containsTouch(int x, int y) {
        return this.slot.containsTouch(x, y) || this.bar.containsTouch(x, y);
    }
}
