/*
 * Button that logs in with the panel's role. It records the role on the screen, shows the menu
 * screen and registers a CounterEffect reply handler, then sends message 12 carrying the role
 * name.
 */
package game.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.widget.button.base.LayeredButton;
import audio.SoundEffects;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class LoginButton extends LayeredButton {
    private Image loginImage;
    final RoleCreatePanel panel;

    public LoginButton(RoleCreatePanel panel) {
        super(190, 40);
        this.loginImage = this.loadBitmap("word_button_login.png", 7);
        this.panel = panel;
    }

    @Override
    public Image getImage() {
        return loadBitmap("linear.png", 5);
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (this.isSelected()) {
            g.drawImage(this.loginImage, this.getDrawX() + 1, this.getDrawY() - 1, 3);
        } else {
            g.drawImage(this.loginImage, this.getDrawX(), this.getDrawY() - 2, 3);
        }

    }

    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        // Expects panel.role to be set; setRoleInfo installs this button only after assigning the
        // role, though onLoginClicked builds one directly.
        this.panel.screen.role = this.panel.role;
        GameUtil.pushMenuScreen();

        try {
            // Registered before sending so that the reply to message 12 has a handler waiting.
            GameMain.loader.registerHandler(new CounterEffect(this));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(out);
            writer.writeUTF(this.panel.role.name);
            byte[] data = out.toByteArray();
            out.close();
            writer.close();
            GameMain.loader.sendBytes((byte) 12, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
