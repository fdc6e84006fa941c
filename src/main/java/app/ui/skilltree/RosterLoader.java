/*
 * Holds the fetched hero entries and the reply's version for one panel, and sends the roster
 * request as soon as it is built. The handler is registered before the request byte is sent so
 * that the reply finds it.
 */
package app.ui.skilltree;

import app.game2.GameMain;
import java.util.Vector;

class RosterLoader {
    public Vector heroes;
    public int version;
    final MercenaryListPanel panel;

    public RosterLoader(MercenaryListPanel panel) {
        this.panel = panel;
        this.heroes = new Vector();

        try {
            GameMain.loader.registerHandler(new RosterCallback(this));
            // If registering or sending throws, the panel is never populated and stays unloaded.
            GameMain.loader.sendByte((byte)-128);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
