/*
 * Runs the overworld field scene for the player's troop held in the static world field. show()
 * builds the tile set, map view, scene controller, session state, auto-walk manager and side panel
 * in dependency order, and registers network handlers that keep a reference to this screen. Each
 * update() ticks those parts, waits for pending battle data or a queued map load, and runs guided
 * tutorial steps. A FadingSprite in loader gates everything: while it is set, input is ignored and
 * paint shows the fade, and paint finishes the map entry and clears it once the fade reaches 1.
 * Entering battle takes the field apart and switches to a BattleState layer.
 */
package app.game3;

import platform.ui.graphics.Graphics;
import app.data.SceneData;
import app.data3.TimerManager;
import app.entity.Creature;
import app.entity.SceneController;
import app.entity.Troop;
import app.entity.effect.Overlay;
import app.game.FrameSequenceCache;
import app.game.GameResetter;
import app.game.ItemKinds;
import app.game.MessageHandler;
import app.game.PlayerKey;
import app.game2.GameMain;
import app.activity.reward.JobManagerPanel;
import app.battle.BattleScene;
import app.lookup.ActionFactory;
import app.lookup.ActionHolder;
import game.net.BattleState;
import map.MapListener;
import app.status.record.RecordCache;
import app.sprite3.FrameSet;
import app.storage.DataStore;
import app.team.MiniMapPanel;
import app.team.TeamScreen;
import app.tutorial.GameSettings;
import app.tutorial.TutorialScene;
import app.tutorial.flow.FlowStack;
import app.tutorial.flow.intro.IntroFlow;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.battle.start.OpeningStep;
import app.tutorial.step.battle.end.EndStep;
import app.tutorial.step.stage.StageStep;
import app.tutorial.step.stage.fight.FightStep;
import app.tutorial.step.stage.shop.ShopStep;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import audio.MusicPlayer;
import data.stream.DataReader;
import engine.GameCanvas;
import engine.Scene;
import game.ObjectSpriteHolder;
import game.GameHandlers;
import game.autowalk.AutoWalkManager;
import app.feature.FeatureUnlocks;
import game.net.GameSession;
import game.sprite.EffectSpawner;
import game.sprite.TextureHolder;
import game.ui.GameClient;
import net.valroza.PacketHandler;
import session.SessionBinder;
import session.SessionState;
import sprite.effect.EffectHolder;
import sprite.path.PathTracker;
import sprite2.RenderQueue;
import sprite2.Renderable;
import ui.ButtonPanel;
import ui.field.BaseNode;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

public class GameScreen
        extends Scene {
    /**
     * 初始值 217
     */
    int seed = 217;
    /**
     * Static and created once in show(), then reused by every later instance; paint calls it
     * without a null check, so show() must have run first.
     */
    public static MiniMapPanel miniMapPanel;
    /**
     * The player's own troop. Other files also read it as player or Player.
     */
    public static Troop world;
    /**
     * Static and created and subscribed once in show(); update() hands it this screen only while
     * no fade is running.
     */
    public static MessageHandler messageHandler;
    public static GameSession session;
    /**
     * Created on the first show() only and kept across later show() calls, like board,
     * sceneController and dragger.
     */
    public EffectSpawner camera;
    /**
     * Built in show() from tileSet, and set to null by enterBattle, so any use after a battle
     * starts needs show() to rebuild it.
     */
    public MapView board;
    /**
     * Its hasPending() and isTimedOut() checks decide when update() may begin a battle or a queued
     * map load; onConnect() is called on it every tick.
     */
    public SessionState dragger;
    public TextureHolder overlay;
    public TeamScreen sidePanel;
    public AutoWalkManager interactor;
    public PathTracker touchHandler;
    public SceneController sceneController;
    public static EffectHolder effectHolder = null;
    /**
     * When set and a fade is running, paint draws only the fade and none of the field.
     */
    boolean inputLocked;
    /**
     * Raw battle message bytes. update() parses them once into pendingMessage and sets this back
     * to null after enterBattle.
     */
    ByteArrayInputStream pendingData;
    SceneData pendingMessage;
    private FrameSet tileSet;
    private SessionBinder selector;
    PacketHandler ticker;
    /**
     * Map data staged by other code; update() moves it into queuedStream only once the player's
     * banner is visible.
     */
    DataReader pendingStream;
    /**
     * Also tells paint to rebuild the overlays of the player and roster members when the fade
     * ends, after which it is cleared.
     */
    boolean hasPendingLoad;
    /**
     * Dialog shown before message kinds 6 and 7; the battle starts only after it reports isDone().
     */
    BattleScene dialog;
    /**
     * Makes the daily reward check in update() run at most once per screen instance.
     */
    private boolean started;
    /**
     * Map data waiting for the fade to reach 255, when update() passes it to loadState.
     */
    DataReader queuedStream;
    boolean queuedLoad;
    /**
     * Non-null while a fade is running; a null value means the field is live and accepts input.
     */
    private FadingSprite loader;
    /**
     * Sprites queued for one frame: handleInput draws and then clears it, so anything to be shown
     * must be queued again each frame.
     */
    private RenderQueue animations;

    /**
     * Starts the field for a troop that is given to it. world must be set before resetSprites,
     * which reads world.party and world.moves. Any exception is printed, and the constructor
     * returns normally with later steps left undone.
     */
    public GameScreen(Troop newTroop, FadingSprite loader) {
        super(loader);

        try {
            ButtonPanel.setViewport(GameCanvas.screenWidth - 15, 1);
            this.loader = loader;
            world = newTroop;
            if (this.animations == null) {
                this.animations = new RenderQueue();
            }
            resetSprites();
            registerListeners();
            // Sends a fixed two-byte message to the server once the handlers that may answer it
            // have been registered.
            GameMain.loader.sendBytePair((byte) -75, (byte) 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the troop already held in world, so a troop must have been set before; otherwise
     * resetSprites fails on it and the error is only printed.
     */
    public GameScreen(FadingSprite loader) {
        super(loader);

        try {
            ButtonPanel.setViewport(GameCanvas.screenWidth - 15, 1);
            this.loader = loader;
            resetSprites();
            registerListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the field apart before a battle: it clears motion and input, saves the minimap, and
     * turns every party member or the lone player, then releases sprites, images and tiles and
     * drops board, sceneController and interactor. resetState must run first because it uses board
     * and sceneController, which are set to null further down.
     */
    private void enterBattle(SceneData message) {
        resetState();
        if (miniMapPanel != null) {
            try {
                // A failed minimap save is ignored, and the battle starts anyway.
                miniMapPanel.saveMap(world);
            } catch (IOException e) {
            }
        }
        this.dragger.clear();
        if (world.party != null) {
            for (byte index = 0; index < world.party.getMemberCount(); index = (byte) (index + 1)) {
                world.party.getMemberAt(index).moves.removeAllElements();
                world.party.getMemberAt(index).setMoving(false);
                world.party.getMemberAt(index).stepX = 0;
                world.party.getMemberAt(index).stepY = 0;
                // Directions 1 to 4 become 5 to 8, for example 2 becomes 6; highlightReachable
                // treats each such pair as the same facing.
                if (world.party.getMemberAt(index).direction < 5) {
                    world.party.getMemberAt(index).setDirection((byte) (world.party.getMemberAt(index).direction + 4));
                }
            }
            world.updateFollowers();
        } else {
            if (world.direction < 5) {
                world.setDirection((byte) (world.direction + 4));
            }
            world.updateFollowers();
        }
        world.clearCombatState();
        // show() checks for null and calls ObjectSpriteHolder.init() again, so this release is
        // undone when the field comes back.
        ObjectSpriteHolder.objects.release();
        ObjectSpriteHolder.objects = null;
        SceneController.minimap.releaseResources();
        ImageCache.unloadAll();
        System.gc();
        FrameSequenceCache.unload("/res/log/log.img");
        if (this.board.dirtyCells != null) {
            this.board.dirtyCells.removeAllElements();
        }
        this.tileSet.release();
        this.tileSet = null;
        this.board = null;
        this.selector = null;
        this.sidePanel = null;
        // The controller gets one last tick before its reference is dropped.
        this.sceneController.tick();
        this.sceneController = null;
        world.roster = null;
        this.interactor.reset();
        this.interactor = null;
        System.gc();
        // The battle gets a layer of its own: the field, taken apart above, is neither updated nor drawn.
        GameMain.switchLayer(new BattleState(message, null));
    }

    /**
     * Draws the field in layers, the later ones on top: map, scene actors (only while world.flags
     * is 0), the touch path, this frame's animations, and then the controller's own paint pass.
     */
    private void handleInput(Graphics g) {
        this.board.paint(g);
        if (world.flags == 0) {
            this.sceneController.render(g);
        }
        this.touchHandler.update(g);
        this.animations.drawAll(g);
        this.animations.clear();
        this.sceneController.dispatchPaint(g);
    }

    /**
     * Empties the queued moves of each party member and the player, so no steps left over from an
     * earlier map are replayed.
     */
    private void resetSprites() {
        if (world.party != null) {
            for (byte b = 0; b < world.party.getMemberCount(); b = (byte) (b + 1)) {
                world.party.getMemberAt(b).moves.removeAllElements();
            }
        }
        world.moves.removeAllElements();
    }

    /**
     * Each handler is given this screen. The login acknowledgement handler is also kept in ticker.
     */
    private void registerListeners() {
        GameMain.loader.registerHandler(new ResetHandler(this));
        GameMain.loader.registerHandler(new MapInitHandler(this));
        this.ticker = new LoginAckHandler(this);
        GameMain.loader.registerHandler(this.ticker);
        GameMain.loader.registerHandler(new WorldReloadHandler(this));
        GameMain.loader.registerHandler(new PositionUpdateHandler(this));
        GameMain.loader.registerHandler(new KeepAliveHandler(this));
        GameMain.loader.registerHandler(GameUtil.defaultHandler);
    }

    /**
     * Shows the job reward panel the first time in a calendar day. The date is kept as three
     * shorts in a file named after the account and character. Calendar months start at 0, hence
     * the +1. Only a null result from readShorts takes the first-time branch; a stored array of
     * length zero compares nothing, so no reward is shown.
     */
    private void checkDailyReward() {
        boolean needsReward = false;
        String fileName = "" + GameClient.getAccount() + "_" + world.name + "_EveryDayReward.cfg";
        short[] storedDate = DataStore.readShorts(fileName, new short[0], (byte) 1);
        short[] today = new short[3];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        today[0] = ((short) calendar.get(Calendar.YEAR));
        today[1] = ((short) (calendar.get(Calendar.MONTH) + 1));
        today[2] = ((short) calendar.get(Calendar.DAY_OF_MONTH));
        if (storedDate != null) {
            // Stored date differs from today: store today and show the reward again
            for (int i = 0; i < storedDate.length; i++) {
                // Any differing part, whether year, month or day, counts as a new day, so the file
                // is rewritten and the panel opens once for that day.
                if (storedDate[i] != today[i]) {
                    needsReward = true;
                    break;
                }
            }
            if (needsReward) {
                DataStore.writeShorts(fileName, today, (byte) 1);
                GameMain.switchScene(new JobManagerPanel());
            }
        } else {
            DataStore.writeShorts(fileName, today, (byte) 1);
            GameMain.switchScene(new JobManagerPanel());
        }
    }

    /**
     * Puts scrolling, actors and the player's movement back to rest and empties the loader's
     * outgoing queue, so nothing from the old view carries over. It needs board and
     * sceneController to be non-null.
     */
    final void resetState() {
        this.board.offsetX = 0;
        this.board.offsetY = 0;
        this.sceneController.getActors().clear();
        world.moves.removeAllElements();
        world.stepX = 0;
        world.stepY = 0;
        world.setMoving(false);
        GameMain.loader.clearQueue();
    }

    /**
     * Called from paint once the map-entry fade ends. It sends one request byte and, when
     * GameResetter.difficulty is above 0, builds a PlayerKey; any exception is printed.
     */
    private void playIntroIfNeeded() {
        try {
            GameMain.loader.sendByte((byte) 119);
            if (GameResetter.difficulty > 0) {
                PlayerKey localPlayerKey = new PlayerKey();
                localPlayerKey.buildKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters each tick: field refresh, controller update, camera, session, then battle
     * start, queued map load, staging of a pending load, messages and tutorial. Most steps run
     * only when loader is null.
     */
    @Override
    public void update() {
        if (this.loader == null) {
            this.board.dispose();
            // Runs every tick while the field is live, so the facing-tile panel and highlights
            // follow the player's movement.
            highlightReachable();
            if (effectHolder != null) {
                effectHolder.update();
            }
        }
        if ((this.loader == null) && (this.interactor != null)) {
            this.interactor.update();
        }
        this.sceneController.updateScene();
        // The view is reset and clamped only when the player has no controller.
        if ((this.loader == null) && (world.controller == null)) {
            this.board.resetView();
            this.board.clampScroll();
        }
        this.dragger.onConnect();
        if (this.loader == null) {
            this.sidePanel.onTick();
        }
        // A battle starts only once the session has nothing pending and has timed out; until then
        // the bytes stay in pendingData.
        if ((this.pendingData != null) && (!this.dragger.hasPending()) && (this.dragger.isTimedOut())) {
            if (this.pendingMessage == null) {
                // Parsed once and reused on later ticks while the fade runs, so the stream is not
                // read twice.
                this.pendingMessage = new SceneData(new DataReader(this.pendingData));
            }
            // For kinds other than 6 and 7 a fade starts, and the battle begins when its progress
            // passes 250. Kinds 6 and 7 skip the fade and show the BattleScene first.
            if ((this.pendingMessage.getKind() != 6) && (this.pendingMessage.getKind() != 7)) {
                if (this.loader == null) {
                    this.loader = new FadingSprite();
                }
                if ((this.loader.getProgress() > 250) && (this.pendingData != null)) {
                    enterBattle(this.pendingMessage);
                    this.pendingData = null;
                }
            } else {
                this.loader = null;
                if (this.dialog == null) {
                    GameMain.switchScene(null);
                    GameMain.switchScene(null);
                    GameMain.switchScene(null);
                    this.dialog = new BattleScene(this.pendingMessage);
                    GameMain.switchScene(this.dialog);
                } else if (this.dialog.isDone()) {
                    enterBattle(this.pendingMessage);
                    this.pendingData = null;
                }
            }
        }

        // A queued map load uses the same session gate. The fade is created with the queued
        // loading flag, and the new map is read only once progress reaches 255.
        if ((this.queuedStream != null) && (!this.dragger.hasPending()) && (this.dragger.isTimedOut())) {
            if (this.loader == null) {
                this.loader = new FadingSprite();
                this.loader.setLoading(this.queuedLoad);
            }
            if (this.loader.getProgress() >= 255) {
                loadState(this.queuedStream);
                this.queuedLoad = false;
                this.queuedStream = null;
            }

        }

        // This runs after the queued-load check, so a stream handed over here is picked up on the
        // next update.
        if ((this.hasPendingLoad) && (this.pendingStream != null) && (world.banner != null) && (world.isBannerVisible())) {
            this.queuedLoad = true;
            this.queuedStream = this.pendingStream;
            this.pendingStream = null;
        }


        world.updateFloatingTexts();
        if ((this.loader == null) && (messageHandler != null)) {
            messageHandler.processPending(this);
        }
        if (this.loader == null) {

            // Guided steps while the unit level is still 0
            if (world.unitLevel == 0) {
                // On the first tick the TutorialScene opens and paused is set; later ticks run
                // whichever guided step is enabled, trying steps 0, 2 and 3 in that order.
                if (!GameSettings.paused) {
                    GameSettings.paused = true;
                    GameMain.switchScene(new TutorialScene());
                } else if (GameSettings.isTutorialOn()) {
                    if (GameSettings.isStepEnabled((byte) 0)) {
                        switch (TutorialRunner.currentStep) {
                            case 0:
                                TutorialRunner.start(new OpeningStep(this));
                                break;
                            case 9:
                                TutorialRunner.start(new EndStep());
                                break;
                        }
                    } else if (GameSettings.isStepEnabled((byte) 2)) {
                        switch (FlowStack.depth) {
                            case 0:
                                FlowStack.open(new IntroFlow(this));
                                break;
                        }
                    } else if (GameSettings.isStepEnabled((byte) 3)) {
                        switch (StageStep.mode) {
                            case 0:
                                // The fight step starts only on map 3 inside the tile box x 13 to
                                // 17 and y 46 to 53; for example (15, 50) starts it and (18, 50)
                                // does not.
                                if ((world.currentMapId == 3) && (world.tileY >= 46) && (world.tileY <= 53) && (world.tileX >= 13) && (world.tileX <= 17)) {
                                    StageStep.start(new FightStep(this));
                                }
                                break;
                            case 1:
                                StageStep.start(new ShopStep(this));
                                break;
                        }
                    }
                }
            }
            // The flag is set even when level 1 has not been reached, so a player below that level
            // at the first live tick gets no reward check from this instance.
            if (!this.started) {
                this.started = true;
                if (FeatureUnlocks.isLevelReached(1)) {
                    checkDailyReward();
                }
            }
        }
    }


    /**
     * Routes a pointer press while the field is live, not busy, enabled and not scrolling. When
     * auto-walk is ready, only the side panel's more button responds. Otherwise a press over the
     * scroll bar clears controller input and stores offsetY as the scroll position. The rest goes
     * by priority: minimap, then a pending session, then side-panel slots or body, and last a move
     * command to the pressed point.
     */
    @Override
    public void onDragAt(int offsetY, int x, int y) {
        if ((this.loader == null) && (!isBusy()) && (world.getEnabled()) && (!this.sidePanel.isScrollBarActive())) {
            if (AutoWalkManager.isAutoWalkReady()) {
                if (this.sidePanel.moreButton.slot.contains(x, y))
                    this.sidePanel.moreButton.slot.handlePress(x, y);
            } else {
                if ((this.sidePanel.isOverScrollBar(x, y))) {
                    this.sceneController.updateDrag(0, 0);
                    this.sceneController.resetInput();
                    this.sceneController.hideActionPanel();
                    sidePanel.setScrollPosition(offsetY);
                }
                this.sidePanel.onScrollBarPress(x, y);
                if (!sidePanel.isScrollBarActive()) {
                    this.sidePanel.onChatPress(x, y);
                    if ((miniMapPanel != null) && ((miniMapPanel.isInsideTitle(x, y)) || ((miniMapPanel.isExpanded()) && (miniMapPanel.contains(x, y))))) {
                        miniMapPanel.handlePress(x, y);
                    } else if (this.dragger.hasPending()) {
                        this.dragger.onPointer(x, y);
                    } else if ((!this.sceneController.hitTestHitZone(x, y)) && (!this.sceneController.hitTestTargetZone(x, y))) {
                        if (this.sidePanel.isOverSlots(x, y)) {
                            this.sidePanel.onSlotPress(x, y);
                        } else if (this.sidePanel.containsTouch(x, y)) {
                            this.sidePanel.handlePress(x, y);
                        } else {
                            this.sceneController.sendMoveCommand(x, y);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads a new map header in this order: type byte, map id int, width and height bytes,
     * tile-set byte, then the two speed bytes. It rebuilds the tile layer only when the tile-set
     * id changes, reloads the map and mask, and resets view, input, side panel and party motion.
     * An exception is printed and the rest is skipped.
     */
    public void loadState(DataReader in) {
        if (in != null) {
            int i;
            try {
                byte b1 = in.readByte();
                i = in.readInt();
                if (miniMapPanel != null) {
                    miniMapPanel.saveMap(world);
                }
                if ((world.mapType == 3) && (b1 != world.mapType)) {
                    DataStore.deleteFile("");
                }
                world.mapType = b1;
                world.currentMapId = i;
                // The masks read the bytes as 0 to 255; for example the byte -56 becomes a width
                // of 200.
                world.mapWidth = (in.readByte() & 0xFF);
                world.mapHeight = (in.readByte() & 0xFF);
                byte b2 = in.readByte();
                world.speedB = ((short) (in.readByte() & 0xFF));
                world.speedA = ((short) (in.readByte() & 0xFF));
                if (miniMapPanel != null) {
                    miniMapPanel.setOffsetX(world.speedA);
                    miniMapPanel.setOffsetY(world.speedB);
                }
                if (world.tileSetId != b2) {
                    world.tileSetId = b2;
                    this.tileSet.release();
                    this.tileSet = null;
                    // Maps 16 to 21 always use layer 0, whatever tile-set id was sent; show()
                    // makes the same choice.
                    if ((i >= 16) && (i <= 21)) {
                        this.tileSet = new MapLayerFactory().createLayer(0);
                    } else {
                        this.tileSet = new MapLayerFactory().createLayer(world.tileSetId);
                    }
                    this.board.setFrames(this.tileSet);
                }
                this.board.setSize(world.mapWidth, world.mapHeight, i);
                // Only map type 0 loads its map and mask here. Type 3 loads from the cache further
                // down, and any other type asks the server for the map by sending byte 23.
                if (world.mapType == 0) {
                    this.board.loadMapData(i);
                    this.board.loadMask(i);
                }
                refreshOverlay();
                this.sceneController.getActors().clear();
                world.stepX = 0;
                world.stepY = 0;
                this.board.offsetX = 0;
                this.board.offsetY = 0;
                this.sceneController.updateDrag(0, 0);
                this.sceneController.resetInput();
                this.sidePanel.getScrollBar().reset();
                this.sceneController.hideActionPanel();
                if (world.party != null) {
                    // With a party, the player is put back into the emptied actor table under its
                    // id before the members are reset.
                    this.sceneController.getActors().put(String.valueOf(world.id), world);
                    for (int k = 0; k < world.party.getMemberCount(); k = (byte) (k + 1)) {
                        if (world.party.getMemberAt(k).direction <= 4) {
                            world.party.getMemberAt(k).setDirection((byte) (world.party.getMemberAt(k).direction + 4));
                        }
                        world.party.getMemberAt(k).moves.removeAllElements();
                        world.party.getMemberAt(k).setMoving(false);
                        world.party.getMemberAt(k).stepX = 0;
                        world.party.getMemberAt(k).stepY = 0;
                    }
                } else if (world.direction < 5) {
                    world.setDirection((byte) (world.direction + 4));
                }
                world.clearCombatState();
                this.board.getObjects().clear();
                this.sceneController.clearAttachments();
                world.moves.removeAllElements();
                // Clears flags 0 and 1 on the player; flag 0 is tested by paint and handleInput
                // through world.flags.
                world.clearFlag((byte) 0);
                world.clearFlag((byte) 1);
                this.sidePanel.handleRelease(0, 0);
                this.sidePanel.onSlotDrag(0, 0);
                this.sidePanel.onScrollBarDrag(0, 0);
                world.setEnabled(true);
                if (world.mapType == 3) {
                    this.board.loadFromCache(world.currentMapId);
                } else {
                    GameMain.loader.sendByte((byte) 23);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Three modes. A queued load or locked input draws only the fade. A fade with world.flags at 0
     * draws the field under a fading-out layer, and when progress is exactly 1 it ends the fade
     * and finishes entering the map. With no fade the whole field and its panels are drawn. A fade
     * in any other case draws nothing.
     */
    @Override
    public void paint(Graphics g) {
        if (world != null) {
            byte b;
            if (this.loader != null) {
                if (this.queuedLoad) {
                    this.loader.paint(g);
                } else if (this.inputLocked) {
                    this.loader.paint(g);
                } else if (world.flags == 0) {
                    handleInput(g);
                    miniMapPanel.paint(g);
                    this.sidePanel.paint(g);
                    this.loader.drawFadeOut(g);
                    if (this.loader.getProgress() == 1) {
                        playIntroIfNeeded();
                        this.loader.release();
                        this.loader = null;
                        recordEvent();
                        resetSprites();
                        world.layoutChildren();
                        // On map type 1 with auto-walk ready, a two-byte request is sent to the
                        // server as the fade ends.
                        if ((world.mapType == 1) && (AutoWalkManager.isAutoWalkReady())) {
                            try {
                                GameMain.loader.sendBytePair((byte) -110, (byte) 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        this.sceneController.advanceMoveTask();
                        this.sceneController.continueMove();
                        if (this.hasPendingLoad) {
                            world.setOverlay(null);
                            world.setOverlay(new Overlay());
                            if (world.roster != null) {
                                // The loop starts at index 1, so roster entry 0 keeps its overlay
                                // here; the player's own overlay is replaced just above.
                                for (b = 1; b < world.roster.getMemberCount(); b++) {
                                    world.roster.getMemberAt(b).setOverlay(null);
                                    world.roster.getMemberAt(b).setOverlay(new Overlay());
                                }
                            }
                            this.hasPendingLoad = false;
                        }
                        this.sidePanel.setTeamEnabled(true);
                        this.sidePanel.setTeamMembersActive(true);
                        this.sceneController.getEventDispatcher().setDrawEnabled(true);
                        // This is the GameScreen class in app.screen, not this one; it is opened
                        // once the fade is done if its loggedIn flag is set.
                        if (app.screen.GameScreen.loggedIn) {
                            GameMain.switchScene(new app.screen.GameScreen());
                        }
                    }
                }
            } else {
                handleInput(g);
                miniMapPanel.paint(g);
                this.sidePanel.paint(g);
                ButtonPanel.draw(g);
                this.sceneController.getMiniMap().paint(g);
                if (effectHolder != null) {
                    effectHolder.paint(g);
                }
                this.interactor.render(g);
            }
            g.setColor(0);
        }
    }


    /**
     * Handles the end of a touch. The minimap always gets it first, even when the field is busy.
     * While the scroll bar is active, an offsetY equal to the stored scroll position drags the
     * bar; otherwise, outside the minimap and when nothing is pending or hit, the side panel gets
     * the point with y shifted by 10000, for example 120 becomes 10120. Without an active scroll
     * bar the controller's drag point is updated as well.
     */
    @Override
    public void onPressAt(int offsetY, int x, int y) {
        if (this.loader == null) {
            if (miniMapPanel != null) {
                miniMapPanel.handleRelease(x, y);
            }
            if ((!isBusy()) && (world.getEnabled())) {
                if (this.sidePanel.isScrollBarActive()) {
                    if (offsetY == this.sidePanel.getScrollPosition()) {
                        this.sidePanel.onScrollBarDrag(x, y);
                    } else if ((miniMapPanel == null) || (!miniMapPanel.contains(x, y))) {
                        if ((!this.dragger.hasPending()) && (!this.sceneController.probeHitZone(x, y)) && (!this.sceneController.probeTargetZone(x, y))) {
                            this.sidePanel.handleRelease(x, y + 10000);
                            this.sidePanel.onSlotDrag(x, y);
                        }
                    }
                } else if ((miniMapPanel == null) || (!miniMapPanel.contains(x, y))) {
                    if ((!this.dragger.hasPending()) && (!this.sceneController.probeHitZone(x, y)) && (!this.sceneController.probeTargetZone(x, y))) {
                        this.sidePanel.handleRelease(x, y);
                        this.sidePanel.onSlotDrag(x, y);
                        this.sceneController.updateDrag(x, y);
                    }
                }
            }
        }
    }

    /**
     * Builds or reattaches the field. The tile set comes before the map view, the map view before
     * the scene controller, and the controller before the session, auto-walk and side panel, which
     * are wired to it. The overlay, touch path, auto-walk, selector and side panel are rebuilt on
     * every call; the others are reused when present. The map itself is loaded only when the
     * controller is first created.
     */
    @Override
    public void show() {
        // The canvas frame budget is set to 40 while this scene is shown.
        GameCanvas.frameBudget = 40;
        try {
            new GameHandlers(this);
            new TimerManager();
            if (messageHandler == null) {
                messageHandler = new MessageHandler();
                messageHandler.subscribeUpdates();
            }
            if (effectHolder == null) {
                effectHolder = new EffectHolder();
            }
            GameMain.loader.registerHandler(new MapLoadHandler(this));
            // Marks GameResetter as paused.
            GameResetter.paused = true;
            if (ObjectSpriteHolder.objects == null) {
                ObjectSpriteHolder.init();
            }
            if (this.tileSet == null) {
                if ((world.currentMapId >= 16) && (world.currentMapId <= 21)) {
                    this.tileSet = new MapLayerFactory().createLayer(0);
                } else {
                    this.tileSet = new MapLayerFactory().createLayer(world.tileSetId);
                }
            }
            if (this.animations == null) {
                this.animations = new RenderQueue();
            }
            if (miniMapPanel == null) {
                miniMapPanel = new MiniMapPanel(GameCanvas.screenWidth - 25, 29, 24);
            }
            miniMapPanel.setOffsetX(world.speedA);
            miniMapPanel.setOffsetY(world.speedB);
            miniMapPanel.setPlayer(world);
            if (this.board == null) {
                this.board = new MapView(this.tileSet, world.mapWidth, world.mapHeight, world.currentMapId);
            }
            refreshOverlay();
            // The map view draws the per-frame animation queue and the shared object sprites; both
            // must exist by this line.
            this.board.setLayers(this.animations, ObjectSpriteHolder.objects);
            this.board.setPanel(miniMapPanel);
            if (world.mapType == 0) {
                this.board.loadMapData(world.currentMapId);
                this.board.loadMask(world.currentMapId);
            }
            this.overlay = new TextureHolder(null);
            this.touchHandler = new PathTracker(this.board);
            if (this.sceneController == null) {
                this.sceneController = new SceneController(world, this.board, this.animations, this.overlay);
                // Map type 3 loads from the local cache with mask -1, and any other type sends
                // byte 23 to ask the server for the map.
                if (world.mapType == 3) {
                    this.board.loadFromCache(world.currentMapId);
                    this.board.loadMask(-1);
                } else {
                    GameMain.loader.sendByte((byte) 23);
                }
            }
            this.sceneController.setTargetTracker(this.touchHandler);
            world.setMap(this.sceneController);
            world.setGrid(this.board);
            world.clearCombatState();
            this.board.onNotify(this.sceneController);
            if (this.dragger == null) {
                this.dragger = new SessionState(this.sceneController, world);
            }
            if (this.camera == null) {
                this.camera = new EffectSpawner(this.animations, this.board);
            }
            this.interactor = new AutoWalkManager(this.board, this.sceneController);
            world.setAutoWalk(this.interactor);
            this.selector = new SessionBinder();
            this.selector.setSession(this.dragger);
            this.selector.setConnection(this.sceneController);
            this.sidePanel = new TeamScreen(world, this.sceneController);
            this.sceneController.setAutoBattle(this.sidePanel.getScrollBar());
            this.sceneController.setChatBox(this.sidePanel.getTeamPanel());
            world.setView(this.sidePanel);
            world.pushChildrenToView();
            RecordCache.load();
            GameSettings.init();
            // Three single-byte requests are sent once everything is wired, so handlers registered
            // above can receive the replies.
            GameMain.loader.sendByte((byte) -22);
            GameMain.loader.sendByte((byte) 50);
            GameMain.loader.sendByte((byte) -47);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These two run even if setup threw, so loading is cleared and the player is enabled in
        // both cases.
        GameClient.loading = false;
        world.setEnabled(true);
    }


    /**
     * While the scroll bar is active at the stored position, the release ends the scroll.
     * Otherwise the controller's hover point and the side panel's drag and slot release get the
     * point.
     */
    @Override
    public void onReleaseAt(int offsetY, int x, int y) {
        if ((this.loader == null) && (!isBusy()) && (world.getEnabled())) {
            if ((this.sidePanel.isScrollBarActive()) && (this.sidePanel.getScrollPosition() == offsetY)) {
                this.sidePanel.onScrollBarRelease(x, y);
            } else {
                this.sceneController.updateHover(x, y);
                this.sidePanel.handleDrag(x, y);
                this.sidePanel.onSlotRelease(x, y);
            }
        }
    }

    /**
     * Looks at the tile the player faces. Directions 1/5 face y+1, 2/6 face x-1 (and set the
     * mirror flag), 3/7 face x+1 and 4/8 face y-1; for example (10, 20) facing 2 checks (9, 20).
     * Any other direction checks (0, 0). Matching objects fill the side panel's primary item and
     * actors fill its secondary item; all others have highlights, hints or auras removed.
     */
    public void highlightReachable() {
        int offset_y = 0;
        int offset_x = 0;
        boolean way = false;
        switch (world.direction) {
            case 1:
            case 5:
                offset_y = world.tileY + 1;
                offset_x = world.tileX;
                break;
            case 2:
            case 6:
                offset_y = world.tileY;
                offset_x = world.tileX - 1;
                way = true;
                break;
            case 3:
            case 7:
                offset_y = world.tileY;
                offset_x = world.tileX + 1;
                break;
            case 4:
            case 8:
                offset_y = world.tileY - 1;
                offset_x = world.tileX;
                break;
        }
        this.sidePanel.refreshSlotItem();
        boolean primaryShown = false;
        boolean exist = false;
        Enumeration objects = this.board.getObjects().elements();
        Renderable candidate = null;
        while (objects.hasMoreElements()) {
            Renderable obj = (Renderable) objects.nextElement();
            // An object matches on either of its two coordinate pairs. Note that offset_y holds a
            // tile row and offset_x a column.
            if (((obj.getOffsetY() == offset_y) && (obj.getOffsetX() == offset_x)) || ((obj.getState() == offset_y) && (obj.getSize() == offset_x))) {
                if ((obj.getKind() == 4) || (obj.getKind() == 10) || (obj.getKind() == 13) || (obj.getKind() == 15)) {
                    // Among kinds 4, 10, 13 and 15, only the first match while nothing is shown is
                    // highlighted, and only when the player has a controller.
                    if (!primaryShown) {
                        if (world.controller != null) {
                            primaryShown = true;
                            ((BaseNode) obj).setHighlighted(true);
                            ((BaseNode) obj).setMirrored(way);
                            this.sidePanel.showPrimaryItem(this.board, obj.getKind(), Integer.parseInt(obj.getName()), obj);
                        } else {
                            ((BaseNode) obj).setHighlighted(false);
                        }
                    }
                }
                if (obj.getKind() == 5) {
                    if ((this.sceneController.getActors().containsKey(obj.getName())) && (!((Creature) this.sceneController.getActors().get(obj.getName())).isFrozen())) {
                        exist = true;
                        this.sidePanel.showSecondaryItem(this.board, -10, (Creature) this.sceneController.getActors().get(obj.getName()));
                    }
                } else if (obj.getKind() == 8) {
                    if (world.controller != null) {
                        primaryShown = true;
                        ((BaseNode) obj).showHint();
                        this.sidePanel.showPrimaryItem(this.board, obj.getKind(), Integer.parseInt(obj.getName()), obj);
                    } else {
                        ((BaseNode) obj).hideHint();
                    }
                } else if (obj.getKind() == 6) {
                    // Kind 6 is only remembered and shown after the loop. Only a later kind 7
                    // match clears it, so a kind 6 still outranks earlier highlighted kinds.
                    if ((!primaryShown) && (world.controller != null) && (candidate == null)) {
                        candidate = obj;
                    }
                } else if ((obj.getKind() == 7) && (!primaryShown)) {
                    if (world.controller != null) {
                        this.sidePanel.showPrimaryItem(this.board, obj.getKind(), Integer.parseInt(obj.getName()), obj);
                        primaryShown = true;
                        candidate = null;
                    }
                }
            } else if ((obj.getKind() == 4) || (obj.getKind() == 10) || (obj.getKind() == 13) || (obj.getKind() == 15)) {
                ((BaseNode) obj).setHighlighted(false);
            } else if (obj.getKind() == 8) {
                ((BaseNode) obj).hideHint();
            }
        }
        if ((candidate != null) && (candidate.getKind() == 6)) {
            primaryShown = true;
            this.sidePanel.showPrimaryItem(this.board, candidate.getKind(), Integer.parseInt(candidate.getName()), candidate);
        }
        if (!primaryShown) {
            this.sidePanel.addSlotItem(null);
        }
        Enumeration actors = this.sceneController.getActors().elements();
        while (actors.hasMoreElements()) {
            Renderable sprt = (Renderable) actors.nextElement();
            if ((((Creature) sprt).tileY == offset_y) && (((Creature) sprt).tileX == offset_x)) {
                // An actor counts when its state is above 0 and not 9, it is not frozen and it has
                // no stage. Ids of 20000 and above get an action of type 4; other actors show an
                // aura when they have no sprite view or its type is 4 or more.
                if ((((Creature) sprt).getState() > 0) && (!((Creature) sprt).isFrozen()) && (((Creature) sprt).getStage() == null) && (((Creature) sprt).getState() != 9)) {
                    exist = true;
                    this.sidePanel.showSecondaryItem(this.board, -10, sprt);
                    if (((Creature) sprt).id >= 20000) {
                        if (((Creature) sprt).getAction() == null) {
                            ((Creature) sprt).setAction(new ActionHolder(ActionFactory.create(4)));
                        }
                    } else if ((((Creature) sprt).getSpriteView() == null) || (((Creature) sprt).getSpriteView().getType() >= 4)) {
                        ((Creature) sprt).showAura();
                    }
                    this.sceneController.tryEngage((Creature) sprt, offset_y, offset_x);
                } else if ((((Creature) sprt).getState() == 0) && (((Creature) sprt).id != world.id)) {
                    if (world.party != null) {
                        if (!world.party.getMembers().containsKey(String.valueOf(((Creature) sprt).id))) {
                            exist = true;
                            this.sidePanel.showSecondaryItem(this.board, -10, sprt);
                        }
                    } else {
                        exist = true;
                        this.sidePanel.showSecondaryItem(this.board, -10, sprt);
                    }
                }
            } else {
                ((Creature) sprt).hideAura();
                // Leaving the facing tile removes the type 4 action given above, so it lasts only
                // while the actor is faced.
                if ((((Creature) sprt).id >= 20000) && (((Creature) sprt).getAction() != null) && (((Creature) sprt).getAction().getType() == 4)) {
                    ((Creature) sprt).setAction(null);
                }
            }
        }
        // The secondary item is removed only when no object or actor filled it during this pass.
        if (!exist) {
            this.sidePanel.removeSlotItem(null);
        }
    }

    /**
     * Despite its name it only starts music 1 for the current map type and map id; paint calls it
     * when a fade ends.
     */
    public void recordEvent() {
        MusicPlayer.playMusic(1, world.mapType, world.currentMapId);
    }


    /**
     * True while the map view holds an object under any of the three given keys; the drag, press
     * and release handlers all ignore input then.
     */
    public boolean isBusy() {
        return (this.board.getObjects().containsKey("caijin")) || (this.board.getObjects().containsKey("")) || (this.board.getObjects().containsKey("caijinchan"));
    }

    /**
     * A map listener in mode 1 is started only on the two maps equal to ItemKinds.kindThree or
     * ItemKinds.kindMax, and every other map clears it. Each call on those maps starts a new
     * listener.
     */
    public void refreshOverlay() {
        if ((world.currentMapId != ItemKinds.kindThree) && (world.currentMapId != ItemKinds.kindMax)) {
            this.board.setListener(null);
        } else {
            MapListener mapListener = new MapListener();
            mapListener.setMode(1);
            mapListener.start();
            this.board.setListener(mapListener);
        }
    }


    /**
     * Releases only the side panel's resources and drops the selector; the map view, controller
     * and session stay for the next show().
     */
    @Override
    public void hide() {
        if (this.sidePanel != null)
            this.sidePanel.releaseResources();
        this.selector = null;
    }
}
