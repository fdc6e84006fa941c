package ui.field;

import app.game3.MapView;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite2.ObjectSprites;
import sprite2.SpriteObject;

/**
 * A gathering spot (kinds 10, 13 and 15). While gathered it shows a progress bar that fills over
 * one cycle, and after a success the gathered item's icon and name.
 */
public class GatherTask extends Actor {
    private static final int CYCLE = 48;
    private final ObjectSprites sprites;
    private int cycle;
    private Image itemIcon;
    private String itemName;

    public GatherTask(SpriteObject sprite, int tileY, int tileX, String key, int level, int direction, int kind, byte type, ObjectSprites sprites, MapView map) {
        super(sprite, tileX, tileY, key, level, direction, kind, type, map);
        this.sprites = sprites;
    }

    public void paint(Graphics g) {
        super.paint(g);
        int centerX = this.screenX + 24;
        if (this.gathering && this.cycle < CYCLE) {
            this.cycle++;
            g.setColor(0x202020);
            g.fillRect(centerX - 25, this.getTop() - 10, 50, 6);
            g.setColor(0x33CC33);
            g.fillRect(centerX - 24, this.getTop() - 9, 48 * this.cycle / CYCLE, 4);
        } else if (this.itemName != null && this.caption == null) {
            if (this.itemIcon != null) {
                g.drawImage(this.itemIcon, centerX, this.getTop() - 22, 33);
            }
            TextUtil.drawOutlinedText(g, GameUtil.FONT_16, this.itemName, centerX, this.getTop() - 4, 33, 0xFFFFFF, 0);
        }
    }

    public void resetCycle() {
        this.cycle = 0;
    }

    /**
     * The gathered item: icon id (an icon image in ImageCache slot 2) and name.
     */
    public void setCaijinName(int icon, String name) {
        this.itemIcon = ImageCache.acquireImage(icon + ".png", 2);
        this.itemName = name;
    }
}
