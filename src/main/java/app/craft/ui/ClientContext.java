/*
 * Holds a table of item counts that a StockRefreshTask fills. The constructor registers that task
 * as a handler, then sends request byte 41.
 */
package app.craft.ui;

import app.game2.GameMain;
import java.util.Hashtable;

class ClientContext {

	public Hashtable counts;

	public StockRefreshTask refresher;

	final GameHost host;

	public ClientContext(final GameHost host) {
		this.host = host;
		counts = new Hashtable();
		refresher = new StockRefreshTask(this);
		GameMain.loader.registerHandler(refresher);
		try {
			GameMain.loader.sendByte((byte) 41);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
