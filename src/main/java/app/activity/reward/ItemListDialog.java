/*
 * Scene built from a received stream. MercenaryData parses the stream, and its unit fills a
 * centered ButtonList with cancel, recruit, expand and recharge buttons. A price label is added
 * only when the parsed cost is above zero. Touches go to the list, and hide releases its
 * resources.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.ui.popup.ButtonList;
import engine.GameCanvas;
import engine.Scene;
import java.io.ByteArrayInputStream;
import platform.ui.graphics.Graphics;

public class ItemListDialog extends Scene {
    MercenaryData itemData;
    ButtonList list;

    public ItemListDialog(ByteArrayInputStream data) {
        // Parsed first, because the list and the price label both read unit and cost from it.
        this.itemData = new MercenaryData(this, data);
        this.list = new ButtonList(this.itemData.unit, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.list.addItem(new CancelButton(this));
        this.list.addItem(new RecruitButton(this));
        this.list.addItem(new ExpandButton(this));
        this.list.addItem(new RechargeButton(this));
        if (this.itemData.cost > 0) {
            this.list.setTrailWidget(new PriceLabel(this, this.itemData.unit, this.itemData.cost));
        }
    }

    final void closeDialog() {
        GameMain.removeScene(this);
    }

    @Override
    public void onDrag(int x, int y) {
        if (this.list.containsTouch(x, y))
            this.list.handlePress(x, y);
    }

    @Override
    public void paint(Graphics g) {
        this.list.paint(g);
    }

    @Override
    public void onPress(int x, int y) {
        this.list.handleRelease(x, y);
    }

    @Override
    public void onRelease(int x, int y) {
        this.list.handleDrag(x, y);
    }

    @Override
    public void hide() {
        this.list.releaseResources();
    }
}
