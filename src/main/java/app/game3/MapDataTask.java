package app.game3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import app.action.Action;
import app.content.item.Item;
import app.content.map.MapEntry;
import app.content.map.MapInfo;
import app.quest.MessageBox;
import app.quest.QuestDialog;
import app.entity.Creature;
import app.entity.SceneController;
import app.game2.GameMain;
import app.hud.glow.HudGlow;
import app.tutorial.GameSettings;
import app.tutorial.step.flow.TutorialStep;
import app.tutorial.step.flow.handler.StepHandler;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import engine.Scene;
import platform.ui.graphics.Graphics;

/**
 * Scene that plays a queued list of dialogs for one actor, then, by kind, opens a quest dialog (1,
 * 3), hands the remaining bytes to the ticker (2), or closes itself (anything else).
 */
class MapDataTask extends Scene implements Action {
    private boolean waiting;
    private boolean initialized;
    final MapLoadHandler owner;
    private DataReader reader;
    private int mapId;
    private Vector resourceNames;
    private byte kind;
    private MessageBox loader;
    private MapInfo info;

    public MapDataTask(MapLoadHandler o, DataReader dr) throws IOException {
        super();

        owner = o;
        reader = dr;
        // Wire layout: int id, byte count, count UTF strings, byte kind, then for kind 1 or 3: UTF
        // description, one ignored byte, map info.
        mapId = dr.readInt();

        if (o.game.mapLayer.getActors().containsKey(String.valueOf(mapId))) {
            o.game.mapLayer.getActor(String.valueOf(mapId)).reset();
        }

        resourceNames = new Vector();
        byte count = dr.readByte();
        // A zero or negative count queues nothing.
        for (int i = 0; i < count; i++) {
            resourceNames.addElement(dr.readUTF());
        }

        kind = dr.readByte();

        switch (kind) {
            case 1:
            case 3: {
                String desc = dr.readUTF();
                dr.readByte();
                info = readMapInfo(dr);
                info.setSource(kind);
                info.setDescription(desc);
                break;
            }
        }

        Creature creature = o.game.mapLayer.getActor(String.valueOf(mapId));
        loader = new MessageBox(creature);
        for (int i = 0; i < resourceNames.size(); i++) {
            loader.queueMessage((String) resourceNames.elementAt(i));
        }

        o.game.board.setFocus(creature);
        // Opens the first dialog; each later loadNext call opens the next one, and an empty queue
        // sets waiting.
        loadNext();
        dr.close();
    }

    /**
     * Field order must match the server exactly; the trailing section's layout depends on
     * getMode(), and each case must read exactly its bytes.
     */
    private MapInfo readMapInfo(DataReader dr) throws IOException {
        MapInfo mapInfo = new MapInfo();
        mapInfo.setKind(dr.readByte());
        mapInfo.setLevel(dr.readByte());
        mapInfo.setId(dr.readInt());
        mapInfo.setName(dr.readUTF());
        mapInfo.setTitle(dr.readUTF());
        mapInfo.setDetail(dr.readUTF());
        mapInfo.setTarget(dr.readUTF());
        mapInfo.setMinLevel(dr.readByte());
        mapInfo.setRepeatable(dr.readBoolean());
        mapInfo.setShared(dr.readBoolean());
        mapInfo.setExp(dr.readInt());
        mapInfo.setGold(dr.readInt());
        mapInfo.setHonor(dr.readInt());
        mapInfo.setPoints(dr.readInt());
        mapInfo.setRewardText(dr.readUTF());

        // Counts are signed bytes; a negative count fails when the array is created.
        mapInfo.rewardItems = new Item[dr.readByte()];
        for (int i = 0; i < mapInfo.rewardItems.length; i++) {
            Item item = new Item();
            item.setId(dr.readInt());
            item.setCategory(dr.readByte());
            item.setName(dr.readUTF());
            item.setCount(dr.readInt());
            item.setQuality(dr.readByte());
            item.setLevel(dr.readByte());
            item.setFlag(dr.readByte());
            item.refresh();
            mapInfo.rewardItems[i] = item;
        }

        mapInfo.costItems = new Item[dr.readByte()];
        for (int i = 0; i < mapInfo.costItems.length; i++) {
            Item item = new Item();
            item.setId(dr.readInt());
            item.setCategory(dr.readByte());
            item.setName(dr.readUTF());
            item.setCount(dr.readInt());
            item.setQuality(dr.readByte());
            item.setLevel(dr.readByte());
            item.setFlag(dr.readByte());
            item.refresh();
            mapInfo.costItems[i] = item;
        }

        int idx;
        switch (mapInfo.getMode()) {
            case 1: {
                // Mode 1 fields are read only to advance the stream.
                dr.readUTF();
                dr.readBoolean();
                break;
            }
            case 2: {
                MapEntry entry = new MapEntry();
                entry.setText(dr.readUTF());
                entry.setRequired(1);
                // A single entry that counts as either fully done or not started.
                entry.setProgress(dr.readBoolean() ? entry.getRequired() : 0);
                entry.setActive(true);
                mapInfo.entries.addElement(entry);
                break;
            }
            case 3: {
                idx = dr.readByte();
                for (int i = 0; i < idx; i++) {
                    MapEntry me = new MapEntry();
                    String s1 = dr.readUTF();
                    String s2 = dr.readUTF();
                    // The two strings are joined with no separator.
                    me.setText(s1 + s2);
                    me.setRequired(dr.readByte());
                    me.setProgress(dr.readByte());
                    me.setActive(true);
                    mapInfo.entries.addElement(me);
                }
                break;
            }
            case 4: {
                idx = dr.readByte();
                for (int i = 0; i < idx; i++) {
                    MapEntry me = new MapEntry();
                    me.setText(dr.readUTF());
                    // This int is skipped; entries in mode 4 are not set active.
                    dr.readInt();
                    me.setRequired(dr.readInt());
                    me.setProgress(dr.readInt());
                    mapInfo.entries.addElement(me);
                }
                break;
            }
        }

        return mapInfo;
    }

    /**
     * Called on every paint. The screen beneath is popped only once, and the kind branch runs only
     * once, after the dialog queue is empty and the loader has finished.
     */
    private void finish() {
        if (!initialized) {
            initialized = true;
            GameUtil.popScreen();
        }
        if (waiting && loader.isFinished()) {
            waiting = false;

            switch (kind) {
                case 1:
                case 3: {
                    if (info != null) {
                        GameMain.removeScene(this);
                        GameMain.switchScene(new QuestDialog(info, mapId));
                    }
                    break;
                }
                case 2: {
                    try {
                        owner.game.ticker.handle(new ByteArrayInputStream(reader.readShortBytes()));
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default: {
                    GameMain.removeScene(this);
                    SceneController.sendAllActorIds();
                    if (GameSettings.isEnabled() && GameSettings.isActive((byte) 0)) {
                        switch (TutorialStep.stage) {
                            case 7:
                                // The tutorial step starts only at stage 7 when the actor's stance
                                // is 61.
                                if (owner.game.mapLayer.getActor(String.valueOf(mapId)).stance == 61) {
                                    TutorialStep.begin(new StepHandler(owner.game));
                                }
                                break;
                        }
                    }
                    break;
                }
            }
            // Focus returns to the player whichever branch ran.
            owner.game.board.setFocus(GameScreen.player);
        }
    }

    @Override
    public void onDrag(int x, int y) {
        if (owner.game.mapLayer.hitZone != null) {
            owner.game.mapLayer.hitZone.drag(x, y);
        }
        if (loader != null) {
            loader.onPress(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        if (loader != null) {
            loader.paint(g);
        }
        finish();
    }

    @Override
    public void loadNext() {
        if (!resourceNames.isEmpty()) {
            String name = (String) resourceNames.firstElement();
            resourceNames.remove(name);
            owner.game.mapLayer.openDialog(mapId, name, this);
        } else {
            waiting = true;
        }
    }

    @Override
    public void onPress(int x, int y) {
        if (owner.game.mapLayer.hitZone != null) {
            owner.game.mapLayer.hitZone.press(x, y);
        }
        if (loader != null) {
            loader.onRelease(x, y);
        }
    }

    @Override
    public void hide() {
        // On hide, the screen is made visible again and command -13 is sent; a send failure is
        // only printed.
        HudGlow.setScreenVisible(true);
        try {
            GameMain.loader.sendByte((byte) -13);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
