/*
 * Holds the items of the three recharge tabs, indexed the same way as the tabs. On creation it
 * registers ShopItemsHandler and sends the byte pair -56, 0 to request them.
 */
package app.shop.net;

import app.game2.GameMain;

import java.util.Vector;

class RechargeData {
    final RechargePanel panel;
    public Vector[] categories;
    public int count;
    public boolean loaded;

    public RechargeData(RechargePanel panel) {
        this.panel = panel;
        // The lists start empty, count starts at zero and loaded starts false. Nothing in this
        // class fills them.
        categories = new Vector[3];
        for (int i = 0; i < categories.length; i++) {
            categories[i] = new Vector();
        }
        try {
            GameMain.loader.registerHandler(new ShopItemsHandler(this));
            GameMain.loader.sendBytePair((byte) -56, (byte) 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
