/*
 * A fixed 897×475 area that draws nothing; Background() still runs first and loads the curtain.
 */
package game.ui.screen;

import platform.ui.graphics.Graphics;

public class Banner extends Background
{
    public Banner(int x, int y, int anchor)
    {
        setBounds(x, y, 897, 475, anchor);
    }

    public void paint(Graphics g) {}
}
