package util.icon;

import app.ui.layout.ImageWidget;
import app.ui.shop.ImageCache;

/**
 * The pointer icon beside the first empty field of a login panel; tapping it opens that field's
 * editor.
 */
public class HelpIcon extends ImageWidget {

    public HelpIcon() {
        super(ImageCache.acquireImage("help.png", 36));
    }
}
