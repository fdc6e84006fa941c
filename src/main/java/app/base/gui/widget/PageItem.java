package app.base.gui.widget;

import app.ui.layout.BaseView;

/**
 * One entry of a ListPage row. The page places it, paints it and passes touches on.
 */
public abstract class PageItem extends BaseView {

    /**
     * Drops any half-done touch; the page calls it when it is reset or a swipe takes over.
     */
    public void reset() {
    }
}
