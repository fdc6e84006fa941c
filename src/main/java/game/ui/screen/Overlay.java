/*
 * Background with a Frame 74 pixels tall across the screen width, placed 24 pixels below the top.
 * The frame is positioned only in the constructor, so it does not follow later moves.
 * getFrameHeight returns the frame's bottom edge coordinate.
 */
package game.ui.screen;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;

public class Overlay extends Background
{
    private Frame frame;

    public Overlay()
    {
        this(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
    }

    public Overlay(int x, int y, int anchor)
    {
        super(x, y, anchor);
        frame = new Frame(this, GameCanvas.screenWidth, 74);
        frame.setPosition(getX(), getTop() + 24, 20);
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        frame.paint(g);
    }

    public int getFrameHeight()
    {
        return frame.getBottom();
    }

    public void onDestroy()
    {
        if (frame != null)
        {
            frame.releaseResources();
            frame = null;
        }
    }
}
