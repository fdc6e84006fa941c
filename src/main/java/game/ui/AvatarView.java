/*
 * Button that shows the selected role's animated map sprite over a shadow, with a "Lv." level
 * label under it. Each tap plays a sound and rebuilds the sprite with the next layerOrder value.
 * paint skips all role drawing while role is null, so setRole must run before anything of the role
 * appears.
 */
package game.ui;

import app.entity.Troop;
import app.lookup.SpriteAnimation;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import app.ui.widget.button.base.LayeredButton;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class AvatarView extends LayeredButton {
    final RoleCreatePanel panel;
    /**
     * Cycled by frameIndex, so successive taps pick 1, 3, 4, 2, then 1 again.
     */
    private final byte[] layerOrder = new byte[]{1, 3, 4, 2};
    private Troop role;
    private Image shadowImage = this.loadBitmap("shadow.png", 5);
    private byte frameIndex;

    public AvatarView(RoleCreatePanel panel, int x, int y, int anchor) {
        super(x, y, 104, 128, anchor);
        this.panel = panel;
    }

    @Override
    public Image getImage() {
        return loadBitmap("linear.png", 5);
    }

    /**
     * Builds a fresh SpriteAnimation from the role's look on each call, replacing the old one, and
     * places it relative to the button's draw x and bottom.
     */
    public void setRole(Troop role) {
        this.role = role;
        this.role.sprite = new SpriteAnimation(new AvatarStatsProvider(this, role),
                this.layerOrder[this.frameIndex]);
        this.role.sprite.setOffsetX(this.getDrawX() - (role.sprite.getHeight() >> 1));
        this.role.sprite
                .setOffsetY(this.getBottom() - 24 - role.sprite.getWidth());
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (this.role != null) {

            g.drawImage(this.shadowImage, this.getDrawX(), this.getBottom() - 28, 3);
            this.role.sprite.advance();
            this.role.sprite.draw(g);
            TextUtil.drawThickOutlinedText(g, GameUtil.FONT_20, "Lv." + (int) this.role.getLevel(), this.getX() + 8,
                    this.getBottom() - 6, 36, 6831911, 16777215);
        }

    }

    public void activate() {
        SoundEffects.playSound((byte) 3, 1);
        // Wraps after the array's last index, so frameIndex stays within 0 to 3.
        if (this.frameIndex < this.layerOrder.length - 1) {
            ++this.frameIndex;
        } else {
            this.frameIndex = 0;
        }

        if (this.role != null) {
            this.setRole(this.role);
        }

    }
}
