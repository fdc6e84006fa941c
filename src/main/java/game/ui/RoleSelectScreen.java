/*
 * Role selection scene with two RoleCreatePanel slots on either side of a centre ImageButton, plus
 * a back button. A LoadingAnimation covers the screen until setRoles fills the slots, and touch
 * input is ignored while it shows. Touches arrive as onDrag for a press and onPress for a release,
 * and are forwarded to the panels' handlePress and handleRelease.
 */
package game.ui;

import app.entity.Troop;
import app.loading.LoadingAnimation;
import app.game2.GameMain;
import engine.GameCanvas;
import engine.Scene;
import game.zodiac.SpriteInfo;
import platform.ui.graphics.Graphics;

/**
 * 角色选择页面
 */
public class RoleSelectScreen extends Scene {

    /**
     * Set by LoginButton to the role being logged in.
     */
    Troop role;
    private LoadingAnimation popup = new LoadingAnimation();

    ImageButton centerButton;

    private BackButton backButton;

    private RoleCreatePanel createPanel;

    /**
     * Slot 1 logs in with createPanel's role and slot 2 with deletePanel's; any other value does
     * nothing.
     */
    public void onPanelAction(int slot) {
        if (slot == 1) {
            this.createPanel.onLoginClicked();
        } else if (slot == 2) {
            this.deletePanel.onLoginClicked();
        }

    }

    private RoleCreatePanel deletePanel;

    public RoleSelectScreen(GameClient client) {
        this.centerButton = new ImageButton(this, GameCanvas.screenWidth >> 1,
                (GameCanvas.screenHeight >> 1) + 24, 3);

        this.backButton = new BackButton(this, this.centerButton.getLeft() - 24,
                this.centerButton.getTop(), 3);

        // createPanel sits 252 pixels right of the centre button's x and deletePanel 252 pixels
        // left of its left edge, both 88 pixels below its top.
        this.createPanel = new RoleCreatePanel(this, this.centerButton.getX() + 252,
                this.centerButton.getTop() + 88, 17);

        this.deletePanel = new RoleCreatePanel(this, this.centerButton.getLeft() - 252,
                this.centerButton.getTop() + 88, 17);

        // The role list (id 13) comes in through app.ui.role.RoleListLoadHandler, which hands it to
        // setRoles; this screen registers no reader of its own.
        new ScreenRef(this);
    }

    public void onDrag(int x, int y) {
        if (this.popup == null) {
            if (this.backButton.containsTouch(x, y)) {
                this.backButton.setSelected(true);
            } else if (this.createPanel.containsTouch(x, y)) {
                this.createPanel.handlePress(x, y);
            } else if (this.deletePanel.containsTouch(x, y)) {
                this.deletePanel.handlePress(x, y);
            }
        }

    }

    public void paint(Graphics g) {
        this.centerButton.paint(g);
        this.backButton.paint(g);
        this.createPanel.paint(g);
        this.deletePanel.paint(g);
        if (this.popup != null) {
            this.popup.paint(g);
        }

    }

    /**
     * 设置角色
     */
    public void setRoles(Troop[] role, SpriteInfo[] infos) {

        // role[0] goes to createPanel and every later role to deletePanel, so with three roles the
        // third overwrites the second. infos needs at least role.length entries. An empty array
        // still clears the popup.
        for (int i = 0; i < role.length; ++i) {
            if (i == 0) {
                this.createPanel.setRoleInfo(role[i], infos[i]);
            } else {
                this.deletePanel.setRoleInfo(role[i], infos[i]);
            }
        }
        this.popup = null;

    }

    public void onPress(int x, int y) {
        if (this.popup == null) {
            if (this.backButton.isSelected() && this.backButton.containsTouch(x, y)) {
                this.backButton.activate();
            }

            this.backButton.setSelected(false);
            this.createPanel.handleRelease(x, y);
            this.deletePanel.handleRelease(x, y);
        }

    }
}
