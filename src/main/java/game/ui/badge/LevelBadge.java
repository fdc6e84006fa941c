/*
 * Base for a level badge made of an icon and a number text, both built by subclass factory
 * methods. The width is the icon width plus the getIconWidth() gap plus the text span.
 */
package game.ui.badge;

import app.ui.layout.BaseView;
import app.ui.digits.TextRenderer;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class LevelBadge extends BaseView
{
    protected Image icon;
    protected TextRenderer numberText;

    public LevelBadge()
    {
        this(0, 0, 20);
    }

    public LevelBadge(int x, int y, int anchor)
    {
        // Both factory methods run inside this constructor, before any subclass fields are
        // initialized, so overrides must not read subclass state.
        icon = createIcon();
        numberText = createNumberText();
        setBounds(x, y, icon.getWidth() + getIconWidth() + numberText.getSpan(), numberText.getY(), anchor);
    }

    public void setText(String text)
    {
        numberText.setText(text);
        width = icon.getWidth() + getIconWidth() + numberText.getSpan();
    }

    protected abstract Image createIcon();

    protected abstract TextRenderer createNumberText();

    protected int getIconWidth()
    {
        return 0;
    }

    protected void onDestroy()
    {
        numberText.releaseResources();
    }
}
