/*
 * Builds and runs one battle field. The constructor loads a resource archive, lays out twenty
 * anchor points, creates a unit for each map record and hands the shared vectors to a
 * ScriptLoader. Script readers arrive through handleEvent, which loads each one at once or parks
 * it in pendingEvents until the last queued action has state -9. On each tick, updateUnits
 * advances every updated unit and only the front action. render paints the terrain directly, draws
 * units, effects and floating texts into a screen-sized buffer, then draws that buffer through a
 * scale matrix.
 */
package game2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import app.battle.frame.DefendAction;
import app.battle.frame.EffectGroup;
import app.battle.frame.EscapeAction;
import app.data.MapRecord;
import app.data.SceneData;
import app.graphics.FrameArchive;
import app.lookup.SpriteAnimation;
import app.ui.shop.ImageCache;
import data.stream.DataReader;
import engine.GameCanvas;
import game.effect.ConfusionStatus;
import game.effect.PetrifyStatus;
import game.effect.PoisonStatus;
import game.effect.SleepStatus;
import geometry.Trig;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import ysj.main.DisplayConfig;

public class BattleScene {
    /**
     * Twenty screen points: indices 0-9 and 10-19 form two lattices of 5 rows by 2 columns, and a
     * unit with priority p sits on point p-1.
     */
    private int[][] pointGrid;
    public FrameArchive resources;
    public ScriptLoader controller;
    public int offsetY;
    public int offsetX;
    private Matrix scaleMatrix;
    /**
     * Units drawn each frame; renderSorted rebuilds sortedUnits from them in bottom-Y order, so
     * sortedUnits is only scratch space.
     */
    private Vector units = new Vector();
    private Vector sortedUnits = new Vector();
    private Vector effects = new Vector();
    /**
     * Units whose advanceFrame runs on every updateUnits call; addUnit adds the same units here as
     * to units.
     */
    private Vector monsters = new Vector();
    /**
     * Queue of EffectGroup actions shared with ScriptLoader; only element 0 advances per tick, and
     * an empty queue is what isIdle reports.
     */
    private Vector actions = new Vector();
    /**
     * Script readers that arrived while an action was still queued; flushEvents replays them in
     * arrival order.
     */
    private Vector pendingEvents = new Vector();
    private Camera camera;
    private TerrainLayer terrain;
    private FloatTextLayer floatTexts;
    private Image buffer;
    private Graphics bufferCanvas;
    public Hashtable unitsById = new Hashtable();
    /**
     * Static, so every scene shares the same painters; render calls each one after the scaled
     * buffer is drawn.
     */
    public static Vector painters = new Vector();

    public BattleScene(SceneData dat, Image img) {
        try {
            // If the archive cannot be opened, the exception is only printed and resources may
            // stay null for everything below.
            resources = ImageCache.getStream((byte) 22);
            resources.openReader();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        floatTexts = new FloatTextLayer(resources);
        // Point positions must exist before layoutGrid shifts them and before addUnit reads them,
        // so this order matters.
        initPointPositions();
        layoutGrid();
        byte mapLevel = dat.getLevel();
        dat.getCurrentId();
        dat.getSlot();
        camera = new Camera();
        terrain = new TerrainLayer(mapLevel, img);
        MapRecord[] mapRecords = dat.getRecords();
        for (byte i = 0; i < mapRecords.length; i++) {
            addUnit(mapRecords[i]);
        }
        SpriteAnimation.cache.closeCache();
        // The camera targets the bounding box of the laid-out points, so its center is the middle
        // of both lattices.
        PointBounds pb = new PointBounds(this, pointGrid);
        camera.setTarget(pb);
        controller = new ScriptLoader(actions, unitsById, monsters, units, effects, camera, resources, floatTexts);
        // scrollX and scrollY are static on Camera, so this reset affects every Camera instance.
        camera.scrollX = 0;
        camera.scrollY = 0;
        initScale();
    }

    private void addUnit(MapRecord mapRecord) {
        // Priority selects the anchor point pointGrid[priority - 1], so it must be between 1 and
        // 20; for example, priority 3 uses point 2.
        BattleUnit unit = new BattleUnit(mapRecord.getPosX(), mapRecord.getPosY(), mapRecord.getWidth(), mapRecord.getHeight(), mapRecord.getGroup(), mapRecord.getPriority(), pointGrid[mapRecord.getPriority() - 1][0], pointGrid[mapRecord.getPriority() - 1][1], mapRecord.getAngle(), resources.getImage("yingzi.png"), mapRecord.getName(), mapRecord.getLabel());
        unit.setColorOverride(mapRecord.getTimer());
        unit.setNameColor(mapRecord.getTimer());
        unit.setColorOverride(mapRecord.getLayer());
        unit.setOffset(mapRecord.getTileX());
        unit.setMp(mapRecord.getTileY());
        unit.setMaxHp(mapRecord.getTileW());
        unit.setMaxMp(mapRecord.getTileH());
        unit.setTimer(mapRecord.getTileX());
        unit.setMode(mapRecord.getTileY());
        unit.setLevel(mapRecord.getFrames());
        unit.setExp(mapRecord.getId());
        unit.setNameColorIndex(mapRecord.getType());
        unit.setState(mapRecord.getPathType());
        unit.setFrames(mapRecord.getPath());
        // Alpha values 22 to 25 each attach a different status object in slot 3, together with
        // score 8 and state -22, which replaces the state set above; any other alpha attaches
        // nothing.
        switch (mapRecord.getAlpha()) {
            case 22:
                PoisonStatus poisonStatus = new PoisonStatus(resources);
                unit.setScore(8);
                unit.setState(-22);
                unit.setTargetSlot(poisonStatus, (byte) 3);
                break;
            case 23:
                SleepStatus sleepStatus = new SleepStatus(resources);
                unit.setScore(8);
                unit.setState(-22);
                unit.setTargetSlot(sleepStatus, (byte) 3);
                break;
            case 24:
                PetrifyStatus petrifyStatus = new PetrifyStatus(resources);
                unit.setScore(8);
                unit.setState(-22);
                unit.setTargetSlot(petrifyStatus, (byte) 3);
                break;
            case 25:
                ConfusionStatus confusionStatus = new ConfusionStatus(resources);
                unit.setScore(8);
                unit.setState(-22);
                unit.setTargetSlot(confusionStatus, (byte) 3);
                break;
        }

        unit.setVisible(mapRecord.isVisible());

        unit.setCastMode(mapRecord.getFlip());
        unit.setZone(mapRecord.getSpeed());
        // Only records with angle 0, or records that are not visible, join the drawn and updated
        // lists; every other unit can be reached only through unitsById.
        if (mapRecord.getAngle() == 0) {
            units.addElement(unit);
            monsters.addElement(unit);
        } else if (!mapRecord.isVisible()) {
            units.addElement(unit);
            monsters.addElement(unit);

        }
        // Ids are keyed as decimal strings, so lookups such as removeUnit must use String.valueOf
        // as well; a duplicate id replaces the earlier entry.
        unitsById.put(String.valueOf(mapRecord.getId()), unit);
        unit.startFlash();
    }

    /**
     * Draws units in depth order, then effects, then floating texts, all shifted by the same
     * camera scroll plus the caller's offset.
     */
    private void renderWorld(Graphics g, int x, int y) {
        renderSorted(g, x, y);
        for (int i = 0, n = effects.size(); i < n; i++) {
            Renderable effect = (Renderable) effects.elementAt(i);
            effect.draw(g, Camera.scrollX + x, camera.scrollY + y);
        }
        floatTexts.draw(g, camera.scrollX + x, camera.scrollY + y);
    }

    private void renderTerrain(Graphics g) {
        terrain.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        terrain.paint(g);
    }

    // Binary insertion sort by bottom Y so that units further down are drawn later
    private void renderSorted(Graphics g, int x, int y) {
        sortedUnits.removeAllElements();
        if (!units.isEmpty()) {
            sortedUnits.addElement(units.elementAt(0));
        }
        for (int i = 1, n = units.size(); i < n; i++) {
            boolean lower = false;

            Renderable current = (Renderable) units.elementAt(i);
            int lo = 0;
            int hi = sortedUnits.size() - 1;
            int pos = 0;
            // Ties keep arrival order, because an equal bottom Y moves lo past the match. Example:
            // sorted bottoms are 10 and 30 and the new unit's is 20. pos 0 sends lo to 1, pos 1
            // sends hi to 0, and the unit is inserted at index 1.
            while (lo <= hi) {
                pos = lo + hi >> 1;
                Renderable ref = (Renderable) sortedUnits.elementAt(pos);
                if (current.getBottomY() < ref.getBottomY()) {
                    hi = pos - 1;
                    lower = true;
                } else {
                    lo = pos + 1;
                    lower = false;
                }
            }
            // In both branches the insertion index equals the final value of lo.
            if (lower) {
                sortedUnits.insertElementAt(units.elementAt(i), pos);
            } else {
                sortedUnits.insertElementAt(units.elementAt(i), pos + 1);
            }
        }
        Enumeration en = sortedUnits.elements();
        while (en.hasMoreElements()) {
            Renderable r = (Renderable) en.nextElement();
            r.draw(g, x + camera.scrollX, y + camera.scrollY);
        }
    }

    /**
     * Centers both lattices on screen. The width spans point 8 to point 11 plus 16, and the height
     * spans point 0 to point 19 plus 39. Example: point 8 has x -200, point 11 has x 200 and the
     * screen is 800 wide. Then overallW is 416 and offsetX is 192 + 200 = 392, so after the extra
     * 8 below, point 8 lands at x 200 and point 11 at x 600.
     */
    private void layoutGrid() {
        int overallW = 16 + (pointGrid[11][0] - pointGrid[8][0]);
        int overallH = 39 + pointGrid[19][1] - pointGrid[0][1] + 0;
        // These locals shadow the offsetX and offsetY fields, which initScale sets separately.
        int offsetX = (GameCanvas.screenWidth - overallW) / 2;
        offsetX -= pointGrid[8][0];
        int offsetY = (GameCanvas.screenHeight - overallH) / 2;

        // The off-screen buffer matches the unscaled screen size; render draws the world into it
        // and scales it only when drawing it to the screen.
        buffer = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight, Bitmap.Config.ARGB_8888);
        bufferCanvas = buffer.getGraphics();
        for (byte row = 0; row < 5; row++) {
            for (byte col = 0; col < 2; col++) {
                this.pointGrid[row * 2 + col][0] = this.pointGrid[row * 2 + col][0] + offsetX + 0;
                this.pointGrid[row * 2 + col][1] = this.pointGrid[row * 2 + col][1] + offsetY + 0;
            }
        }
        for (byte row = 0; row < 5; row++) {
            for (byte col = 0; col < 2; col++) {
                this.pointGrid[row * 2 + 10 + col][0] = this.pointGrid[row * 2 + 10 + col][0] + offsetX + 0;
                this.pointGrid[row * 2 + 10 + col][1] = this.pointGrid[row * 2 + 10 + col][1] + offsetY + 0;
            }
        }
        // This pass adds half of the 16 horizontal padding on x and the full 39 on y to all twenty
        // points.
        for (byte row = 0; row < 5; row++) {
            for (byte col = 0; col < 2; col++) {
                pointGrid[row * 2 + col][0] = pointGrid[row * 2 + col][0] + 8;
                pointGrid[row * 2 + col][1] = pointGrid[row * 2 + col][1] + 39;
            }
        }
        for (byte row = 0; row < 5; row++) {
            for (byte col = 0; col < 2; col++) {
                pointGrid[row * 2 + 10 + col][0] = pointGrid[row * 2 + 10 + col][0] + 8;
                pointGrid[row * 2 + 10 + col][1] = pointGrid[row * 2 + 10 + col][1] + 39;
            }
        }
    }

    /**
     * Scales about the screen center. With an 800-wide screen and scaleX 1.5, the scaled width is
     * 1200, dx is -200 and offsetX becomes -200. render passes that offset to the painters so they
     * line up with the scaled buffer.
     */
    private void initScale() {
        scaleMatrix = new Matrix();
        scaleMatrix.postScale(DisplayConfig.scaleX, DisplayConfig.scaleY);
        float scaledW = GameCanvas.screenWidth * DisplayConfig.scaleX;
        float scaledH = GameCanvas.screenHeight * DisplayConfig.scaleY;
        float dx = ((GameCanvas.screenWidth - scaledW) / 2.0f);
        float dy = ((GameCanvas.screenHeight - scaledH) / 2.0f);
        offsetX = (int) dx;
        offsetY = (int) dy;
        scaleMatrix.postTranslate(dx, dy);
    }

    /**
     * Each lattice point i*2+j is j steps along one fixed Trig vector plus i steps along another,
     * with the row step subtracted on x and added on y. The second block of ten repeats the
     * pattern starting from a third fixed vector.
     */
    private void initPointPositions() {
        this.pointGrid = new int[20][2];
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 2; j++) {
                this.pointGrid[i * 2 + j][0] = ((j * Trig.cosScaled(24, 70)) - (i * Trig.cosScaled(37, 50))) + 0;
                this.pointGrid[i * 2 + j][1] = 0 + (j * Trig.sinScaled(24, 70)) + (i * Trig.sinScaled(37, 50));
            }
        }
        int originX = 0 + Trig.cosScaled(24, 220);
        int originY = 0 + Trig.sinScaled(24, 220);
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 2; j++) {
                this.pointGrid[i * 2 + 10 + j][0] = originX + (j * Trig.cosScaled(24, 70)) - (i * Trig.cosScaled(37, 50));
                this.pointGrid[i * 2 + 10 + j][1] = originY + (j * Trig.sinScaled(24, 70)) + (i * Trig.sinScaled(37, 50));
            }
        }
    }

    /**
     * Every step sits in one try block, so an exception part way through skips the rest of the
     * teardown. Afterwards most fields are null and the scene must not be rendered or updated.
     */
    public void release() {
        try {
            terrain.releaseResources();
            floatTexts.release();
            floatTexts = null;
            resources.closeReader();
            resources.releaseAll();
            resources = null;
            SpriteAnimation.cache.clear();
            ImageCache.unloadType(12);
            ImageCache.unloadType(23);
            if (!buffer.getBitmap().isRecycled()) {
                buffer.getBitmap().recycle();
            }
            buffer = null;
            bufferCanvas = null;
            scaleMatrix = null;

            units.removeAllElements();
            units = null;
            sortedUnits.removeAllElements();
            sortedUnits = null;
            effects.removeAllElements();
            effects = null;
            monsters.removeAllElements();
            monsters = null;
            actions.removeAllElements();
            actions = null;
            pendingEvents.removeAllElements();
            pendingEvents = null;
            unitsById.clear();
            unitsById = null;
            controller = null;
            camera = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the unit with this id off the field: it is no longer drawn, updated or looked up.
     */
    public void removeUnit(int id) {
        Object unit = unitsById.remove(String.valueOf(id));
        if (unit != null) {
            units.removeElement(unit);
            monsters.removeElement(unit);
        }
    }

    public void addWave(int i) {
        // The action is created with state -9; handleEvent loads new scripts at once whenever the
        // last queued action has that state.
        actions.addElement(new EscapeAction(actions, unitsById, monsters, units, effects, camera, resources, i, (byte) -9));
    }

    /**
     * Keeps scripts in order. When nothing is queued, or the last action has state -9, pending
     * readers are replayed before this one is loaded; otherwise this reader waits in
     * pendingEvents.
     */
    public void handleEvent(DataReader in) {
        if (actions.isEmpty()) {
            flushEvents();
            controller.loadScripts(in);
        } else {
            EffectGroup g = (EffectGroup) actions.lastElement();
            if (g.state == -9) {
                flushEvents();
                controller.loadScripts(in);
            } else {
                pendingEvents.addElement(in);
            }
        }
    }

    public void render(Graphics g) {
        // Terrain goes straight to g, while the world is drawn unscaled into the buffer and then
        // drawn through scaleMatrix, so only the world is scaled and centered.
        renderTerrain(g);
        renderWorld(bufferCanvas, 0, 0);
        g.drawImage(buffer, scaleMatrix);
        bufferCanvas.flush();
        for (int i = 0; i < BattleScene.painters.size(); i++) {
            Painter p = (Painter) BattleScene.painters.elementAt(i);
            p.paint(g, offsetX, offsetY, DisplayConfig.scaleX, DisplayConfig.scaleY);
        }
    }

    public void addPause(int i) {
        actions.addElement(new DefendAction(actions, unitsById, effects, camera, resources, i, (byte) 0));
    }

    public boolean isIdle() {
        return actions.isEmpty();
    }

    public void updateUnits() {
        try {
            // Copies monsters into an array first, so advanceFrame calls that add or remove units
            // do not disturb this loop; the separate try blocks keep a unit failure from skipping
            // the action update.
            int i = monsters.size();
            Updatable[] temp = new Updatable[i];
            monsters.copyInto(temp);
            for (int b = 0; b < i; b++) {
                temp[b].advanceFrame();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!actions.isEmpty()) {
                // Only the front action advances; later ones wait until it leaves the queue.
                EffectGroup g = (EffectGroup) actions.elementAt(0);
                g.advanceFrame();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each pending reader to completion: after loading it, updateUnits repeats until actions
     * is empty, so this call blocks until every queued action has left. Popups are cleared between
     * readers.
     */
    public void flushEvents() {
        for (int b = 0; b < pendingEvents.size(); b++) {
            DataReader in = (DataReader) pendingEvents.elementAt(b);
            controller.loadScripts(in);
            while (!actions.isEmpty()) {
                updateUnits();
            }
            floatTexts.clear();
        }
        pendingEvents.removeAllElements();
    }
}
