/*
 * Toggle showing x_on.png while selected and x_off.png otherwise; activating it opens a
 * DeleteConfirmDialog scene for the panel's current role.
 */
package game.ui;

import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import engine.SceneManager;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 删除角色按钮
 */
class DeleteRoleButton extends AbstractToggle {
    private Image onImage = this.loadBitmap("x_on.png", 5);
    private Image offImage = this.loadBitmap("x_off.png", 5);
    final RoleCreatePanel panel;

    public DeleteRoleButton(RoleCreatePanel panel) {
        this.panel = panel;
        // Size comes from the off image, while position and alignment reuse the inherited anchor
        // values as they stand at construction; RoleCreatePanel.paint repositions the button every
        // frame.
        this.setBounds(this.anchorX, this.anchorY, this.offImage.getWidth(), this.offImage.getHeight(), this.align);
    }

    public void paint(Graphics g) {
        if (this.isSelected()) {
            g.drawImage(this.onImage, this.getDrawX(), this.getDrawY(), 3);
        } else {
            g.drawImage(this.offImage, this.getDrawX(), this.getDrawY(), 3);
        }

    }

    public void activate() {
        if (this.panel.role != null) {
            SoundEffects.playSound((byte) 4, 1);
            SceneManager.switchScene(new DeleteConfirmDialog(this, this.panel.role));
        }

    }
}
