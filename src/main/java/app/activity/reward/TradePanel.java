/*
 * Trade screen between the local player and another creature. The constructor builds both item
 * lists, the tab bar, the button bar and the initial confirm button, and registers six packet
 * handlers. The buttons, callbacks and handlers of this package all work through this panel's
 * package-visible fields, swapping pendingItems, selectDialog, goldPanel and stateButton in and
 * out. hide releases the widgets, unregisters the same six message ids and sends message 103 to
 * the server.
 */
package app.activity.reward;

import app.activity.common.ButtonBar;
import app.shop.select.ItemSelectDialog;
import app.ui.bottombar.BottomBar;
import app.ui.mailbox.MailListPanel;
import app.ui.widget.button.AbstractToggle;
import game.ui.screen.Overlay;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import engine.Scene;
import app.entity.Creature;
import app.game3.GameScreen;
import java.io.IOException;
import java.util.Vector;

/**
 * Trade screen. Packets whose player id equals GameScreen.world.id update tradeList; any
 * other id updates bagList.
 */
public class TradePanel extends Scene {
    private Overlay layout;
    BottomBar tabs;

    // 双方列表
    MailListPanel bagList;
    /**
     * tradeList carries the world name as its title, while bagList carries the other creature's
     * name.
     */
    MailListPanel tradeList;

    // 按钮条
    private ButtonBar actionBar;
    AddButton addButton;
    /**
     * Replaced by TradeModeHandler whenever the local confirm state changes. Outside that
     * handler's swap it is never null, so input and paint use it without checks.
     */
    AbstractToggle stateButton;


    // 选中的物品
    Vector pendingItems;

    // 物品选择窗口
    ItemSelectDialog selectDialog;
    // 角色信息
    private Creature context;

    // 金币面板
    GoldPanel goldPanel;

    public TradePanel(Creature creature) {
        this.context = creature;
        this.layout = new Overlay();
        tabs = new BottomBar(new TradeTabBar(this));
        bagList = new MailListPanel(true);
        bagList.setTitle(creature.getName());
        bagList.setListener(new OpenDetailCallback(this));
        tradeList = new MailListPanel(false);
        tradeList.setTitle(GameScreen.world.name);
        tradeList.setListener(new OpenDetailCallback(this));

        actionBar = new ButtonBar();
        actionBar.add(new RestoreButton(this));
        addButton = new AddButton(this);
        actionBar.add(addButton);
        stateButton = new TradeConfirmButton(this);
        pendingItems = new Vector();

        // These registrations last until hide, which removes ids 100, 102, 103, 104, 105 and 106,
        // the same ids these handlers answer to.
        GameMain.loader.registerHandler(new ItemReceiveHandler(this));
        GameMain.loader.registerHandler(new ItemUpdateHandler(this));
        GameMain.loader.registerHandler(new GoldInputHandler(this));
        GameMain.loader.registerHandler(new TradeModeHandler(this));
        GameMain.loader.registerHandler(new TradeResultHandler(this));
        GameMain.loader.registerHandler(new CancelHandler(this));
    }

    /**
     * Removes the item picker first, if one was ever opened, then this scene. The selectDialog
     * reference itself is not cleared.
     */
    final void unregister() {
        if (selectDialog != null) {
            GameMain.removeScene(selectDialog);
        }
        GameMain.removeScene(this);
    }

    @Override
    public void onDrag(int x, int y) {
        // This chain and the one below are separate. One widget from the tabs, bag list, action
        // bar or state button and one from the gold panel or trade list can both handle the same
        // event.
        if (tabs.contains(x, y)) {
            tabs.handlePress(x, y);
        } else if (bagList.contains(x, y)) {
            bagList.handlePress(x, y);
        } else if (actionBar.contains(x, y)) {
            actionBar.handlePress(x, y);
        } else if (stateButton.contains(x, y)) {
            // Only marks the button; it fires in onPress if the finger lifts inside it.
            stateButton.setSelected(true);
        }
        // While the keypad is open it takes the point before tradeList, because it is drawn over
        // that area.
        if (goldPanel != null && goldPanel.contains(x, y)) {
            goldPanel.handlePress(x, y);
        } else if (tradeList.contains(x, y)) {
            tradeList.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics graphics) {
        layout.paint(graphics);
        {
            bagList.setPosition(this.layout.getX() + 24, this.layout.getTop() + 8, 20);
            bagList.paint(graphics);
            tradeList.setPosition(this.layout.getLeft() - 24, this.layout.getTop() + 8, 24);

            // While the keypad is open it is placed at tradeList's position and drawn instead of
            // the list, so tradeList is not painted.
            if (goldPanel != null) {
                goldPanel.setPosition(this.tradeList.getDrawX(), tradeList.getBottom(), 33);
                goldPanel.paint(graphics);
            } else {
                tradeList.paint(graphics);
            }
        }

        tabs.setPosition(this.layout.getDrawX(), this.layout.getBottom() - 14, 33);
        tabs.paint(graphics);
        // The buttons stand in the header frame, bottom-aligned on its lower edge.
        actionBar.setPosition(this.layout.getLeft() - 16, this.layout.getFrameHeight() - 2, 40);
        actionBar.paint(graphics);
        stateButton.setPosition(this.layout.getDrawX(), this.layout.getDrawY(), 3);
        stateButton.paint(graphics);
    }

    @Override
    public void onPress(int x, int y) {
        tabs.handleRelease(x, y);
        bagList.handleRelease(x, y);
        tradeList.handleRelease(x, y);
        actionBar.handleRelease(x, y);
        // The state button fires only if onDrag marked it and the point is still inside it. The
        // mark is cleared on every call either way.
        if (stateButton.isSelected() && stateButton.contains(x, y)) {
            stateButton.activate();
        }
        stateButton.setSelected(false);
        if (goldPanel != null) {
            goldPanel.handleRelease(x, y);
        }
    }

    @Override
    public void onRelease(int x, int y) {
        // Only the two lists receive handleDrag here.
        bagList.handleDrag(x, y);
        tradeList.handleDrag(x, y);
    }

    @Override
    public void hide() {
        // Tears down in order: widgets first, then the handlers, then the leave message. A failed
        // send is logged after the handlers are already gone.
        if (layout != null) {
            layout.releaseResources();
        }
        if (tabs != null) {
            tabs.releaseResources();
        }
        if (bagList != null) {
            bagList.releaseResources();
        }
        if (tradeList != null) {
            tradeList.releaseResources();
        }
        if (goldPanel != null) {
            goldPanel.releaseResources();
        }

        GameMain.loader.unregisterHandler(String.valueOf(100));
        GameMain.loader.unregisterHandler(String.valueOf(105));
        GameMain.loader.unregisterHandler(String.valueOf(106));
        GameMain.loader.unregisterHandler(String.valueOf(104));
        GameMain.loader.unregisterHandler(String.valueOf(102));
        GameMain.loader.unregisterHandler(String.valueOf(103));

        try {
            GameMain.loader.sendByte((byte) 103);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
