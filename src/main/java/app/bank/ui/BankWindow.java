/*
 * Bank window that lays out a category list, an item grid and a side button column, and routes
 * touch input to them. It reports itself visible only after its current BankSession's item table
 * has loaded; paint polls that state. Multi-select state lives in shared package fields
 * (depositedItems, depositButton, depositResponse) that the buttons, grid and response handler
 * read and write directly, with a null depositedItems meaning single-select. reset starts a fresh
 * session and hides the window again until that new table loads.
 */
package app.bank.ui;

import app.shop.select.ToggleGrid;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import app.ui.shop.EntityPool;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class BankWindow
extends BaseView
implements Widget {
    /**
     * Latched true once the session's table has loaded; only reset clears it.
     */
    private boolean finished;
    BankScreen owner;
    private Image background;
    private BankItemList itemList;
    BankItemGrid bagGrid;
    BankSession session;
    ToggleGrid scrollPanel;
    DepositMultiSelectButton multiSelectButton;
    EntityPool depositedItems;
    DepositButton depositButton;
    DepositResponse depositResponse;

    public BankWindow(BankScreen owner, int x, int y, int width, int height, int padding) {
        this.setBounds(x, y, width, height, padding);
        this.owner = owner;
        this.background = this.loadBitmap("screen_title_bank_larger.png", 5);
        this.itemList = new BankItemList(this, this.getX(), this.getTop() + 112, 260, 320, 20);
        this.bagGrid = new BankItemGrid(this, this.itemList.getLeft(), this.getTop() + 112, 680, 328, 20);
        // Created after the list and grid because its table's load callback runs updateItems,
        // which uses itemList.
        this.session = new BankSession(this);
        this.scrollPanel = new ToggleGrid();
        this.scrollPanel.add(new OrganizeButton(this));
        // DepositMultiSelectButton's constructor also creates the shared depositResponse;
        // depositButton is built here but only joins the button column when multi-select turns on.
        this.multiSelectButton = new DepositMultiSelectButton(this);
        this.depositButton = new DepositButton(this);
        this.scrollPanel.add(this.multiSelectButton);
    }

    /**
     * Called from the table's load callback: copies counts from the loaded table into the tabs and
     * makes sure one tab is selected.
     */
    void updateItems(BankSession session) {
        this.itemList.updateCounts(session.window);
        this.itemList.ensureSelection();
    }

    // the window counts as visible once the current item table has been loaded
    private void checkFinished() {
        if (this.finished) return;
        if (this.session == null) return;
        if (!this.session.window.isLoaded()) return;
        this.finished = true;
    }

    @Override
    public void handlePress(int x, int y) {
        // A press goes only to the first area that contains it, checked list, then grid, then
        // buttons, so where areas overlap the list wins.
        if (this.itemList.containsTouch(x, y)) {
            this.itemList.handlePress(x, y);
            return;
        }
        if (this.bagGrid.containsTouch(x, y)) {
            this.bagGrid.handlePress(x, y);
            return;
        }
        if (!this.scrollPanel.containsTouch(x, y)) return;
        this.scrollPanel.handlePress(x, y);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.background, this.getX() + 128, this.getTop() + 54, 3);
        // The button column is repositioned on every paint, relative to the window's left and top
        // edges.
        this.scrollPanel.setPosition(this.getLeft() - 16, this.getTop() + 96, 40);
        this.scrollPanel.paint(g);
        this.itemList.paint(g);
        this.bagGrid.paint(g);
        // Checked after drawing, so the first paint after loading completes flips the visible
        // flag.
        this.checkFinished();
    }

    @Override
    public void handleRelease(int x, int y) {
        // Releases go to every child regardless of position so a gesture started in one area can
        // finish even if the finger left it; drags skip the button column.
        this.itemList.handleRelease(x, y);
        this.bagGrid.handleRelease(x, y);
        this.scrollPanel.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        this.itemList.handleDrag(x, y);
        this.bagGrid.handleDrag(x, y);
    }

    @Override
    public boolean isVisible() {
        return this.finished;
    }

    /**
     * Hides the window, shows the owner's loading screen and replaces the session, which sends a
     * fresh load request.
     */
    public void reset() {
        this.finished = false;
        this.owner.showLoading();
        this.session = new BankSession(this);
    }

    @Override
    protected void onDestroy() {
    }
}
