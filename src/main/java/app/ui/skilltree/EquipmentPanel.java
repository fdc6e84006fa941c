/*
 * A lottery board of sixteen tiles laid around the border of a 5 by 5 grid of 70-pixel cells. A
 * draw button sits in the middle, a ticket counter to the left and a multiplier bar along the
 * bottom. The constructor builds the tiles and starts an InventoryRequest, whose applyState later
 * fills the tiles and counters. performDraw spends one ticket and sends a draw request with a
 * RewardResponseHandler registered for the answer, and showPopup then runs a CycleAnimation toward
 * the target tile. The controls and the hint are painted only once the package-visible ready flag
 * is set, which nothing in this class sets.
 */
package app.ui.skilltree;

import app.game2.GameMain;
import app.ui.effect.Marker;
import app.ui.equip.DestinyScreen;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import game.zodiac.GameUtils;
import java.util.Hashtable;
import platform.ui.graphics.Graphics;

public class EquipmentPanel extends BaseView {
    BlockTile[] cells;
    private LotteryTicketPanel drawButton;
    CycleAnimation popup;
    private final byte[][] BLOCK_LAYOUT;
    private final byte cellWidth;
    private final byte cellHeight;
    private LuckyDrawButton selector;
    private LuckMultiplierPanel infoBar;
    InventoryRequest controller;
    DestinyScreen header;
    int centerIndex;
    boolean ready;
    Hashtable resources;
    Marker hint;

    public EquipmentPanel(DestinyScreen header, int x, int y, int anchor, Hashtable resources) {
        // tile index per grid position around the board; -1 marks the empty inside
        this.BLOCK_LAYOUT = new byte[][]{{0, 1, 2, 3, 4}, {15, -1, -1, -1, 5}, {14, -1, -1, -1, 6}, {13, -1, -1, -1, 7}, {12, 11, 10, 9, 8}};
        this.cellWidth = 70;
        this.cellHeight = 70;
        // Tile 14 is where the cycle animation starts and where the hint is drawn; in the layout
        // it sits at row 2, column 0, on the left edge.
        this.centerIndex = 14;
        // The layout is square, so taking the width from the row count still gives 5 × 70 = 350
        // pixels each way.
        this.setBounds(x, y, this.BLOCK_LAYOUT.length * 70, this.BLOCK_LAYOUT[0].length * 70, anchor);
        this.header = header;
        this.resources = resources;
        int[][][] positions = new int[this.BLOCK_LAYOUT.length][this.BLOCK_LAYOUT[0].length][];

        int row;
        int col;
        for(row = 0; row < this.BLOCK_LAYOUT.length; ++row) {
            for(col = 0; col < this.BLOCK_LAYOUT[row].length; ++col) {
                // Each cell centre is offset 35 + 70 × column from getX and 35 + 70 × row from the
                // top, so row 4, column 2 lands at getX + 175 and top + 315.
                positions[row][col] = new int[]{this.getX() + 35 + col * 70, this.getTop() + 35 + row * 70, 3};
            }
        }

        // The tile count is the full grid minus the empty inside: 25 − 3 × 3 = 16, matching layout
        // indices 0 to 15.
        this.cells = new BlockTile[this.BLOCK_LAYOUT.length * this.BLOCK_LAYOUT[0].length - (this.BLOCK_LAYOUT.length - 2) * (this.BLOCK_LAYOUT[0].length - 2)];

        for(row = 0; row < this.BLOCK_LAYOUT.length; ++row) {
            for(col = 0; col < this.BLOCK_LAYOUT[row].length; ++col) {
                if(this.BLOCK_LAYOUT[row][col] != -1) {
                    // Each tile is stored at its layout index, so the cells array runs clockwise
                    // around the ring from the top-left corner.
                    this.cells[this.BLOCK_LAYOUT[row][col]] = new BlockTile(this, positions[row][col][0], positions[row][col][1], 3);
                }
            }
        }

        this.selector = new LuckyDrawButton(this, this.getDrawX(), this.getDrawY(), 3);
        this.drawButton = new LotteryTicketPanel(this, this.getLeft() - 68, this.getTop() + 70, 24);
        this.infoBar = new LuckMultiplierPanel(this, this.getX() + 68, this.getBottom() - 70, 36);
        this.hint = new Marker();
        this.hint.setPosition(this.cells[this.centerIndex].getDrawX(), this.cells[this.centerIndex].getDrawY(), 3);
        // The controller is created last because its applyState writes into the tiles and panels
        // built above.
        this.initController();
    }

    /**
     * Item i goes to tile i, so the request must hold at most 16 items. offsetX is read as the
     * multiplier and offsetY as the ticket count.
     */
    void applyState(InventoryRequest request) {
        int count = request.items.size();

        for(int i = 0; i < count; ++i) {
            this.cells[i].setChild((BaseView)request.items.elementAt(i));
        }

        this.infoBar.setMultiplier(request.offsetX);
        this.drawButton.setTicketCount(request.offsetY);
        // An index other than -1 starts another draw at once, but only after a popup exists, which
        // means after a first draw has been shown.
        if(request.index != -1 && this.popup != null) {
            this.performDraw();
        }

    }

    final void performDraw() {
        // With no tickets left, nothing is sent and the shortage message appears instead.
        if(this.drawButton.getTicketCount() > 0) {
            // The ticket is taken off before sending so the counter drops at once; the catch block
            // gives it back if the request fails.
            this.drawButton.setTicketCount(this.drawButton.getTicketCount() - 1);

            try {
                // If registering or sending throws, popScreen undoes this screen push, the ticket
                // is refunded and a failure message is shown.
                GameUtil.pushMenuScreen();
                // The reply handler is registered before the request byte is sent, so the reply
                // has a handler waiting for it.
                GameMain.loader.registerHandler(new RewardResponseHandler(this));
                GameMain.loader.sendByte((byte)84);
            } catch (Exception e) {
                e.printStackTrace();
                this.drawButton.setTicketCount(this.drawButton.getTicketCount() + 1);
                GameUtil.popScreen();
                GameUtils.showIntro("抽奖请求失败，请稍后再试！");
            }
        } else {
            GameUtils.showIntro("您的抽奖券不足哦！");
        }

    }

    public void setScrollCount(int count) {
        this.drawButton.setTicketCount(count);
    }

    @Override
    public void handlePress(int x, int y) {
        // A press only marks the draw button; activation waits for handleRelease.
        if(this.selector.contains(x, y)) {
            this.selector.setSelected(true);
        }

    }

    public void showPopup(Reward reward, int target) {
        // The first reward creates the animation and switches the scene to it. Later rewards
        // restart the same animation, so switchScene runs once per panel.
        if(this.popup == null) {
            this.popup = new CycleAnimation(this, reward, this.centerIndex, target);
            GameMain.switchScene(this.popup);
        } else {
            this.popup.start(reward, this.centerIndex, target);
        }

    }

    @Override
    public void paint(Graphics g) {
        for(int i = 0; i < this.cells.length; ++i) {
            this.cells[i].paint(g);
        }

        if(this.isReady()) {
            this.selector.paint(g);
            this.drawButton.paint(g);
            this.infoBar.paint(g);

            // The hint is hidden once a popup exists.
            if(this.popup == null) {
                this.hint.paint(g);
            }
        }

    }

    @Override
    public void handleRelease(int x, int y) {
        // The button activates only when both the press and the release land on it. It is
        // deselected after every release either way.
        if(this.selector.isSelected() && this.selector.contains(x, y)) {
            this.selector.activate();
        }

        this.selector.setSelected(false);
    }

    public void initController() {
        this.controller = new InventoryRequest(this);
    }

    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void onDestroy() {
        if(this.cells != null) {
            for(int i = 0; i < this.cells.length; ++i) {
                if(this.cells[i] != null) {
                    this.cells[i].releaseResources();
                }
            }
        }

        if(this.selector != null) {
            this.selector.releaseResources();
        }

        if(this.drawButton != null) {
            this.drawButton.releaseResources();
        }

        if(this.infoBar != null) {
            this.infoBar.releaseResources();
        }

        if(this.hint != null) {
            this.hint.releaseResources();
        }
    }
}
