/*
 * Base for button views that keep their own selected flag, read by subclass paint methods;
 * activate is left to subclasses.
 */
package app.ui.widget.button;

import app.ui.layout.BaseView;

public abstract class AbstractToggle extends BaseView {
    private boolean selected;

    public abstract void activate();

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
