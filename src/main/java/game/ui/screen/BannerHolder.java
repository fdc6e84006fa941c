/*
 * Wraps a Banner at the same point and anchor, takes its bounds from the banner, and forwards
 * paint and release to it.
 */
package game.ui.screen;

import platform.ui.graphics.Graphics;

public class BannerHolder extends Background
{
    private Banner banner;

    public BannerHolder(int x, int y, int anchor)
    {
        banner = new Banner(x, y, anchor);
        setBounds(x, y, banner.getSpan(), banner.getY(), anchor);
    }

    public void paint(Graphics g)
    {
        banner.paint(g);
    }

    public void onDestroy()
    {
        banner.releaseResources();
    }
}
