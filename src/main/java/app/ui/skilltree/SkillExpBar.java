/*
 * Draws a word image at the left and a number text placed from getLeft, in a 200-wide box as tall
 * as the taller of the image and the text. setValue replaces the text with the int's decimal form,
 * and paint repositions both on each call.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * A word image with a number after it, 200 pixels wide.
 */
public class SkillExpBar extends BaseView {
    private Image word;
    private StyledText value;

    public SkillExpBar(Image word) {
        this.word = word;
        this.value = new StyledText(GameUtil.FONT_18, "");
        this.value.setBaseColor(0xFFFFFF);
        setBounds(anchorX, anchorY, 200, Math.max(word.getHeight(), this.value.getY()), align);
    }

    public void setValue(int value) {
        this.value.setText(String.valueOf(value));
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.word, getX(), getDrawY(), 6);
        this.value.setPosition(getLeft(), getDrawY(), 10);
        this.value.paint(g);
    }
}
