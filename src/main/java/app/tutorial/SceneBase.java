package app.tutorial;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * The arrow of a tutorial hint. The image points right; setPose takes the pose code of
 * GameCanvas.textBundle (2 turns it down, 8 up), and the bounds follow the turned image.
 */
public class SceneBase extends BaseView {

    private Image image;
    private int pose;

    public SceneBase() {
        this.image = loadBitmap("arrow.png", 5);
        setBounds(anchorX, anchorY, this.image.getWidth(), this.image.getHeight(), align);
    }

    public void setPose(int pose) {
        this.pose = pose;
        boolean turned = pose == 2 || pose == 8;
        setBounds(anchorX, anchorY,
                turned ? this.image.getHeight() : this.image.getWidth(),
                turned ? this.image.getWidth() : this.image.getHeight(), align);
    }

    @Override
    public void paint(Graphics g) {
        GameCanvas.textBundle.draw(g, this.image, getX(), getTop(), this.pose);
    }
}
