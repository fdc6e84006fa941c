/*
 * Draws one row made of up to two images and a text string, in a font and color that can be set,
 * and can carry a click listener with a rectangular hit box. All positions are stored relative to
 * a parent origin that callers pass on each draw or touch call. drawAt ignores offsetX/offsetY,
 * while drawOffset and both touch methods add them. A click counts only as a press inside the box
 * followed by a release inside it while a listener is set. Both draw methods leave the graphics
 * set to GameCanvas.font and a fixed color.
 */
package app.home.profile;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import game.zodiac.ClickListener;
import game.zodiac.GameUtils;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 带图标与文字的信息行，可响应点击
 */
public class InfoLine extends BaseView {
    /**
     * Drawn at icon1X/icon1Y; the constructor's second image, icon2, is drawn at iconX/iconY.
     */
    private Image icon1;
    private Image icon2;
    private String text;
    private int textY;
    private int iconX;
    private int iconY;
    private int color;
    private int icon1X;
    private int icon1Y;
    private int textAnchor;
    private int offsetX;
    private int offsetY;
    private Font textFont;
    private int textX;
    /**
     * Hit box size, 0 until set; getSpan and getY report these values rather than a position.
     */
    private int hitWidth;
    private int hitHeight;
    private ClickListener listener;
    private boolean selected;
    /**
     * Set by a press inside the box and cleared only by a release inside it.
     */
    private boolean pressed;

    /**
     * A null name leaves that image unset, and both draw methods then skip it.
     */
    public InfoLine(String icon1Name, String icon2Name) {
        this.text = "";
        this.textFont = GameUtil.FONT_20;
        this.color = 16777215;
        if (icon1Name != null) {
            this.icon1 = loadBitmap(icon1Name, 36);
        }
        if (icon2Name != null) {
            this.icon2 = loadBitmap(icon2Name, 36);
        }
    }

    public int getIconX() {
        return this.iconX;
    }

    public void setTextAnchor(int i) {
        this.textAnchor = i;
    }

    /**
     * The hit box starts at parent plus offset and spans hitWidth across and hitHeight down; both are
     * 0 until set. Presses count only while a listener is set.
     */
    public void onPress(int x, int y, int parentX, int parentY) {
        // Example: parent (100,50), offset (10,0) and a 80x30 box pass corners (110,50) and
        // (190,80) to containsPoint.
        if (this.listener != null && GameUtils.containsPoint(x, y, parentX + this.offsetX, parentY + this.offsetY, this.offsetX + parentX + this.hitWidth, this.offsetY + parentY + this.hitHeight)) {
            this.pressed = true;
        }
    }

    public void onRelease(int x, int y, int parentX, int parentY) {
        // pressed is reset before the listener runs; if the listener was cleared between press and
        // release, no click fires.
        if (this.pressed && this.listener != null && GameUtils.containsPoint(x, y, parentX + this.offsetX, parentY + this.offsetY, this.offsetX + parentX + this.hitWidth, this.offsetY + parentY + this.hitHeight)) {
            this.pressed = false;
            this.listener.onClick();
        }
    }

    @Override
    public void paint(Graphics g) {
    }

    public void drawAt(Graphics g, int parentX, int parentY) {
        if (this.icon1 != null) {
            g.drawImage(this.icon1, this.icon1X + parentX, this.icon1Y + parentY, 20);
        }
        if (this.icon2 != null) {
            g.drawImage(this.icon2, this.iconX + parentX, this.iconY + parentY, 20);
        }
        g.setColor(this.color);
        g.setFont(this.textFont);
        // textAnchor is passed as the drawString anchor argument.
        g.drawString(this.text, parentX + this.textX, parentY + this.textY, this.textAnchor);
        // Font goes back to GameCanvas.font and color to a fixed value, not to whatever the caller
        // had set before.
        g.setFont(GameCanvas.font);
        g.setColor(16711680);
    }

    public void setSelected(boolean v) {
        this.selected = v;
    }

    public void drawOffset(Graphics g, int parentX, int parentY) {
        if (this.icon1 != null) {
            // Unlike drawAt, adds offsetX/offsetY, so what is drawn lines up with the hit box the
            // touch methods test.
            g.drawImage(this.icon1, this.offsetX + parentX + this.icon1X, this.offsetY + parentY + this.icon1Y, 20);
        }
        if (this.icon2 != null) {
            g.drawImage(this.icon2, this.offsetX + parentX + this.iconX, this.offsetY + parentY + this.iconY, 20);
        }
        g.setColor(this.color);
        g.setFont(this.textFont);
        g.drawString(this.text, this.offsetX + parentX + this.textX, this.offsetY + parentY + this.textY, this.textAnchor);
        g.setFont(GameCanvas.font);
        g.setColor(16711680);
    }

    @Override
    public int getY() {
        // Returns the hit height, not a position.
        return this.hitHeight;
    }

    @Override
    public int getSpan() {
        return this.hitWidth;
    }

    public void setTextPos(int x, int y) {
        this.textX = x;
        this.textY = y;
    }

    public int getIconY() {
        return this.iconY;
    }

    public void setOffsetY(int i) {
        this.offsetY = i;
    }

    public void setHitWidth(int i) {
        this.hitWidth = i;
    }

    public void setHitHeight(int i) {
        this.hitHeight = i;
    }

    public ClickListener getListener() {
        return this.listener;
    }

    public void setIconPos(int x, int y) {
        this.iconX = x;
        this.iconY = y;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setColor(int i) {
        this.color = i;
    }

    public void setIcon1Pos(int x, int y) {
        this.icon1X = x;
        this.icon1Y = y;
    }

    public void setTextFont(Font f) {
        this.textFont = f;
    }

    public void setText(String v) {
        this.text = v;
    }

    public void setListener(ClickListener l) {
        this.listener = l;
    }

    public void setOffsetX(int i) {
        this.offsetX = i;
    }
}
