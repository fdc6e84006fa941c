/*
 * Scene holding one confirm button, centred on the role screen's centerButton, that asks whether
 * to delete the given role by name.
 */
package game.ui;

import app.entity.Troop;
import engine.Scene;
import platform.ui.graphics.Graphics;

class DeleteConfirmDialog extends Scene {
    final DeleteRoleButton button;
    Troop role;
    private DeleteConfirmButton confirmButton;

    public DeleteConfirmDialog(DeleteRoleButton button, Troop role) {
        this.button = button;
        this.role = role;
        var message = "¤000000是否删除人物¤1e90ff" + role.name;
        this.confirmButton = new DeleteConfirmButton(this, message, button.panel.screen.centerButton.getDrawX(),
                button.panel.screen.centerButton.getDrawY(), 3);
    }

    /**
     * A drag presses the button only when the touch is inside it, while onPress forwards every
     * release whatever its position.
     */
    public void onDrag(int x, int y) {
        if (this.confirmButton.containsTouch(x, y)) {
            this.confirmButton.handlePress(x, y);
        }

    }

    public void paint(Graphics g) {
        this.confirmButton.paint(g);
    }

    public void onPress(int x, int y) {
        this.confirmButton.handleRelease(x, y);
    }
}
