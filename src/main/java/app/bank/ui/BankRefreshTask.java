/*
 * Item table bound to one BankSession; when it finishes loading it asks the session's window to
 * refresh its category counts.
 */
package app.bank.ui;

import app.data2.ItemTable;

class BankRefreshTask
extends ItemTable {
    final BankSession session;

    BankRefreshTask(BankSession session) {
        this.session = session;
    }

    @Override
    protected void onLoaded() {
        this.session.owner.updateItems(this.session);
    }
}
