package app.ui.cell;

import app.ui.layout.BaseView;
import app.ui.listener.Interactive;

/**
 * Base of list, grid and slot cells: a view that remembers whether a touch went down on it and
 * whether it is the selected one.
 */
public abstract class Cell extends BaseView implements Interactive {
    private boolean pressed;
    private boolean selected;

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return this.pressed;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Whether a tap may pick this cell; every cell may unless a subclass says otherwise.
     */
    public boolean isEnabled() {
        return true;
    }
}
