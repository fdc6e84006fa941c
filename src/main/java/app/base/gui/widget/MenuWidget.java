package app.base.gui.widget;

import app.ui.layout.BaseView;
import platform.ui.graphics.Image;

/**
 * A view that shows one image, which the subclass loads.
 */
public abstract class MenuWidget extends BaseView {
    protected Image image;
}
