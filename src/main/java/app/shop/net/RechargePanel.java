/*
 * Recharge tab view: a title image, a tab bar on the left and a grid of purchasable rows beside
 * it, fed by a RechargeData that requests its items on construction. Each paint also checks
 * whether that data has finished loading and whether a confirmed order is waiting. Both visibility
 * and payment therefore advance from the paint loop.
 */
package app.shop.net;

import app.ui.contract.Countable;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import ysj.pay.PendingInfo;
import ysj.main.GameActivity;

public class RechargePanel extends BaseView implements Widget {
    /**
     * Set by PurchaseResponse, then consumed and cleared on the next paint.
     */
    PendingInfo pendingInfo;
    private boolean loaded;
    private final byte tabCoin = 0;
    private final byte tabGem = 1;
    private final byte tabAll = 2;
    /**
     * RechargeRow looks these up by item tier: priceTiers for type 34 and rebateTiers for type 35.
     * Both have seven entries, so only tiers 0 to 6 use them.
     */
    final int[] priceTiers = new int[]{500, 1000, 2000, 5000, 10000, 50000, 100000};
    final int[] rebateTiers = new int[]{500, 1000, 2000, 5000, 10000, 50000, 100000};
    private Countable parent;
    private Image titleImage;
    private RechargeTabBar tabBar;
    public RechargeSelector list;
    RechargeData data;

    public RechargePanel(Countable parent, int x, int y, int width, int height, int align) {
        setBounds(x, y, width, height, align);
        this.parent = parent;
        titleImage = loadBitmap("screen_title_recharge_larger.png", 5);
        tabBar = new RechargeTabBar(this, getX(), getTop() + 112, 260, 320, 20);
        list = new RechargeSelector(this, tabBar.getLeft(), getTop() + 112, 680, 328, 20);
        // The data is created last, after the tab bar and list it fills. Its constructor sends the
        // item request right away.
        data = new RechargeData(this);
    }

    void fillData(RechargeData data) {
        tabBar.refresh(data);
        tabBar.selectFirst();
    }

    private void showPendingInfo() {
        // Once data reports loaded, loaded stays true. isVisible returns it, which lets
        // RechargeScreen drop its loading animation.
        if (!loaded && data != null && data.loaded) {
            loaded = true;
        }
        // hand a server-confirmed order over to the payment flow once
        if (pendingInfo != null) {
            GameActivity.getInstance().startPayment(pendingInfo, GameActivity.payMode);
            pendingInfo = null;
        }
    }

    @Override
    public void handlePress(int x, int y) {
        // A press goes only to the part under it, tab bar first. Releases and drags go to both
        // parts.
        if (tabBar.containsTouch(x, y)) {
            tabBar.handlePress(x, y);
        } else if (list.containsTouch(x, y)) {
            list.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(titleImage, getX() + 128, getTop() + 54, 3);
        tabBar.paint(g);
        list.paint(g);
        showPendingInfo();
    }

    @Override
    public void handleRelease(int x, int y) {
        tabBar.handleRelease(x, y);
        list.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        tabBar.handleDrag(x, y);
        list.handleDrag(x, y);
    }

    @Override
    public boolean isVisible() {
        return loaded;
    }

    @Override
    protected void onDestroy() {
        if (tabBar != null) {
            tabBar.releaseResources();
        }
        if (list != null) {
            list.releaseResources();
        }
    }
}
