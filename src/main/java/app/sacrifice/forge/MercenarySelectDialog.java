/*
 * Scene that shows a panel of items centred on screen after a successful sacrifice, built from the
 * items and the needed count in the reply. Input events are passed to that panel. Painting is
 * skipped while visible is false, and EnableCallback turns it back on.
 */
package app.sacrifice.forge;

import app.model.item.Item;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;
import java.util.Vector;

public class MercenarySelectDialog extends Scene {
    boolean visible = true;
    int ownerId;
    private ShrinePanel list;

    public MercenarySelectDialog(int id, Vector equips, int need) {
        this.ownerId = id;
        this.list = new ShrinePanel(this, need);
        // Each element must be an Item; any other type fails the cast.
        for (int i = 0; i < equips.size(); i++) {
            this.list.showDetail((Item) equips.elementAt(i));
        }
    }

    @Override
    public void onDrag(int x, int y) {
        if (this.list.containsTouch(x, y)) {
            this.list.handlePress(x, y);
        }

    }

    @Override
    public void paint(Graphics g) {
        if (visible) {
            this.list.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
            this.list.paint(g);
        }
    }

    @Override
    public void onPress(int x, int y) {
        this.list.handleRelease(x, y);
    }

    @Override
    public void onRelease(int x, int y) {
        this.list.handleDrag(x, y);
    }
}
