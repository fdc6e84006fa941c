package app.battle.menu.widget;

import app.base.gui.widget.PageItem;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * A menu button of a ListPage: a framed panel that sinks while pressed, an optional icon the
 * subclass sets, and onClick when a press is released inside it.
 */
public abstract class Button extends PageItem {
    protected ButtonFrame panel;
    protected BaseView icon;

    public Button(int x, int y, int align) {
        this.panel = new ButtonFrame();
        setBounds(x, y, this.panel.getSpan(), this.panel.getY(), align);
    }

    public abstract void onClick();

    public abstract void draw(Graphics g);

    protected abstract void drawOverlay(Graphics g);

    public abstract void setEnabled(boolean enabled);

    /**
     * Hook for the subclass's own clean-up; runs when the button is released.
     */
    public void update() {
    }

    @Override
    public void paint(Graphics g) {
        draw(g);
        drawOverlay(g);
    }

    @Override
    public void handlePress(int x, int y) {
        if (this.panel.isEnabled() && containsTouch(x, y)) {
            this.panel.setPressed(true);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        if (this.panel.isPressed()) {
            this.panel.setPressed(false);
            if (containsTouch(x, y)) {
                onClick();
            }
        }
    }

    @Override
    public void handleDrag(int x, int y) {
        if (!containsTouch(x, y)) {
            this.panel.setPressed(false);
        }
    }

    @Override
    public void reset() {
        this.panel.setPressed(false);
    }

    @Override
    protected void onDestroy() {
        update();
        this.panel.releaseResources();
    }
}
