/*
 * Builds the field HUD. It creates or repositions the widgets, registers them in one list, and
 * forwards press, drag, release, tick and paint to that list in registration order. Layers added
 * through addTask are painted after the widgets and dropped once they report isVisible. The scroll
 * bar and the slot panel are kept outside the list and reached through their own methods. The chat
 * panel and status bar are static and shared, instance points at the newest screen, and
 * screenVisible hides everything at once.
 */
package app.team;

import app.model.StageInfo;
import game.chat.ChatPanel;
import game.ui.control.RockerControl;
import app.ui.listener.Interactive;
import app.ui.listener.Layer;
import app.ui.panel.CompositePanel;
import app.ui.menu.entry.ItemUseButton;
import app.ui.shop.ImageCache;
import app.view.hud.menu.MenuBar;
import e.p.g.timer.TimerPanel;
import engine.GameCanvas;
import app.entity.SceneController;
import app.entity.Troop;
import gameui.GameView;
import platform.ui.graphics.Graphics;
import java.util.Enumeration;
import java.util.Vector;
import app.ui.layout.BaseView;
import sprite2.Renderable;
import app.game3.GameScreen;
import app.game3.MapView;
import ysj.main.DisplayConfig;

/**
 * Team screen.
 *
 */
public class TeamScreen extends BaseView {
    public MiniMapWrapper bottomButton;
    public static ChatPanel chatPanel;
    /**
     * Static, so hiding applies to every instance; while it is false, paint skips drawing and
     * updateLayout, but input and ticks still run.
     */
    private static boolean screenVisible = true;
    /**
     * Layers painted after the widgets and ticked until they report done.
     */
    private Vector tasks;
    private SceneController gameData;
    private RockerControl scrollBar;
    private game.ui.map.MapView slotPanel;
    public CompositePanel moreButton;
    public static GameView statusBar;
    public TeamPanel teamPanel;
    /** The menu bar above the chat panel: write, chat, toggle, plunder mode, team and mail. */
    public MenuBar menuBar;
    /**
     * The order of addition is the order of dispatch and painting, so later widgets draw over
     * earlier ones.
     */
    private Vector widgets;
    Troop context;
    /** The team screen of the field now shown. */
    public static TeamScreen instance;
    /** True while unread mail waits (TimerManager counts it). */
    private boolean mailWaiting;
    /**
     * Paint counter that drives the blinking envelope.
     */
    private byte mailBlink;

    public TeamScreen(Troop troop, SceneController controller) {
        // The static instance is replaced by each new screen.
        instance = this;
        this.setBounds(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight,
                20);
        this.context = troop;
        this.gameData = controller;
        this.bottomButton =
                new MiniMapWrapper(this.getX() + 10, this.getTop() + 149, 20);
        this.slotPanel = new game.ui.map.MapView(GameCanvas.screenWidth - 20,
                (int) ((float) GameCanvas.screenHeight
                        - DisplayConfig.scale * 20.0F / 640.0F), 40);
        this.scrollBar = new RockerControl(controller, 18,
                (int) ((float) GameCanvas.screenHeight - 18.0F *
                        DisplayConfig.scale / 640.0F), 36);
        this.moreButton = new CompositePanel(GameScreen.miniMapPanel.getX() - 40, 16, 17);
        // The chat panel outlives any one screen; a later screen only moves it, so the same object
        // and its state are reused.
        if (chatPanel == null) {
            chatPanel = new ChatPanel((GameCanvas.screenWidth >> 1) - 8,
                    (int) ((float) GameCanvas.screenHeight -
                            DisplayConfig.scale * 20.0F / 640.0F), 33);
        } else {
            chatPanel.setPosition((GameCanvas.screenWidth >> 1) - 8,
                    (int) ((float) GameCanvas.screenHeight -
                            DisplayConfig.scale * 20.0F / 640.0F), 33);
        }

        if (this.teamPanel == null) {
            this.teamPanel = new TeamPanel(this.context, this.getX() + 20,
                    this.getTop() + 4, 676, 80, 20);
            // The listener opens GamePanel when the own card is released without being dropped
            // below the panel.
            this.teamPanel.setListener(new SlotClickListener(this));
        } else {
            this.teamPanel.setPosition(this.getX() + 20, this.getTop() + 12,
                    20);
        }

        // The old status bar's resources are released and the reference cleared before System.gc()
        // is requested and a new status bar is built.
        if (statusBar != null) {
            statusBar.releaseResources();
            statusBar = null;
            System.gc();
        }
        statusBar = new GameView(1, this.getTop() + 98, 20);
        // registerWidgets reads chatPanel, teamPanel and statusBar, so it must run after they are
        // set.
        this.registerWidgets();
        this.initTasks();
    }

    private void addWidget(Interactive widget) {
        this.widgets.addElement(widget);
    }

    public static void setScreenVisible(boolean visible) {
        screenVisible = visible;
    }

    private void registerWidgets() {
        this.widgets = new Vector();
        this.addWidget(this.bottomButton);
        this.addWidget(chatPanel);
        this.addWidget(this.teamPanel);
        this.addWidget(statusBar);
        this.addWidget(this.moreButton);
        // The menu bar is anchored at the chat panel's left and top, so it has to be created after
        // chatPanel is positioned.
        this.menuBar = new MenuBar(ImageCache.getStream((byte) 5), chatPanel.getLeft(), chatPanel.getTop(), 40);
        this.addWidget(this.menuBar);
        // The own role's buff timers, in a row under the leader's card.
        this.addWidget(new TimerPanel(this.context, this.getX() + 20, this.getTop() + 68, 120, 20, 20));
    }

    private void initTasks() {
        this.tasks = new Vector();
    }

    @Override
    public void handlePress(int x, int y) {
        Enumeration ents = this.widgets.elements();

        while (ents.hasMoreElements()) {
            Interactive widget = (Interactive) ents.nextElement();
            // Every widget under the point gets the press, not just the topmost one.
            if (widget.containsTouch(x, y)) {
                widget.handlePress(x, y);
            }
        }

    }

    /**
     * New mail has arrived.
     */
    public void onTimerStarted() {
        this.mailWaiting = true;
    }

    /**
     * All mail has been dealt with.
     */
    public void onTimerExpired() {
        this.mailWaiting = false;
    }

    public void addMember(StageInfo info) {
        if (this.teamPanel != null) {
            this.teamPanel.addMember(info);
            // The newest card is the last element, so it is the one switched on.
            this.setLastSlotActive(true);
        }

    }

    public void addTask(Layer layer) {
        this.tasks.addElement(layer);
    }

    public void addSlotItem(ItemUseButton button) {
        this.slotPanel.setLeftPanel(button);
    }

    public void showPrimaryItem(MapView map, int kind, int itemId, Renderable icon) {
        // A new button is built only when no primary item exists or its item id differs, and the
        // replaced button is released first.
        if (this.getPrimarySlotItem() == null) {
            this.addSlotItem(
                    new ItemUseButton(map, kind, itemId, icon, this.slotPanel
                            .getDrawX(), this.slotPanel.getDrawY(), 3));
        } else if (this.getPrimarySlotItem().getItemId() != itemId) {
            this.getPrimarySlotItem().releaseResources();
            this.addSlotItem(
                    new ItemUseButton(map, kind, itemId, icon, this.slotPanel
                            .getDrawX(), this.slotPanel.getDrawY(), 3));
        }

    }

    public void showSecondaryItem(MapView map, int kind, Renderable icon) {
        if (this.getSecondarySlotItem() == null) {
            // With no secondary item, removeSlotItem installs the new button as the slot panel's
            // right panel; otherwise the icon is queued on the existing button.
            this.removeSlotItem(
                    new ItemUseButton(map, kind, icon, this.slotPanel
                            .getDrawX(), this.slotPanel.getDrawY(), 3));
        } else {
            this.getSecondarySlotItem().addPendingItem(icon);
        }

    }

    @Override
    public void paint(Graphics g) {
        if (screenVisible) {
            Enumeration ents = this.widgets.elements();

            while (ents.hasMoreElements()) {
                ((Interactive) ents.nextElement()).paint(g);
            }

            ents = this.tasks.elements();

            while (ents.hasMoreElements()) {
                ((Layer) ents.nextElement()).paint(g);
            }

            this.scrollBar.paint(g);
            this.slotPanel.paint(g);
            // mailBlink counts paints, and the bit with value 8 shows the envelope for 8 paints
            // and hides it for the next 8. The byte wraps from 127 to -128 without breaking this
            // 16-paint cycle.
            if (this.mailWaiting && (++this.mailBlink & 8) == 0) {
                // A small envelope under the minimap marks waiting mail.
                int x = GameScreen.miniMapPanel.getX() - 30;
                g.setColor(0xFFFFFF);
                g.fillRect(x, 16, 24, 16);
                g.setColor(0x996633);
                g.drawLine(x, 16, x + 12, 26);
                g.drawLine(x + 12, 26, x + 24, 16);
            }
            // The radii are recomputed after every visible paint, so they follow moves of the chat
            // panel or the bottom button.
            this.updateLayout();
        }

    }

    @Override
    public void onTick() {
        Enumeration enums = this.widgets.elements();

        while (enums.hasMoreElements()) {
            ((Interactive) enums.nextElement()).onTick();
        }

        enums = this.tasks.elements();

        while (enums.hasMoreElements()) {
            Layer layer = (Layer) enums.nextElement();
            // isVisible signals completion here: TitleBanner returns true once its fade-out ends,
            // and such a layer is released and removed instead of ticked.
            if (layer.isVisible()) {
                layer.releaseResources();
                this.tasks.removeElement(layer);
            } else {
                layer.onTick();
            }
        }

    }

    @Override
    public void handleRelease(int x, int y) {
        // Release reaches every widget without a hit test, so each widget must check the point and
        // its own pressed state, as OnlineRewardTimer does.
        Enumeration ents = this.widgets.elements();

        while (ents.hasMoreElements()) {
            ((Interactive) ents.nextElement()).handleRelease(x, y);
        }

    }

    public void removeSlotItem(ItemUseButton button) {
        this.slotPanel.setRightPanel(button);
    }

    public void setTeamEnabled(boolean enabled) {
        if (this.teamPanel != null) {
            this.teamPanel.setLeaderEnabled(enabled);
        }

    }

    public void setTeamMembersActive(boolean active) {
        if (this.teamPanel != null) {
            this.teamPanel.setMembersActive(active);
        }

    }

    @Override
    public void handleDrag(int x, int y) {
        // Drag also reaches every widget; TeamPanel ignores it unless a card is being dragged.
        Enumeration ents = this.widgets.elements();

        while (ents.hasMoreElements()) {
            ((Interactive) ents.nextElement()).handleDrag(x, y);
        }

    }

    public void setLastSlotActive(boolean active) {
        if (this.teamPanel != null) {
            this.teamPanel.setLastMemberActive(active);
        }

    }

    @Override
    public boolean containsTouch(int x, int y) {
        // True when any registered widget contains the point; the scroll bar and the slot panel
        // are not in the list and have their own checks.
        Enumeration ents = this.widgets.elements();

        while (ents.hasMoreElements()) {
            if (((Interactive) ents.nextElement()).containsTouch(x, y)) {
                return true;
            }
        }

        return false;
    }

    public boolean isOverScrollBar(int x, int y) {
        return this.getScrollBar().containsTouch(x, y);
    }

    public void onScrollBarPress(int x, int y) {
        if (this.getScrollBar().containsTouch(x, y)) {
            this.getScrollBar().handlePress(x, y);
        }

    }

    public void refreshSlotItem() {
        if (this.getSecondarySlotItem() != null) {
            this.getSecondarySlotItem().clearPending();
        }

    }

    public void onScrollBarDrag(int x, int y) {
        this.getScrollBar().handleRelease(x, y);
    }

    public void clearTeam() {
        if (this.teamPanel != null) {
            this.teamPanel.removeAll();
        }

    }

    public void onScrollBarRelease(int x, int y) {
        this.getScrollBar().handleDrag(x, y);
    }

    public ItemUseButton getPrimarySlotItem() {
        return this.slotPanel.getLeftPanel();
    }

    public void onSlotPress(int x, int y) {
        this.slotPanel.handlePress(x, y);
    }

    public ItemUseButton getSecondarySlotItem() {
        return this.slotPanel.getRightPanel();
    }

    public void removeTeamMember(int playerId) {
        if (this.teamPanel != null) {
            this.teamPanel.removeMember(playerId);
        }

    }

    public void onSlotDrag(int x, int y) {
        this.slotPanel.handleRelease(x, y);
    }

    public boolean isScrollBarActive() {
        return this.getScrollBar().isDirty();
    }

    public void setScrollPosition(int direction) {
        this.getScrollBar().setDirIndex(direction);
    }

    public void onSlotRelease(int x, int y) {
        this.slotPanel.handleDrag(x, y);
    }

    public int getScrollPosition() {
        return this.getScrollBar().getDirection();
    }

    public void clearSlots(int x, int y) {
        this.slotPanel.resetSelection();
    }

    public RockerControl getScrollBar() {
        return this.scrollBar;
    }

    public boolean isOverSlots(int x, int y) {
        return this.slotPanel.containsTouch(x, y);
    }

    public TeamPanel getTeamPanel() {
        return this.teamPanel;
    }

    public void onChatPress(int x, int y) {
        if (chatPanel.containsTouch(x, y)) {
            chatPanel.handlePress(x, y);
        }

    }

    // Limits the scroll bar radii by the space left to the bottom button and the chat panel.
    public void updateLayout() {
        int space;
        // Example: scroll bar top 580 and count 560 leave 20, so the inner radius is 20; any space
        // of 30 or more gives 30.
        space = this.scrollBar.getTop() - this.bottomButton.getCount();
        if (space >= 30) {
            this.scrollBar.setInnerRadius(30);
        } else {
            this.scrollBar.setInnerRadius(space);
        }

        if (chatPanel != null) {
            // Example: chat x 300 and scroll bar left 280 give 10 + 20 = 30, which is under the
            // cap of 40.
            space = 10 + chatPanel.getX() - this.scrollBar.getLeft();
            if (space > 40) {
                this.scrollBar.setOuterRadius(40);
            } else {
                this.scrollBar.setOuterRadius(space);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only views owned by this instance are released here; the static chat panel and status
        // bar stay alive for the next screen.
        if (this.teamPanel != null) {
            this.teamPanel.releaseResources();
        }

        if (this.slotPanel != null) {
            this.slotPanel.releaseResources();
        }

        if (this.scrollBar != null) {
            this.scrollBar.releaseResources();
        }
        if (this.bottomButton != null) {
            this.bottomButton.releaseResources();
        }
    }
}
