/*
 * Hosts the minimap: a framed panel whose title bar folds the map away, with a MapTileLayer drawn
 * inside it. Callers reach the layer through this class: setPlayer, setMapMode and loadCache
 * prepare it, paintTile marks cells, loadMap renders the window and saveMap stores it. The
 * archive, blink flag, scale, offsetX/offsetY, roles and matrix are package fields read directly
 * by MapTileLayer and MapMarker.
 */
package app.team;

import android.graphics.Matrix;
import app.activity.reward.AreaInfoDialog;
import app.entity.Troop;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.graphics.FrameArchive;
import app.ui.layout.BaseView;
import app.ui.layout.StretchedImageView;
import app.ui.layout.TiledFrame;
import app.ui.listener.Interactive;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import audio.SoundEffects;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import ui.battle.BattlePanel;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MiniMapPanel extends BaseView implements Interactive {
    /**
     * Flips on every fourth paint, and MapMarker draws its state overlays only while it is set.
     */
    boolean blinkOn;
    private byte frameCounter;
    private Hashtable entries;
    private SlotRegistry mapData;
    FrameArchive resources;
    private TiledFrame frame;
    private StretchedImageView titleBar;
    private MapTileLayer mapLayer;
    private String title = "";
    private boolean expanded = true;
    byte scale = 1;
    /**
     * The cell marked on map type 3 maps: offsetX is its row and offsetY its column.
     */
    short offsetX;
    short offsetY;
    Vector roles;
    Matrix matrix;

    /**
     * Keeps the registry so that a later release on the map can hand it to the battle panel.
     */
    public void loadMap(int width, int height, byte mode, Hashtable roles, Enumeration renderables, SlotRegistry registry) {
        entries = roles;
        mapData = registry;
        mapLayer.render(width, height, mode, roles, renderables, registry);
    }

    public void paintTile(int srcX, int srcY, int width, int height) {
        mapLayer.paintTile(srcX, srcY, width, height);
    }

    public void saveMap(Troop troop) throws IOException {
        mapLayer.saveTiles(troop);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override // app.ui.layout.BaseView
    public void paint(Graphics g) {
        if (expanded) {
            frame.paint(g);
            mapLayer.paint(g);
        }
        titleBar.paint(g);
        if (titleBar.isHighlighted()) {
            // The coordinates come from the world's tileY, then tileX, and a highlighted title is
            // drawn one pixel lower.
            TextUtil.drawOutlinedText(g, GameUtil.FONT_16, String.valueOf(title) + "(" + GameScreen.world.tileY + "," + GameScreen.world.tileX + ")", titleBar.getDrawX(), titleBar.getDrawY() - (GameUtil.FONT_16.getHeight() >> 1) + 1, 17, 16777215, 0);
        } else {
            TextUtil.drawOutlinedText(g, GameUtil.FONT_16, String.valueOf(title) + "(" + GameScreen.world.tileY + "," + GameScreen.world.tileX + ")", titleBar.getDrawX(), titleBar.getDrawY() - (GameUtil.FONT_16.getHeight() >> 1), 17, 16777215, 0);
        }
        advanceBlink();
    }

    private void advanceBlink() {
        this.frameCounter = (byte) (this.frameCounter + 1);
        if (this.frameCounter >= 4) {
            this.blinkOn = !this.blinkOn;
            this.frameCounter = 0;
        }
    }

    @Override // app.ui.listener.Interactive
    public void handlePress(int screenX, int screenY) {
        // A press on the title plays a sound, highlights it and toggles the map. A press on the
        // map while it is shown arms the layer for the release.
        if (titleBar != null && titleBar.containsTouch(screenX, screenY)) {
            SoundEffects.playSound((byte) 4, 1);
            titleBar.setHighlighted(true);
            expanded = !expanded;
        }
        if (mapLayer != null && mapLayer.containsTouch(screenX, screenY) && expanded) {
            mapLayer.setReady(true);
        }
    }

    @Override // app.ui.listener.Interactive
    public void handleRelease(int screenX, int screenY) {
        // Only a press on the title sets the highlight, so the release after it opens the dialog
        // wherever it lands. The battle panel opens only if the press armed the layer, the release
        // is still on the expanded map and the map id is 1 or 2; the layer is disarmed either way.
        if (titleBar != null && titleBar.isHighlighted()) {
            // the title tapped: the info of the area it names
            GameMain.switchScene(new AreaInfoDialog(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3));
        }
        if (titleBar != null) {
            titleBar.setHighlighted(false);
        }
        if (mapLayer != null) {
            if (mapLayer.isReady() && mapLayer.containsTouch(screenX, screenY) && expanded && (GameScreen.world.currentMapId == 1 || GameScreen.world.currentMapId == 2)) {
                GameMain.switchScene(new BattlePanel(GameScreen.world.currentMapId, resources, mapData));
            }
            mapLayer.setReady(false);
        }
    }

    public void loadCache(int rows, int cols, int cacheId) {
        mapLayer.loadCache(rows, cols, cacheId);
    }

    public void setPlayer(Troop troop) {
        mapLayer.setSource(troop);
    }

    public boolean isInsideTitle(int screenX, int screenY) {
        return titleBar.containsTouch(screenX, screenY);
    }

    /**
     * Nulls the frame, title and layer, so paint and the map calls cannot be used afterwards.
     */
    public void releaseMap() {
        if (frame != null) {
            frame.releaseResources();
            frame = null;
        }
        titleBar = null;
        title = null;
        mapLayer.releaseImage();
        mapLayer = null;
        resources.releaseAll();
        resources = null;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public MiniMapPanel(int x, int y, int anchor) {
        try {
            resources = new FrameArchive("/res/hd/smallmap.img");
        } catch (IOException e) {
            e.printStackTrace();
        }
        roles = new Vector();
        // This view takes the frame's getSpan as its width and getY as its height; the title bar
        // and the map layer are placed from those values.
        frame = new TiledFrame(resources.getImage("r.png"), x, y, 162, 162, anchor);
        titleBar = new StretchedImageView(this.resources.getImage("title_bar.png"), frame.getDrawX(), frame.getTop() + 8 + 5, frame.getSpan() + 40, 33);
        mapLayer = new MapTileLayer(this, titleBar.getDrawX(), titleBar.getBottom() + 4, frame.getSpan() - 17, frame.getY() - titleBar.getY() + 6, 17);
        setBounds(x, y, frame.getSpan(), frame.getY(), anchor);
    }

    public void clearRoles() {
        if (roles != null) {
            roles.removeAllElements();
        }
    }

    public void setOffsetX(int x) {
        offsetX = (short) x;
    }

    public void setOffsetY(int y) {
        offsetY = (short) y;
    }

    @Override
    public void onDestroy() {
        resources.releaseAll();
    }

    public void setMapMode(byte mode) {
        mapLayer.applyMode(mode);
    }
}
