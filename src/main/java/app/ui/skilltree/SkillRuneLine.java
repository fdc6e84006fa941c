/*
 * One rune block of a skill card: a background bitmap with a rune icon and two lines of text, the
 * attribute's name and its signed value. Whether the rune is active chooses both the icon file and
 * the text color, fixed at construction. paint draws with a temporary font and restores the canvas
 * font afterward.
 */
package app.ui.skilltree;

import app.model.AttributeNames;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class SkillRuneLine extends BaseView
{
    private ImageWidget background;
    private String text;
    private String valueText;
    private Image runeIcon;
    private int color;
    final SkillCard owner;
    public SkillRuneLine(final SkillCard owner, final int runeId, final int attribute, final int value, final boolean active) {
        this.background = new ImageWidget(this.loadBitmap("small_block.png", 5));
        this.owner = owner;
        this.text = AttributeNames.getName(attribute);
        // Positive values get a plus sign, so 5 shows "+5", while 0 and -3 stay "0" and "-3".
        this.valueText = ((value > 0) ? ("+" + value) : String.valueOf(value));
        if (active) {
            this.color = 16777215;
            this.runeIcon = this.loadBitmap("rune_" + runeId + ".png", 6);
        }
        else {
            this.color = 8750469;
            // Inactive runes load the gray variant of the same numbered file.
            this.runeIcon = this.loadBitmap("rune_gray_" + runeId + ".png", 6);
        }
        this.setBounds(this.anchorX, this.anchorY, this.background.getSpan(), this.background.getY(), this.align);
    }

    @Override
    public void paint(final Graphics graphics) {
        this.background.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.background.paint(graphics);
        if (this.runeIcon != null) {
            graphics.drawImage(this.runeIcon, this.background.getX() + 20, this.background.getTop() + 23, 40);
        }
        graphics.setColor(this.color);
        graphics.setFont(GameUtil.FONT_16);
        graphics.drawString(this.text, this.getLeft() - 3, this.getTop() + 6, 24);
        graphics.drawString(this.valueText, this.getLeft() - 3, this.getBottom() - 5, 40);
        // Restoring the canvas font keeps this font change from reaching whatever draws next.
        graphics.setFont(GameCanvas.font);
    }

    @Override
    public void onDestroy() {
        if (this.background != null) {
            this.background.releaseResources();
            this.background = null;
        }
    }
}
