/*
 * View whose bounds come from its constructor arguments and which holds the text
 * RoleCreatePanel.setRoleInfo assigns; the panel chains strips by reading each other's bounds.
 */
package game.ui;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class LabelField extends BaseView {
    private String text;
    final RoleCreatePanel panel;

    public LabelField(RoleCreatePanel panel, Image image, int x, int y, int width, int height, int anchor) {
        this.panel = panel;
        this.setBounds(x, y, width, height, anchor);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void paint(Graphics g) {
    }
}
