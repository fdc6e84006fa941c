package app.ui.skilltree;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * One stat line, 134 by 34: an optional icon, the stat's word image after it and the value at the
 * right edge. The text offset moves the word, e.g. -12 to close the gap a missing icon leaves.
 */
public class StatRow extends BaseView {
    private Image icon;
    private Image word;
    private StyledText value;
    private StyledText title;
    private int textOffset;

    public StatRow(Image icon, Image word) {
        this.icon = icon;
        this.word = word;
        this.value = new StyledText(GameUtil.FONT_18, "");
        this.value.setBaseColor(0xFFFFFF);
        setBounds(anchorX, anchorY, 134, 34, align);
    }

    /**
     * For stats that have no word image: the name is drawn as text where the word would be.
     */
    public StatRow(Image icon, String name) {
        this(icon, (Image) null);
        this.title = new StyledText(GameUtil.FONT_18, name);
        this.title.setBaseColor(0xFFD100);
    }

    public void setValue(String text) {
        this.value.setText(text);
    }

    public void setTextOffset(int offset) {
        this.textOffset = offset;
    }

    @Override
    public void paint(Graphics g) {
        if (this.icon != null) {
            g.drawImage(this.icon, getX() + 16, getDrawY(), 3);
        }
        if (this.word != null) {
            g.drawImage(this.word, getX() + 36 + this.textOffset, getDrawY(), 6);
        } else if (this.title != null) {
            this.title.setPosition(getX() + 36 + this.textOffset, getDrawY(), 6);
            this.title.paint(g);
        }
        this.value.setPosition(getLeft() - 4, getDrawY(), 10);
        this.value.paint(g);
    }
}
