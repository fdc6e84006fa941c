/*
 * Draws an icon, a 4-pixel gap and a strip image, sized to their combined width and the taller of
 * the two heights. The mode is held in max: setValue zeroes it so paint shows the whole strip,
 * while setRange stores it so paint clips the strip to a share of its width. Each setter rebuilds
 * the label text, and paint centres it over the strip.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * An icon followed by a strip: setValue shows a number over the full strip, setRange fills
 * the strip to value/max and shows "value/max".
 */
public class SkillBar extends BaseView {
    private Image icon;
    private Image strip;
    private StyledText label;
    private int value;
    private int max;

    public SkillBar(Image icon, Image strip) {
        this.icon = icon;
        this.strip = strip;
        this.label = new StyledText(GameUtil.FONT_16, "");
        this.label.setBaseColor(0xFFFFFF);
        setBounds(anchorX, anchorY, icon.getWidth() + 4 + strip.getWidth(), Math.max(icon.getHeight(), strip.getHeight()), align);
    }

    public void setValue(int value) {
        this.value = value;
        this.max = 0;
        this.label.setText(String.valueOf(value));
    }

    public void setRange(int value, int max) {
        this.value = value;
        this.max = max;
        this.label.setText(value + "/" + max);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.icon, getX(), getDrawY(), 6);
        int stripX = getX() + this.icon.getWidth() + 4;
        int fill = this.strip.getWidth();
        if (this.max > 0) {
            // Clamped share: with a 200-wide strip, 30/120 gives 50, 150/120 gives 200 and -5/120
            // gives 0.
            fill = this.value >= this.max ? fill : (this.value <= 0 ? 0 : fill * this.value / this.max);
        }
        g.setClip(stripX, getTop(), fill, getY());
        g.drawImage(this.strip, stripX, getDrawY(), 6);
        GameUtil.clearScreen(g);
        this.label.setPosition(stripX + (this.strip.getWidth() >> 1), getDrawY(), 3);
        this.label.paint(g);
    }
}
