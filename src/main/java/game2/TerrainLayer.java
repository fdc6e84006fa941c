/*
 * Supplies the battle background. loadTerrain maps a terrain type to one image, and the
 * constructor either uses that image directly or paints it onto a supplied image. It then sizes
 * the view to the resulting tile.
 */
package game2;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TerrainLayer extends BaseView {
    private final byte grassType = 1;
    private final byte cityType = 2;
    private final byte undergroundType = 3;
    private final byte caveType = 4;
    private final byte mudType = 5;
    private final byte desertType = 6;
    private final byte bossType = 7;
    private Image tile;
    public TerrainLayer(int i, Image terrain) {
        tile = terrain;
        // With no image given, the loaded terrain becomes the tile. Otherwise the terrain is drawn
        // at half the screen size onto the supplied image and releaseResources is called.
        if (tile == null) {
            tile = loadTerrain(i);
        } else {
            tile.getGraphics().drawImage(loadTerrain(i), GameCanvas.screenWidth>>1, GameCanvas.screenHeight>>1, 3);
            releaseResources();
        }
        setBounds(this.anchorX, this.anchorY, tile.getWidth(), tile.getHeight(), this.align);
    }

    public void paint(Graphics g) {
        if (tile != null) {
            g.drawImage(tile, getDrawX(), getDrawY(), 3);
        }
    }

    public Image loadTerrain(int type) {
        Image image = null;
        // Types 1 to 7 each pick their own image; any other type, or a load that returns null,
        // falls back to the type 1 image.
        switch (type) {
            case 1:
                image = loadBitmap("caodi.png", 1);
                break;
            case 2:
                image = loadBitmap("chengshi.png", 1);
                break;
            case 3:
                image = loadBitmap("dixiashi.png", 1);
                break;
            case 4:
                image = loadBitmap("dongxue.png", 1);
                break;
            case 5:
                image = loadBitmap("nidi.png", 1);
                break;
            case 6:
                image = loadBitmap("shamo.png", 1);
                break;
            case 7:
                image = loadBitmap("boss.png", 1);
                break;
        }
        if (image == null) {
            image = loadBitmap("caodi.png", 1);
        }
        return image;
    }

    public void onDestroy() {
    }
}
