/*
 * Loading session for the bank window: it creates its own item table, registers it with the shared
 * loader and sends the one-byte request 41. A failed send is only printed.
 */
package app.bank.ui;

import app.game2.GameMain;

class BankSession {
    final BankWindow owner;
    public BankRefreshTask window;

    public BankSession(BankWindow owner) {
        this.owner = owner;
        // The table is registered before the request goes out so the reply has a handler waiting
        // for it.
        this.window = new BankRefreshTask(this);
        GameMain.loader.registerHandler(this.window);
        try {
            GameMain.loader.sendByte((byte)41);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
