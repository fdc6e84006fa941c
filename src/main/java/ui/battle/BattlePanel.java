package ui.battle;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.graphics.FrameArchive;
import app.team.ResourceItem;
import app.team.SlotRegistry;
import engine.GameCanvas;
import engine.Scene;
import java.util.Enumeration;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * The world map opened from the minimap on maps 1 and 2: the map picture from the minimap archive
 * (smap.png, or smapb.png on map 2) in the middle of the screen, with the player and the markers
 * of message 209 on it. A tap closes it.
 */
public class BattlePanel extends Scene {
    private final Image map;
    private final SlotRegistry markers;

    public BattlePanel(int mapId, FrameArchive resources, SlotRegistry markers) {
        this.map = resources == null ? null : resources.getImage(mapId == 2 ? "smapb.png" : "smap.png");
        this.markers = markers;
    }

    public void paint(Graphics g) {
        g.setARGBColor(0xC0000000);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (this.map == null) {
            return;
        }
        int left = (GameCanvas.screenWidth - this.map.getWidth()) >> 1;
        int top = (GameCanvas.screenHeight - this.map.getHeight()) >> 1;
        g.drawImage(this.map, left, top, 20);
        int mapWidth = Math.max(1, GameScreen.world.mapWidth);
        int mapHeight = Math.max(1, GameScreen.world.mapHeight);
        if (this.markers != null) {
            g.setColor(0xFFD100);
            Enumeration e = this.markers.getEntries().elements();
            while (e.hasMoreElements()) {
                ResourceItem item = (ResourceItem)e.nextElement();
                // 209's handler keeps the row as an entry's x and the column as its y, as the
                // minimap (MapTileLayer) reads them: y across, x down.
                g.fillRect(left + item.getY() * this.map.getWidth() / mapWidth - 2, top + item.getX() * this.map.getHeight() / mapHeight - 2, 4, 4);
            }
        }
        g.setColor(0xFF0000);
        g.fillRect(left + GameScreen.world.tileX * this.map.getWidth() / mapWidth - 3, top + GameScreen.world.tileY * this.map.getHeight() / mapHeight - 3, 6, 6);
    }

    /**
     * Lifting the finger closes the map.
     */
    public void onPress(int x, int y) {
        GameMain.switchScene(null);
    }
}
