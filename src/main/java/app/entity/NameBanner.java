/*
 * Draws a name plate from a left cap, a row of repeated middle pieces sized to the text and a
 * right cap, with the label centred and an optional icon before it. The three constructors size
 * the plate in different ways, and the third builds a bare text banner with no caps. pulse steps
 * the text colour up and down over time, and that colour shows only while the banner is
 * highlighted.
 */
package app.entity;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class NameBanner extends BaseView {
    private Image placeholder;
    private ImageWidget leftCap;
    private ImageWidget midCap;
    private Image rightCap;
    private byte midCount;
    private int textOffset;
    private ImageWidget icon;
    private StyledText label;
    private byte flickerTick;
    private boolean brightening;
    private byte subFrame;
    private boolean highlighted;
    private float alpha = 1F;
    private int textColor;
    private String text;

    /**
     * There is one middle piece for each middle-piece width of the label, plus one spare. A
     * 50-pixel label over 16-pixel pieces gives 50/16+1 = 4. The label is then set in by half the
     * leftover width.
     */
    public NameBanner(String label) {
        textColor = 0x00FFFFFF;
        placeholder = placeholder;
        leftCap = new ImageWidget(loadBitmap("nameleft.png", 6));
        midCap = new ImageWidget(loadBitmap("namemid.png", 6));
        rightCap = loadBitmap("nameright.png", 6);

        this.label = new StyledText(GameUtil.FONT_20_STYLE1, label);
        this.label.setBaseColor(textColor);

        midCount = (byte) (this.label.getSpan() / midCap.getSpan() + 1);
        int totalWidth = leftCap.getSpan() + rightCap.getWidth() + midCap.getSpan() * midCount;
        textOffset = (totalWidth - this.label.getSpan()) / 2;
        setBounds(anchorX, anchorY, totalWidth, midCap.getY(), 20);
    }

    /**
     * Here the middle count follows the label's character count, plus one when an icon is given,
     * so "ab" with an icon gives 3 pieces. textOffset centres the icon and the label together.
     */
    public NameBanner(String label, Image icon) {
        textColor = 0x00FFFFFF;
        placeholder = placeholder;
        leftCap = new ImageWidget(loadBitmap("nameleft.png", 6));
        midCap = new ImageWidget(loadBitmap("namemid.png", 6));
        rightCap = loadBitmap("nameright.png", 6);
        this.label = new StyledText(GameUtil.FONT_20_STYLE1, label);
        this.label.setBaseColor(textColor);
        if (icon != null) {
            this.icon = new ImageWidget(icon);
            midCount = (byte) (label.length() + 1);
        } else {
            midCount = (byte) label.length();
        }
        int iconWidth = icon != null ? icon.getWidth() : 0;
        int totalWidth = leftCap.getSpan() + rightCap.getWidth() + midCap.getSpan() * midCount;
        textOffset = (totalWidth - (iconWidth + this.label.getSpan())) / 2;
        setBounds(anchorX, anchorY, totalWidth, midCap.getY(), 20);
    }

    /**
     * A non-empty label is appended to the name inside corner brackets. No caps are loaded, so the
     * width is just the text plus the icon, and textOffset always comes out as zero.
     */
    public NameBanner(String name, String label, Image icon) {
        textColor = 0x00FFCC33;
        placeholder = placeholder;
        if (label.length() > 0) {
            name = new StringBuilder(String.valueOf(name)).append("\u3010").append(label).append("\u3011").toString();
        }
        text = name;
        this.label = new StyledText(GameUtil.FONT_15, text);
        this.label.setBaseColor(textColor);
        if (icon != null) {
            this.icon = new ImageWidget(icon);
        }
        int iconWidth = 0;
        if (icon != null) {
            iconWidth = icon.getWidth();
        }
        int totalWidth = this.label.getSpan() + iconWidth;
        textOffset = (totalWidth - (iconWidth + this.label.getSpan())) / 2;
        setBounds(anchorX, anchorY, totalWidth, this.label.getY(), 20);
    }

    @Override
    public void paint(Graphics g) {
        // Caps exist only after the first two constructors. The single middle widget is moved and
        // painted once per piece.
        if (leftCap != null) {
            leftCap.setPosition(getX(), getTop(), 20);
            leftCap.paint(g);
            for (int i = 0; i < midCount; i++) {
                midCap.setPosition(leftCap.getLeft() + midCap.getSpan() * i, getTop(), 20);
                midCap.paint(g);
            }
            g.drawImage(rightCap, getLeft(), getTop(), 24);
        }
        if (icon == null) {
            label.setPosition(getDrawX(), getDrawY(), 3);
        } else {
            icon.setPosition(getX() + textOffset, getDrawY(), 6);
            label.setPosition(icon.getLeft() + 2, getDrawY(), 6);
            icon.paint(g);
        }
        // Highlighted text is drawn straight from textColor with alpha, so pulse's changes show
        // only here. The other path paints the label, whose colour only setTextColor updates.
        if (highlighted) {
            g.setAlpha((int)(alpha * 255));
            g.setColor(textColor);
            g.drawString(label.getText(), label.getDrawX(), label.getTop(), 17);
            g.setColor(-1);
        } else {
            label.paint(g);
        }
    }


    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void drawLabel(Graphics g) {
        TextUtil.drawFramedText(g, GameUtil.FONT_15, text, getDrawX(), getDrawY(), 33,
                0x001E90FF, 0x00C0C0C0);
    }

    /**
     * The colour moves once every third call, as subFrame counts from 0 to 2. It moves down first,
     * because brightening starts false, and the direction flips after cycle moves. With colorStep
     * 0x10 and cycle 4, twelve calls lower it by 0x40. flickerTick is a byte, so cycle must lie
     * between 1 and 127 for a flip to happen.
     */
    public void pulse(int colorStep, int cycle) {
        boolean flag = false;
        if (subFrame < 2) {
            subFrame++;
        } else {
            subFrame = 0;
            if (brightening)
                textColor += colorStep;
            else
                textColor -= colorStep;
            flickerTick++;
            if (flickerTick == cycle) {
                flickerTick = 0;
                brightening = !brightening ? true : flag;
            }
        }
    }

    /**
     * Unlike pulse, this also pushes the colour into the label when one exists.
     */
    public void setTextColor(int color) {
        textColor = color;
        if (label != null)
            label.setBaseColor(textColor);
    }

}
