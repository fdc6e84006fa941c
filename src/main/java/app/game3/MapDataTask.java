/*
 * Plays out a server-driven scene bound to one actor. The constructor parses a packet carrying an
 * actor id, a list of dialog names and a kind, plus quest data for kinds 1 and 3, then stops that
 * actor and gives it board control. execute opens the queued dialogs one at a time through the
 * scene controller, passing itself as the action, and sets waiting once the list is empty. Each
 * paint draws the message box and calls finish. After both waiting and the box are done, finish
 * branches on kind: it opens a quest dialog, forwards more bytes to the ticker, or ends the scene,
 * and then returns board control to the world.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import game.command.Action;
import app.model.item.Item;
import app.data.quest.QuestData;
import app.data.quest.QuestObjective;
import app.quest.MessageBox;
import app.quest.QuestDialog;
import app.entity.Creature;
import app.entity.SceneController;
import app.game2.GameMain;
import app.team.TeamScreen;
import app.tutorial.GameSettings;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.flow.handler.StepHandler;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import engine.Scene;
import platform.ui.graphics.Graphics;

class MapDataTask extends Scene implements Action {
    /**
     * Set only by execute when no dialog names remain; finish acts only when this and the message
     * box are both done, and clears it so the kind branch runs a single time.
     */
    private boolean waiting;
    /**
     * Guards GameUtil.popScreen so it runs on the first paint only.
     */
    private boolean initialized;
    final MapLoadHandler owner;
    private DataReader reader;
    private int mapId;
    /**
     * Dialog names not yet opened; execute removes the head on each call.
     */
    private Vector resourceNames;
    /**
     * Kinds 1 and 3 carry quest data, kind 2 forwards extra bytes to the ticker in finish, and any
     * other value ends the scene.
     */
    private byte kind;
    private MessageBox loader;
    /**
     * Stays null unless kind is 1 or 3.
     */
    private QuestData info;

    public MapDataTask(MapLoadHandler o, DataReader dr) throws IOException {
        super();

        owner = o;
        reader = dr;
        // Wire layout: int id, byte count, count UTF strings, byte kind, then for kind 1 or 3: UTF quest
        // key, one ignored byte, quest info.
        mapId = dr.readInt();

        // Actors are keyed by the decimal string of mapId; when no actor has that key the stop is
        // skipped.
        if (o.game.sceneController.getActors().containsKey(String.valueOf(mapId))) {
            o.game.sceneController.getActor(String.valueOf(mapId)).stopMoving();
        }

        resourceNames = new Vector();
        // The count is a signed byte, so a value above 127 reads as negative and the loop adds no
        // names.
        byte count = dr.readByte();
        for (int i = 0; i < count; i++) {
            resourceNames.addElement(dr.readUTF());
        }

        kind = dr.readByte();

        // Other kinds read nothing more here and leave info null.
        switch (kind) {
            case 1:
            case 3: {
                String desc = dr.readUTF();
                dr.readByte();
                info = readMapInfo(dr);
                // setType receives the packet kind; the quest's own kind byte, read first in
                // readMapInfo, is separate and picks the objective layout.
                info.setType(kind);
                info.setKey(desc);
                break;
            }
        }

        Creature creature = o.game.sceneController.getActor(String.valueOf(mapId));
        loader = new MessageBox(creature);
        // Every name is queued into the message box before execute removes the first one from
        // resourceNames, so the box holds the full list while the vector shrinks.
        for (int i = 0; i < resourceNames.size(); i++) {
            loader.queueMessage((String) resourceNames.elementAt(i));
        }

        o.game.board.setController(creature);
        // Opens the first dialog; each later execute call opens the next one, and an empty queue
        // sets waiting.
        execute();
        dr.close();
    }

    /**
     * Reads quest fields in fixed wire order: two bytes, an int, four UTF strings, a byte, two
     * booleans, four ints and a UTF hint. Then come two reward lists and a kind-dependent
     * objective block.
     */
    private QuestData readMapInfo(DataReader dr) throws IOException {
        QuestData mapInfo = new QuestData();
        mapInfo.setKind(dr.readByte());
        mapInfo.setStatus(dr.readByte());
        mapInfo.setId(dr.readInt());
        mapInfo.setName(dr.readUTF());
        mapInfo.setDescription(dr.readUTF());
        mapInfo.setTargetName(dr.readUTF());
        mapInfo.setDelivererName(dr.readUTF());
        mapInfo.setDifficulty(dr.readByte());
        mapInfo.setRepeatable(dr.readBoolean());
        mapInfo.setCompleted(dr.readBoolean());
        mapInfo.setExp(dr.readInt());
        mapInfo.setMoney(dr.readInt());
        mapInfo.setGems(dr.readInt());
        mapInfo.setPrestige(dr.readInt());
        mapInfo.setHint(dr.readUTF());

        // Each reward list starts with a byte count; each item is an int id, byte type, UTF name,
        // int count and three bytes, then refresh is called.
        mapInfo.fixedRewards = new Item[dr.readByte()];
        for (int i = 0; i < mapInfo.fixedRewards.length; i++) {
            Item item = new Item();
            item.setId(dr.readInt());
            item.setType(dr.readByte());
            item.setName(dr.readUTF());
            item.setCount(dr.readInt());
            item.setQuality(dr.readByte());
            item.setLevel(dr.readByte());
            item.setFlag(dr.readByte());
            item.refresh();
            mapInfo.fixedRewards[i] = item;
        }

        mapInfo.choiceRewards = new Item[dr.readByte()];
        for (int i = 0; i < mapInfo.choiceRewards.length; i++) {
            Item item = new Item();
            item.setId(dr.readInt());
            item.setType(dr.readByte());
            item.setName(dr.readUTF());
            item.setCount(dr.readInt());
            item.setQuality(dr.readByte());
            item.setLevel(dr.readByte());
            item.setFlag(dr.readByte());
            item.refresh();
            mapInfo.choiceRewards[i] = item;
        }

        int idx;
        // Kind 1 consumes a UTF and a boolean and keeps neither; kinds outside 1 to 4 read nothing
        // further and leave objectives empty.
        switch (mapInfo.getKind()) {
            case 1: {
                dr.readUTF();
                dr.readBoolean();
                break;
            }
            case 2: {
                QuestObjective entry = new QuestObjective();
                entry.setText(dr.readUTF());
                entry.setTotal(1);
                // A true flag gives progress 1 of 1; false gives 0 of 1.
                entry.setProgress(dr.readBoolean() ? entry.getTotal() : 0);
                entry.setShowCount(true);
                mapInfo.objectives.addElement(entry);
                break;
            }
            case 3: {
                idx = dr.readByte();
                for (int i = 0; i < idx; i++) {
                    QuestObjective me = new QuestObjective();
                    String s1 = dr.readUTF();
                    String s2 = dr.readUTF();
                    // The text joins two UTF strings, e.g. "Slay " and "wolves" become "Slay
                    // wolves".
                    me.setText(s1 + s2);
                    me.setTotal(dr.readByte());
                    me.setProgress(dr.readByte());
                    me.setShowCount(true);
                    mapInfo.objectives.addElement(me);
                }
                break;
            }
            case 4: {
                idx = dr.readByte();
                for (int i = 0; i < idx; i++) {
                    QuestObjective me = new QuestObjective();
                    me.setText(dr.readUTF());
                    // The first int after the text is skipped. These objectives, unlike those of
                    // kinds 2 and 3, never get setShowCount.
                    dr.readInt();
                    me.setTotal(dr.readInt());
                    me.setProgress(dr.readInt());
                    mapInfo.objectives.addElement(me);
                }
                break;
            }
        }

        return mapInfo;
    }

    /**
     * Called on every paint; both blocks are one-shot because of the initialized and waiting
     * flags.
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
                        // The scene removes itself before switching, so the quest dialog replaces
                        // it.
                        GameMain.removeScene(this);
                        GameMain.switchScene(new QuestDialog(info, mapId));
                    }
                    break;
                }
                case 2: {
                    try {
                        // Kind 2 keeps this scene and passes the bytes returned by readShortBytes
                        // to the ticker as a new stream; a read failure is only printed.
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
                    // The tutorial step starts only when the tutorial is on, step 0 is enabled,
                    // the current step is 7 and the actor's type is 61.
                    if (GameSettings.isTutorialOn() && GameSettings.isStepEnabled((byte) 0)) {
                        switch (TutorialRunner.currentStep) {
                            case 7:
                                if (owner.game.sceneController.getActor(String.valueOf(mapId)).type == 61) {
                                    TutorialRunner.start(new StepHandler(owner.game));
                                }
                                break;
                        }
                    }
                    break;
                }
            }
            // Runs for every kind once finish completes, undoing the constructor's setController
            // call.
            owner.game.board.setController(GameScreen.world);
        }
    }

    @Override
    public void onDrag(int x, int y) {
        if (owner.game.sceneController.hitZone != null) {
            owner.game.sceneController.hitZone.press(x, y);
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
    public void execute() {
        if (!resourceNames.isEmpty()) {
            String name = (String) resourceNames.firstElement();
            resourceNames.remove(name);
            owner.game.sceneController.openDialog(mapId, name, this);
        } else {
            waiting = true;
        }
    }

    @Override
    public void onPress(int x, int y) {
        // A press is forwarded as a release to the hit zone and to the message box.
        if (owner.game.sceneController.hitZone != null) {
            owner.game.sceneController.hitZone.release(x, y);
        }
        if (loader != null) {
            loader.onRelease(x, y);
        }
    }

    @Override
    public void hide() {
        TeamScreen.setScreenVisible(true);
        try {
            GameMain.loader.sendByte((byte) -13);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
