/*
 * Background with a 74-pixel-tall bar across the screen width, positioned 24 pixels below the top
 * on every paint.
 */
package game.ui.screen;

import app.ui.layout.ColorBlock;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

public class ProgressBar extends Background
{
    private ColorBlock bar;

    public ProgressBar()
    {
        this(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
    }

    public ProgressBar(int x, int y, int anchor)
    {
        super(x, y, anchor);
        bar = new ColorBlock(GameCanvas.screenWidth, 74, -452984832);
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        bar.setPosition(getX(), getTop() + 24, 20);
        bar.paint(g);
    }


    /**
     * These getters read the bar's position as set by the last paint. getBarWidth returns its left
     * edge, getBarY its bottom, and getBarHeight its draw y.
     */
    public int getBarX()
    {
        return bar.getX();
    }

    public int getBarWidth()
    {
        return bar.getLeft();
    }

    public int getBarY()
    {
        return bar.getBottom();
    }

    public int getBarHeight()
    {
        return bar.getDrawY();
    }

    public void onDestroy()
    {
        bar = null;
    }
}
