/*
 * Base view for glyph text; subclasses set text in place or at a new anchor point.
 */
package app.ui.digits;

import app.ui.layout.BaseView;

public abstract class TextRenderer extends BaseView
{
    public abstract void setText(String text);

    public abstract void setTextAt(String text, int x, int y, int anchor);

    public void onDestroy()
    {
    }
}
