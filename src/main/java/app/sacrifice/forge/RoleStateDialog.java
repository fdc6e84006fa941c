/*
 * Scene that shows one unit's state in a scroll panel. The panel has a title image on top, a unit
 * info panel as footer and a close button as its item. The scene stays centred on screen, passes
 * input to the panel and frees the panel's resources when hidden. CloseButton calls close to
 * remove it.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.model.data.Equipment;
import app.shop.select.ScrollPanel;
import app.ui.layout.ImageWidget;
import engine.GameCanvas;
import engine.Scene;
import game.ui.hud.UnitInfoPanel;
import platform.ui.graphics.Graphics;

class RoleStateDialog extends Scene {
    private ScrollPanel list;
    final ForgeDialog owner;

    public RoleStateDialog(ForgeDialog forge, Equipment equip) {
        super();
        this.list = new ScrollPanel(480);
        owner=forge;
        this.list.setTopWidget(new ImageWidget(forge.loadBitmap("word_role_state.png", 7)));
        // The info panel takes the list's width so that it fits inside the panel.
        this.list.setFooterWidget(new UnitInfoPanel(equip, this.list.getSpan(), 345));
        this.list.addItem(new CloseButton(this));
    }

    final void close() {
        GameMain.removeScene(this);
    }

    @Override
    public void onDrag(int x, int y) {
        if (this.list.containsTouch(x, y)) {
            this.list.handlePress(x, y);
        }

    }

    @Override
    public void paint(Graphics g) {
        this.list.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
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
