/*
 * Runs the whole repair flow as a small state machine driven from paint: each frame draws either
 * the window or a progress frame, then calls runStep. Each network step registers a reply handler,
 * sends a request and parks state at -1 until the handler writes the next state. The order is bag
 * items by world name (0 to 1), the repaired id list (1 to 2), per-id details or the item table
 * (2, then 3), filling the list (3), and the repair loop (4), which either confirmation dialog
 * starts.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.StyledText;
import data.stream.DataWriter;
import engine.GameCanvas;
import engine.Scene;
import game.command.Action;
import app.model.item.Item;
import platform.ui.graphics.Graphics;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class RepairScreen extends Scene {
    /**
     * Steps 0 to 4 are handled by runStep; -1, or any other value, makes it do nothing until a
     * handler or dialog changes it. The field starts at 0.
     */
    int state;
    /**
     * Number of items queued when a repair run was confirmed, set by the two dialogs.
     */
    int totalCount;
    int pendingCount;
    /**
     * True while the repair loop is active; it switches painting to the progress frame and blocks
     * touch input.
     */
    private boolean repairing;
    Item repairTool;
    /**
     * Damaged items collected from every reply; the shown handlers add only items whose durability
     * is below maximum.
     */
    Vector bagItems;
    /**
     * Ids received from the server, consumed from the front, one per state-2 step.
     */
    Vector repairedIds;
    /**
     * Items waiting to be repaired; runStep always sends the first element.
     */
    Vector repairQueue;
    private ImageWidget frameImage;
    StyledText progressLabel;
    /**
     * Non-null while loading; state 3 sets it to null, which enables input and the empty-list
     * message.
     */
    StyledText loadingLabel;
    RepairWindow window;
    private Action listener;

    public RepairScreen(Item item) {
        this.repairTool = item;
        this.bagItems = new Vector();
        this.repairedIds = new Vector();
        this.repairQueue = new Vector();
        this.frameImage = new ImageWidget(ImageCache.acquireImage("frame2.png", 36));
        this.progressLabel = new StyledText(GameUtil.FONT_20, "修理中，请稍后...");
        this.progressLabel.setBaseColor(16777215);
        this.loadingLabel = new StyledText(GameUtil.FONT_20, "加载中，请稍后...");
        this.loadingLabel.setBaseColor(16777215);
        this.window = new RepairWindow(this);
    }

    /**
     * The scene is removed before the listener runs, so the listener runs with this scene already
     * gone.
     */
    final void close() {
        GameMain.removeScene(this);
        if (this.listener != null) {
            this.listener.execute();
        }
    }

    private void runStep() {
        int index = 0;
        switch (this.state) {
            // Sends the world name with message 43; state becomes -1 after the send attempt, even
            // if it threw.
            case 0:
                try {
                    GameMain.loader.registerHandler(new ItemsReplyHandler(this));
                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                    DataWriter out = new DataWriter(bout);
                    out.writeUTF(GameScreen.world.name);
                    byte[] temp = bout.toByteArray();
                    bout.close();
                    out.close();
                    GameMain.loader.sendBytes((byte) 43, temp);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.state = -1;
                return;
            case 1:
                // Here and in state 2, state is parked before sending rather than after.
                this.state = -1;
                try {
                    GameMain.loader.registerHandler(new ReceiveIdsHandler(this));
                    GameMain.loader.sendByte(Byte.MIN_VALUE);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 2:
                this.state = -1;
                // With no ids left, the item table is requested with byte 41; otherwise the first
                // id is sent with message 36 and then removed, so ItemListHandler's return to
                // state 2 repeats this until the list is empty.
                if (this.repairedIds.isEmpty()) {
                    try {
                        GameMain.loader.registerHandler(new RepairLoader(this));
                        GameMain.loader.sendByte((byte) 41);
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                } else {
                    int value = ((Integer) this.repairedIds.firstElement()).intValue();
                    try {
                        GameMain.loader.registerHandler(new ItemListHandler(this));
                        ByteArrayOutputStream bout = new ByteArrayOutputStream();
                        DataWriter out = new DataWriter(bout);
                        out.writeInt(value);
                        byte[] temp = bout.toByteArray();
                        bout.close();
                        out.close();
                        GameMain.loader.sendBytes((byte) 36, temp);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    this.repairedIds.remove(0);
                    return;
                }
            case 3:
                // Clears the loading label and fills the equipment list with all bag items, once.
                this.loadingLabel = null;
                this.window.itemsPanel.equipmentList.addItems(this.bagItems);
                while (true) {
                    if (index >= this.bagItems.size()) {
                        this.state = -1;
                        return;
                    } else {
                        RepairItem repairItem = (RepairItem) this.bagItems.elementAt(index);
                        index++;
                    }
                }
            case 4:
                // The loop ends when the queue is empty or the tool count drops to zero or below,
                // closing the screen and showing "修理完成" (repair complete).
                if (this.repairQueue.isEmpty() || this.repairTool.getCount() <= 0) {
                    this.repairing = false;
                    close();
                    GameUtil.showMessage("修理完成", 2);
                    return;
                } else {
                    this.repairing = true;
                    // Sends the first queued item's id and the repair tool's id with message -99,
                    // after registering RepairResultHandler for that item.
                    final RepairItem repairItem = (RepairItem) this.repairQueue.firstElement();
                    GameMain.loader.registerHandler(new RepairResultHandler(this, repairItem));
                    try {
                        ByteArrayOutputStream bout = new ByteArrayOutputStream();
                        DataWriter out = new DataWriter(bout);
                        out.writeInt(repairItem.getId());
                        out.writeInt(this.repairTool.getId());
                        byte[] temp = bout.toByteArray();
                        out.close();
                        bout.close();
                        GameMain.loader.sendBytes((byte) -99, temp);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    this.state = -1;
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onDrag(int x, int y) {
        // Ignored while loading or repairing; otherwise forwarded to the window's handlePress when
        // it lands inside the window.
        if (this.loadingLabel == null && !this.repairing && this.window.containsTouch(x, y)) {
            this.window.handlePress(x, y);
        }
    }

    public void setListener(Action action) {
        this.listener = action;
    }

    @Override
    public void paint(Graphics dc) {
        if (this.repairing) {
            this.frameImage.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
            this.frameImage.paint(dc);
            this.progressLabel.setPosition(this.frameImage.getDrawX(), this.frameImage.getDrawY(), 3);
            this.progressLabel.paint(dc);
        } else {
            this.window.paint(dc);
            if (this.loadingLabel != null) {
                this.loadingLabel.setPosition(this.window.getDrawX(), this.window.getDrawY(), 3);
                this.loadingLabel.paint(dc);
            }
        }
        // runStep runs after drawing, once per frame, so a new state takes effect on the next
        // paint.
        runStep();
    }

    @Override
    public void onPress(int x, int y) {
        // As in onDrag, input is dropped while loading or repairing.
        if (this.loadingLabel == null && !this.repairing) {
            this.window.handleRelease(x, y);
        }
    }

    @Override
    public void onRelease(int x, int y) {
        if (this.loadingLabel == null && !this.repairing) {
            this.window.handleDrag(x, y);
        }
    }

    /**
     * Releases the window's resources when the scene is hidden.
     */
    @Override
    public void hide() {
        if (this.window != null) {
            this.window.releaseResources();
        }
    }
}
