package app.game3;

import platform.ui.graphics.Graphics;
import app.data.SceneData;
import app.data3.TimerManager;
import app.entity.Creature;
import app.entity.SceneController;
import app.entity.Troop;
import app.entity.overlay.Overlay;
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
import app.map.MapListener;
import game.net.BattleState;
import app.status.record.RecordCache;
import app.sprite3.FrameSet;
import app.storage.DataStore;
import app.team.MiniMapPanel;
import app.team.TeamScreen;
import app.tutorial.GameSettings;
import app.tutorial.TutorialScene;
import app.tutorial.flow.FlowStack;
import app.tutorial.flow.intro.IntroFlow;
import app.tutorial.step.battle.BattleStep;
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
import game.ItemStore;
import game.ModuleLoader;
import game.autowalk.AutoWalkManager;
import app.feature.FeatureUnlocks;
import game.net.GameSession;
import game.sprite.EffectSpawner;
import game.sprite.TextureHolder;
import game.ui.Account;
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
    public static MiniMapPanel miniMapPanel;
    public static Troop troop;
    public static MessageHandler messageHandler;
    public static GameSession session;
    public EffectSpawner camera;
    public MapView board;
    public SessionState dragger;
    public TextureHolder overlay;
    public TeamScreen sidePanel;
    public AutoWalkManager interactor;
    public PathTracker touchHandler;
    public SceneController sceneController;
    public static EffectHolder effectHolder = null;
    boolean inputLocked;
    ByteArrayInputStream pendingData;
    SceneData pendingMessage;
    private FrameSet tileSet;
    private SessionBinder selector;
    PacketHandler ticker;
    DataReader pendingStream;
    boolean hasPendingLoad;
    BattleScene dialog;
    private boolean started;
    DataReader queuedStream;
    boolean queuedLoad;
    private FadingSprite loader;
    private RenderQueue animations;

    public GameScreen(Troop newTroop, FadingSprite loader) {
        super(loader);

        try {
            ButtonPanel.setViewport(GameCanvas.screenWidth - 15, 1);
            this.loader = loader;
            troop = newTroop;
            if (this.animations == null) {
                this.animations = new RenderQueue();
            }
            resetSprites();
            registerListeners();
            GameMain.loader.sendBytePair((byte) -75, (byte) 5);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public GameScreen(FadingSprite loader) {
        super(loader);

        try {
            ButtonPanel.setViewport(GameCanvas.screenWidth - 15, 1);
            this.loader = loader;
            resetSprites();
            registerListeners();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    private void enterBattle(SceneData message) {
        resetState();
        if (miniMapPanel != null) {
            try {
                miniMapPanel.saveTroop(troop);
            } catch (IOException localIOException) {
            }
        }
        this.dragger.reset();
        if (troop.team != null) {
            for (byte b1 = 0; b1 < troop.team.size(); b1 = (byte) (b1 + 1)) {
                troop.team.get(b1).path.removeAllElements();
                troop.team.get(b1).setMoving(false);
                troop.team.get(b1).stepX = 0;
                troop.team.get(b1).stepY = 0;
                if (troop.team.get(b1).direction < 5) {
                    troop.team.get(b1).setDirection((byte) (troop.team.get(b1).direction + 4));
                }
            }
            troop.updateFormation();
        } else {
            if (troop.direction < 5) {
                troop.setDirection((byte) (troop.direction + 4));
            }
            troop.updateFormation();
        }
        troop.clearCombatState();
        ItemStore.defaultItems.release();
        ItemStore.defaultItems = null;
        SceneController.minimap.release();
        ImageCache.clear();
        System.gc();
        FrameSequenceCache.unload("/res/log/log.img");
        this.board.dirtyCells.removeAllElements();
        this.tileSet.release();
        this.tileSet = null;
        this.board = null;
        this.selector = null;
        this.sidePanel = null;
        this.sceneController.tick();
        this.sceneController = null;
        troop.followers = null;
        this.interactor.reset();
        this.interactor = null;
        System.gc();
        GameMain.switchScene(new BattleState(message, null));
    }

    private void handleInput(Graphics g) {
        this.board.draw(g);
        if (troop.flags == 0) {
            this.sceneController.drawActors(g);
        }
        this.touchHandler.draw(g);
        this.animations.draw(g);
        this.animations.flush();
        this.sceneController.drawTop(g);
    }

    private void resetSprites() {
        if (troop.team != null) {
            for (byte b = 0; b < troop.team.size(); b = (byte) (b + 1)) {
                troop.team.get(b).path.removeAllElements();
            }
        }
        troop.path.removeAllElements();
    }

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

    private void checkDailyReward() {
        boolean needsReward = false;
        String str = "" + Account.accountName + "_" + troop.getRoleName() + "_EveryDayReward.cfg";
        short[] arrayOfShort1 = (short[]) (short[]) DataStore.readShorts(str, new short[0], (byte) 1);
        short[] arrayOfShort2 = new short[3];
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(new Date(System.currentTimeMillis()));
        arrayOfShort2[0] = ((short) localCalendar.get(1));
        arrayOfShort2[1] = ((short) (localCalendar.get(2) + 1));
        arrayOfShort2[2] = ((short) localCalendar.get(5));
        if (arrayOfShort1 != null) {
            // Stored date differs from today: store today and show the reward again
            for (int i = 0; i < arrayOfShort1.length; i++) {
                if (arrayOfShort1[i] != arrayOfShort2[i]) {
                    needsReward = true;
                    break;
                }
            }
            if (needsReward) {
                DataStore.writeShorts(str, arrayOfShort2, (byte) 1);
                GameMain.switchScene(new JobManagerPanel());
            }
        } else {
            DataStore.writeShorts(str, arrayOfShort2, (byte) 1);
            GameMain.switchScene(new JobManagerPanel());
        }
    }

    final void resetState() {
        this.board.offsetX = 0;
        this.board.offsetY = 0;
        this.sceneController.getActors().clear();
        troop.path.removeAllElements();
        troop.stepX = 0;
        troop.stepY = 0;
        troop.setMoving(false);
        GameMain.loader.clearQueue();
    }

    private void playIntroIfNeeded() {
        try {
            GameMain.loader.sendByte((byte) 119);
            if (GameResetter.difficulty > 0) {
                PlayerKey localPlayerKey = new PlayerKey();
                localPlayerKey.buildKey();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public void update() {
        if (this.loader == null) {
            this.board.dispose();
            highlightReachable();
            if (effectHolder != null) {
                effectHolder.update3();
            }
        }
        if ((this.loader == null) && (this.interactor != null)) {
            this.interactor.update();
        }
        this.sceneController.updateScene();
        if ((this.loader == null) && (troop.interactTarget == null)) {
            this.board.resetView();
            this.board.clampScroll();
        }
        this.dragger.onConnect();
        if (this.loader == null) {
            this.sidePanel.update();
        }
        if ((this.pendingData != null) && (!this.dragger.hasPending()) && (this.dragger.isTimedOut())) {
            if (this.pendingMessage == null) {
                this.pendingMessage = new SceneData(new DataReader(this.pendingData));
            }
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

        if ((this.queuedStream != null) && (!this.dragger.hasPending()) && (this.dragger.isTimedOut())) {
            if (this.loader == null) {
                this.loader = new FadingSprite();
                this.loader.setPaused(this.queuedLoad);
            }
            if (this.loader.getProgress() >= 255) {
                loadState(this.queuedStream);
                this.queuedLoad = false;
                this.queuedStream = null;
            }

        }

        if ((this.hasPendingLoad) && (this.pendingStream != null) && (troop.moveTarget != null) && (troop.hasArrived())) {
            this.queuedLoad = true;
            this.queuedStream = this.pendingStream;
            this.pendingStream = null;
        }


        troop.updateMovement();
        if ((this.loader == null) && (messageHandler != null)) {
            messageHandler.processPending(this);
        }
        if (this.loader == null) {

            // Guided steps while the unit level is still 0
            if (troop.unitLevel == 0) {
                if (!GameSettings.paused) {
                    GameSettings.paused = true;
                    GameMain.switchScene(new TutorialScene());
                } else if (GameSettings.isActive()) {
                    if (GameSettings.isStep((byte) 0)) {
                        switch (BattleStep.mode) {
                            case 0:
                                BattleStep.start(new OpeningStep(this));
                                break;
                            case 9:
                                BattleStep.start(new EndStep());
                                break;
                        }
                    } else if (GameSettings.isStep((byte) 2)) {
                        switch (FlowStack.depth) {
                            case 0:
                                FlowStack.open(new IntroFlow(this));
                                break;
                        }
                    } else if (GameSettings.isStep((byte) 3)) {
                        switch (StageStep.mode) {
                            case 0:
                                if ((troop.reserveX == 3) && (troop.tileY >= 46) && (troop.tileY <= 53) && (troop.tileX >= 13) && (troop.tileX <= 17)) {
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
            if (!this.started) {
                this.started = true;
                if (FeatureUnlocks.isUnlocked(1)) {
                    checkDailyReward();
                }
            }
        }
    }


    @Override
    public void onDragAt(int offsetY, int x, int y) {
        if ((this.loader == null) && (!isBusy()) && (troop.getEnabled()) && (!this.sidePanel.isScrollBarActive())) {
            if (AutoWalkManager.isAutoWalkReady()) {
                if (this.sidePanel.moreButton.menu.contains(x, y))
                    this.sidePanel.moreButton.menu.press(x, y);
            } else {
                if ((this.sidePanel.isOverScrollBar(x, y))) {
                    this.sceneController.setTouchPoint(0, 0);
                    this.sceneController.clearSelection();
                    this.sceneController.clearPath();
                    sidePanel.setScrollPosition(offsetY);
                }
                this.sidePanel.onScrollBarPress(x, y);
                if (!sidePanel.isScrollBarActive()) {
                    this.sidePanel.onChatPress(x, y);
                    if ((miniMapPanel != null) && ((miniMapPanel.isOnHeader(x, y)) || ((miniMapPanel.isExpanded()) && (miniMapPanel.isOnBody(x, y))))) {
                        miniMapPanel.dragTo(x, y);
                    } else if (this.dragger.hasPending()) {
                        this.dragger.onPointer(x, y);
                    } else if ((!this.sceneController.isOnMenu(x, y)) && (!this.sceneController.isOnDialog(x, y))) {
                        if (this.sidePanel.isOverSlots(x, y)) {
                            this.sidePanel.onSlotPress(x, y);
                        } else if (this.sidePanel.isOverMenu(x, y)) {
                            this.sidePanel.onMenuPress(x, y);
                        } else {
                            this.sceneController.sendMoveCommand(x, y);
                        }
                    }
                }
            }
        }
    }

    public void loadState(DataReader paramInputStream) {
        if (paramInputStream != null) {
            int i;
            try {
                byte b1 = paramInputStream.readByte();
                i = paramInputStream.readInt();
                if (miniMapPanel != null) {
                    miniMapPanel.saveTroop(troop);
                }
                if ((troop.moveA == 3) && (b1 != troop.moveA)) {
                    DataStore.deleteFile("");
                }
                troop.moveA = b1;
                troop.reserveX = i;
                troop.reserveY = (paramInputStream.readByte() & 0xFF);
                troop.reserveLevel = (paramInputStream.readByte() & 0xFF);
                byte b2 = paramInputStream.readByte();
                troop.speedB = ((short) (paramInputStream.readByte() & 0xFF));
                troop.speedA = ((short) (paramInputStream.readByte() & 0xFF));
                if (miniMapPanel != null) {
                    miniMapPanel.setSpeedA(troop.speedA);
                    miniMapPanel.setSpeedB(troop.speedB);
                }
                if (troop.moveB != b2) {
                    troop.moveB = b2;
                    this.tileSet.release();
                    this.tileSet = null;
                    if ((i >= 16) && (i <= 21)) {
                        this.tileSet = new MapLayerFactory().createLayer(0);
                    } else {
                        this.tileSet = new MapLayerFactory().createLayer(troop.moveB);
                    }
                    this.board.setTileSet(this.tileSet);
                }
                this.board.setSize(troop.reserveY, troop.reserveLevel, i);
                if (troop.moveA == 0) {
                    this.board.loadMapData(i);
                    this.board.loadMask(i);
                }
                refreshOverlay();
                this.sceneController.getActors().clear();
                troop.stepX = 0;
                troop.stepY = 0;
                this.board.offsetX = 0;
                this.board.offsetY = 0;
                this.sceneController.setTouchPoint(0, 0);
                this.sceneController.clearSelection();
                this.sidePanel.getScrollBar().reset();
                this.sceneController.clearPath();
                if (troop.team != null) {
                    this.sceneController.getActors().put(String.valueOf(troop.id), troop);
                    for (int k = 0; k < troop.team.size(); k = (byte) (k + 1)) {
                        if (troop.team.get(k).direction <= 4) {
                            troop.team.get(k).setDirection((byte) (troop.team.get(k).direction + 4));
                        }
                        troop.team.get(k).path.removeAllElements();
                        troop.team.get(k).setMoving(false);
                        troop.team.get(k).stepX = 0;
                        troop.team.get(k).stepY = 0;
                    }
                } else if (troop.direction < 5) {
                    troop.setDirection((byte) (troop.direction + 4));
                }
                troop.clearCombatState();
                this.board.getObjects().clear();
                this.sceneController.resetActors();
                troop.path.removeAllElements();
                troop.resetLayer((byte) 0);
                troop.resetLayer((byte) 1);
                this.sidePanel.pressButtons(0, 0);
                this.sidePanel.pressTeamSlots(0, 0);
                this.sidePanel.dragScrollBar(0, 0);
                troop.setEnabled(true);
                if (troop.moveA == 3) {
                    this.board.loadFromCache(troop.reserveX);
                } else {
                    GameMain.loader.sendByte((byte) 23);
                }
                paramInputStream.close();
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        if (troop != null) {
            byte b;
            if (this.loader != null) {
                if (this.queuedLoad) {
                    this.loader.draw(g);
                } else if (this.inputLocked) {
                    this.loader.draw(g);
                } else if (troop.flags == 0) {
                    handleInput(g);
                    miniMapPanel.draw(g);
                    this.sidePanel.draw(g);
                    this.loader.drawFade(g);
                    if (this.loader.getProgress() == 1) {
                        playIntroIfNeeded();
                        this.loader.finish();
                        this.loader = null;
                        recordEvent();
                        resetSprites();
                        troop.onSceneShown();
                        if ((troop.getControlMode() == 1) && (AutoWalkManager.isAutoWalkReady())) {
                            try {
                                GameMain.loader.sendBytePair((byte) -110, (byte) 1);
                            } catch (IOException localIOException) {
                                localIOException.printStackTrace();
                            }
                        }
                        this.sceneController.resumeActors();
                        this.sceneController.resumeEffects();
                        if (this.hasPendingLoad) {
                            troop.setOverlay(null);
                            troop.setOverlay(new Overlay());
                            if (troop.followers != null) {
                                for (b = 1; b < troop.followers.size(); b++) {
                                    troop.followers.get(b).setOverlay(null);
                                    troop.followers.get(b).setOverlay(new Overlay());
                                }
                            }
                            this.hasPendingLoad = false;
                        }
                        this.sidePanel.setTeamEnabled(true);
                        this.sidePanel.setTeamMembersActive(true);
                        this.sceneController.getEventDispatcher().a(true);
                        if (app.screen.GameScreen.loggedIn) {
                            GameMain.switchScene(new app.screen.GameScreen());
                        }
                    }
                }
            } else {
                handleInput(g);
                miniMapPanel.draw(g);
                this.sidePanel.draw(g);
                ButtonPanel.draw(g);
                this.sceneController.getMiniMap().a(g);
                if (effectHolder != null) {
                    effectHolder.draw(g);
                }
                this.interactor.render(g);
            }
            g.setColor(0);
        }
    }


    @Override
    public void onPressAt(int offsetY, int x, int y) {
        if (this.loader == null) {
            if (miniMapPanel != null) {
                miniMapPanel.pressAt(x, y);
            }
            if ((!isBusy()) && (troop.getEnabled())) {
                if (this.sidePanel.isScrollBarActive()) {
                    if (offsetY == this.sidePanel.getScrollPosition()) {
                        this.sidePanel.dragScrollBar(x, y);
                    } else if ((miniMapPanel == null) || (!miniMapPanel.isOnBody(x, y))) {
                        if ((!this.dragger.hasPending()) && (!this.sceneController.isOnMenuButton(x, y)) && (!this.sceneController.isOnDialogButton(x, y))) {
                            this.sidePanel.pressButtons(x, y + 10000);
                            this.sidePanel.pressTeamSlots(x, y);
                        }
                    }
                } else if ((miniMapPanel == null) || (!miniMapPanel.isOnBody(x, y))) {
                    if ((!this.dragger.hasPending()) && (!this.sceneController.isOnMenuButton(x, y)) && (!this.sceneController.isOnDialogButton(x, y))) {
                        this.sidePanel.pressButtons(x, y);
                        this.sidePanel.pressTabs(x, y);
                        this.sceneController.setTouchPoint(x, y);
                    }
                }
            }
        }
    }

    @Override
    public void show() {
        GameCanvas.frameBudget = 40;
        try {
            new ModuleLoader(this);
            new TimerManager();
            if (messageHandler == null) {
                messageHandler = new MessageHandler();
                messageHandler.subscribeUpdates();
            }
            if (effectHolder == null) {
                effectHolder = new EffectHolder();
            }
            GameMain.loader.registerHandler(new MapLoadHandler(this));
            GameResetter.paused = true;
            if (ItemStore.defaultItems == null) {
                ItemStore.resetPlayer();
            }
            if (this.tileSet == null) {
                if ((troop.reserveX >= 16) && (troop.reserveX <= 21)) {
                    this.tileSet = new MapLayerFactory().createLayer(0);
                } else {
                    this.tileSet = new MapLayerFactory().createLayer(troop.moveB);
                }
            }
            if (this.animations == null) {
                this.animations = new RenderQueue();
            }
            if (miniMapPanel == null) {
                miniMapPanel = new MiniMapPanel(GameCanvas.screenWidth - 25, 29, 24);
            }
            miniMapPanel.setSpeedA(troop.speedA);
            miniMapPanel.setSpeedB(troop.speedB);
            miniMapPanel.bindTroop(troop);
            if (this.board == null) {
                this.board = new MapView(this.tileSet, troop.reserveY, troop.reserveLevel, troop.reserveX);
            }
            refreshOverlay();
            this.board.setLayers(this.animations, ItemStore.defaultItems);
            this.board.setMiniMap(miniMapPanel);
            if (troop.moveA == 0) {
                this.board.loadMapData(troop.reserveX);
                this.board.loadMask(troop.reserveX);
            }
            this.overlay = new TextureHolder(null);
            this.touchHandler = new PathTracker(this.board);
            if (this.sceneController == null) {
                this.sceneController = new SceneController(troop, this.board, this.animations, this.overlay);
                if (troop.moveA == 3) {
                    this.board.loadFromCache(troop.reserveX);
                    this.board.loadMask(-1);
                } else {
                    GameMain.loader.sendByte((byte) 23);
                }
            }
            this.sceneController.setPathTracker(this.touchHandler);
            troop.setController(this.sceneController);
            troop.setGrid(this.board);
            troop.clearCombatState();
            this.board.setController(this.sceneController);
            if (this.dragger == null) {
                this.dragger = new SessionState(this.sceneController, troop);
            }
            if (this.camera == null) {
                this.camera = new EffectSpawner(this.animations, this.board);
            }
            this.interactor = new AutoWalkManager(this.board, this.sceneController);
            troop.setAutoWalk(this.interactor);
            this.selector = new SessionBinder();
            this.selector.setSession(this.dragger);
            this.selector.setConnection(this.sceneController);
            this.sidePanel = new TeamScreen(troop, this.sceneController);
            this.sceneController.setScrollBar(this.sidePanel.getScrollBar());
            this.sceneController.setTeamPanel(this.sidePanel.getTeamPanel());
            troop.setTeamScreen(this.sidePanel);
            troop.pushChildrenToView();
            RecordCache.load();
            GameSettings.init();
            GameMain.loader.sendByte((byte) -22);
            GameMain.loader.sendByte((byte) 50);
            GameMain.loader.sendByte((byte) -47);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        Account.loading = false;
        troop.setEnabled(true);
    }


    @Override
    public void onReleaseAt(int offsetY, int x, int y) {
        if ((this.loader == null) && (!isBusy()) && (troop.getEnabled())) {
            if ((this.sidePanel.isScrollBarActive()) && (this.sidePanel.getScrollPosition() == offsetY)) {
                this.sidePanel.releaseScrollBar(x, y);
            } else {
                this.sceneController.releaseAt(x, y);
                this.sidePanel.releaseButtons(x, y);
                this.sidePanel.releaseTabs(x, y);
            }
        }
    }

    public void highlightReachable() {
        int offset_y = 0;
        int offset_x = 0;
        boolean way = false;
        switch (troop.direction) {
            case 1:
            case 5:
                offset_y = troop.tileY + 1;
                offset_x = troop.tileX;
                break;
            case 2:
            case 6:
                offset_y = troop.tileY;
                offset_x = troop.tileX - 1;
                way = true;
                break;
            case 3:
            case 7:
                offset_y = troop.tileY;
                offset_x = troop.tileX + 1;
                break;
            case 4:
            case 8:
                offset_y = troop.tileY - 1;
                offset_x = troop.tileX;
                break;
        }
        this.sidePanel.refreshSlotItem();
        boolean bl2 = false;
        boolean exist = false;
        Enumeration v_1 = this.board.getObjects().elements();
        Renderable tmp_1 = null;
        while (v_1.hasMoreElements()) {
            Renderable obj = (Renderable) v_1.nextElement();
            if (((obj.getOffsetY() == offset_y) && (obj.getOffsetX() == offset_x)) || ((obj.getState() == offset_y) && (obj.getSize() == offset_x))) {
                if ((obj.getKind() == 4) || (obj.getKind() == 10) || (obj.getKind() == 13) || (obj.getKind() == 15)) {
                    if (!bl2) {
                        if (troop.interactTarget != null) {
                            bl2 = true;
                            ((BaseNode) obj).setHighlighted(true);
                            ((BaseNode) obj).setMirrored(way);
                            this.sidePanel.showPrimaryItem(this.board, obj.getKind(), Integer.parseInt(obj.getName()), obj);
                        } else {
                            ((BaseNode) obj).setHighlighted(false);
                        }
                    }
                }
                if (obj.getKind() == 5) {
                    if ((this.sceneController.getActors().containsKey(obj.getName())) && (!((Creature) this.sceneController.getActors().get(obj.getName())).isDead())) {
                        exist = true;
                        this.sidePanel.showSecondaryItem(this.board, -10, (Creature) this.sceneController.getActors().get(obj.getName()));
                    }
                } else if (obj.getKind() == 8) {
                    if (troop.interactTarget != null) {
                        bl2 = true;
                        ((BaseNode) obj).showHint();
                        this.sidePanel.showPrimaryItem(this.board, obj.getKind(), Integer.parseInt(obj.getName()), obj);
                    } else {
                        ((BaseNode) obj).hideHint();
                    }
                } else if (obj.getKind() == 6) {
                    if ((!bl2) && (troop.interactTarget != null) && (tmp_1 == null)) {
                        tmp_1 = obj;
                    }
                } else if ((obj.getKind() == 7) && (!bl2)) {
                    if (troop.interactTarget != null) {
                        this.sidePanel.showPrimaryItem(this.board, obj.getKind(), Integer.parseInt(obj.getName()), obj);
                        bl2 = true;
                        tmp_1 = null;
                    }
                }
            } else if ((obj.getKind() == 4) || (obj.getKind() == 10) || (obj.getKind() == 13) || (obj.getKind() == 15)) {
                ((BaseNode) obj).setHighlighted(false);
            } else if (obj.getKind() == 8) {
                ((BaseNode) obj).hideHint();
            }
        }
        if ((tmp_1 != null) && (tmp_1.getKind() == 6)) {
            bl2 = true;
            this.sidePanel.showPrimaryItem(this.board, tmp_1.getKind(), Integer.parseInt(tmp_1.getName()), tmp_1);
        }
        if (!bl2) {
            this.sidePanel.addSlotItem(null);
        }
        Enumeration v_2 = this.sceneController.getActors().elements();
        while (v_2.hasMoreElements()) {
            Renderable sprt = (Renderable) v_2.nextElement();
            if ((((Creature) sprt).getTileY() == offset_y) && (((Creature) sprt).getTileX() == offset_x)) {
                if ((((Creature) sprt).getUnitType() > 0) && (!((Creature) sprt).isDead()) && (((Creature) sprt).getCurrentAction() == null) && (((Creature) sprt).getUnitType() != 9)) {
                    exist = true;
                    this.sidePanel.showSecondaryItem(this.board, -10, sprt);
                    if (((Creature) sprt).templateId >= 20000) {
                        if (((Creature) sprt).getActionHolder() == null) {
                            ((Creature) sprt).setActionHolder(new ActionHolder(ActionFactory.create(4)));
                        }
                    } else if ((((Creature) sprt).getMarker() == null) || (((Creature) sprt).getMarker().getStage() >= 4)) {
                        ((Creature) sprt).showMarker();
                    }
                    this.sceneController.lookAt((Creature) sprt, offset_y, offset_x);
                } else if ((((Creature) sprt).getUnitType() == 0) && (((Creature) sprt).id != troop.id)) {
                    if (troop.team != null) {
                        if (!troop.team.getMemberMap().containsKey(String.valueOf(((Creature) sprt).id))) {
                            exist = true;
                            this.sidePanel.showSecondaryItem(this.board, -10, sprt);
                        }
                    } else {
                        exist = true;
                        this.sidePanel.showSecondaryItem(this.board, -10, sprt);
                    }
                }
            } else {
                ((Creature) sprt).hideMarker();
                if ((((Creature) sprt).templateId >= 20000) && (((Creature) sprt).getActionHolder() != null) && (((Creature) sprt).getActionHolder().getActionId() == 4)) {
                    ((Creature) sprt).setActionHolder(null);
                }
            }
        }
        if (!exist) {
            this.sidePanel.setSecondaryItem(null);
        }
    }

    public void recordEvent() {
        MusicPlayer.playMusic(1, troop.moveA, troop.reserveX);
    }


    public boolean isBusy() {
        return (this.board.getObjects().containsKey("caijin")) || (this.board.getObjects().containsKey("")) || (this.board.getObjects().containsKey("caijinchan"));
    }

    public void refreshOverlay() {
        if ((troop.reserveX != ItemKinds.kindThree) && (troop.reserveX != ItemKinds.kindMax)) {
            this.board.setMapListener(null);
        } else {
            MapListener localMapListener = new MapListener();
            localMapListener.setMode(1);
            localMapListener.start();
            this.board.setMapListener(localMapListener);
        }
    }


    @Override
    public void hide() {
        if (this.sidePanel != null)
            this.sidePanel.dispose();
        this.selector = null;
    }
}
