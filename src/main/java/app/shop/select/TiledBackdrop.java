/*
 * Draws a colour block the full screen width and the given height, 160 by default, with a line
 * image at its top and bottom edges.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.layout.ColorBlock;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TiledBackdrop extends BaseView {

    public TiledBackdrop() {
        this(160);
    }

    private ColorBlock shade;
    private Image lineImage;
    private int tileWidth;
    private int tileHeight;
    private int columns;
    private int rows;

    public TiledBackdrop(int height) {
        setBounds(anchorX, anchorY, GameCanvas.screenWidth, height, align);
        // The shade is sized from the bounds set just above, so setBounds must come first.
        shade = new ColorBlock(getSpan(), getY(), 0xd8000000);
        lineImage = loadBitmap("line10.png", 5);
        tileWidth = shade.getSpan();
        tileHeight = shade.getY();
        // Integer division plus 1 counts one tile more than the number that fit whole; for
        // example, a span of 480 over tiles 200 wide gives 3.
        columns = getSpan() / tileWidth + 1;
        rows = getY() / tileHeight + 1;
    }

    @Override
    public void paint(Graphics target) {
        shade.setPosition(getDrawX(), getDrawY(), 3);
        shade.paint(target);
        // The same line image marks both the top edge and the bottom edge, each with a different
        // anchor.
        target.drawImage(lineImage, getDrawX(), getTop(),
                17);
        target.drawImage(lineImage, getDrawX(), getBottom(),
                33);
    }
}
