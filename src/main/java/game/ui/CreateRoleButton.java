/*
 * Button that draws the create label over the shared linear.png background, shifted one pixel
 * right and one pixel down while pressed. Activation does nothing; RoleCreatePanel.setRoleInfo
 * swaps it for a LoginButton once a role is known.
 */
package game.ui;

import app.ui.widget.button.base.LayeredButton;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 创建角色按钮
 */
class CreateRoleButton extends LayeredButton {
    final RoleCreatePanel panel;
    private Image createImage = loadBitmap("word_button_create.png", 7);

    public CreateRoleButton(RoleCreatePanel panel) {
        super(190, 40);
        this.panel = panel;
    }

    @Override
    public Image getImage() {
        return loadBitmap("linear.png", 5);
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (this.isSelected()) {
            g.drawImage(this.createImage, this.getDrawX() + 1, this.getDrawY() - 1, 3);
        } else {
            g.drawImage(this.createImage, this.getDrawX(), this.getDrawY() - 2, 3);
        }

    }

    public void activate() {
    }
}
