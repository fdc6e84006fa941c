/*
 * Screen-wide backdrop drawn from curtain.png through a StretchedImageView, with its height taken
 * from the curtain view's getY(). The no-argument constructor puts its anchor point at the
 * screen's midpoint. paint moves the curtain to this view's top on each call, so the curtain
 * follows the background.
 */
package game.ui.screen;

import app.ui.layout.BaseView;
import app.ui.layout.StretchedImageView;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

public class Background extends BaseView
{
    private StretchedImageView curtain;

    public Background()
    {
        curtain = new StretchedImageView(loadBitmap("curtain.png", 5), GameCanvas.screenWidth);
        setBounds(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, GameCanvas.screenWidth, curtain.getY(), 3);
    }

    public Background(int x, int y, int anchor)
    {
        curtain = new StretchedImageView(loadBitmap("curtain.png", 5), GameCanvas.screenWidth);
        setBounds(x, y, GameCanvas.screenWidth, curtain.getY(), anchor);
    }

    public void paint(Graphics g)
    {
        curtain.setPosition(getX(), getTop(), 20);
        curtain.paint(g);
    }
}
