package app.ui.friends;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class NotifyBar extends BaseView {
    final NotifyFrame owner;

    public NotifyBar(NotifyFrame target) {
        this.owner = target;
        // Height is one frame height per kind. For example, 40 × 3 = 120.
        this.setBounds(this.anchorX, this.anchorY, owner.frameWidth, owner.frameHeight * owner.kind, 20);
    }

    @Override
    public void paint(Graphics g) {
        // The shared sprite is repositioned before each draw, one frame height lower each time.
        for (int i = 0; i < this.owner.kind; i++) {
            this.owner.sprite.setPosition(this.getX(), this.getTop() + i * this.owner.sprite.getY(), 20);
            this.owner.sprite.paint(g);
        }
    }
}
