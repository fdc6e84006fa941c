/*
 * Draws an experience bar: an "Exp" caption, a tiled fill strip laid over a full-width shadow
 * strip, and an "exp/max" number label. The constructor fixes the label text, its font and the
 * fill width once, so a new value needs a new instance. Each paint positions the caption first,
 * because the strips are placed below its bottom edge. onDestroy releases only the two tiled
 * strips.
 */
package game.ui.jobtree;

import app.game.RandomUtil;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.tiles.TiledBar;
import engine.GameCanvas;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class ExpBar extends BaseView {
    private int textColor = 0xFFFFFF;
    private Font font = GameUtil.FONT_16;
    private String label;
    private TiledBar fillStrip;
    private TiledBar shadowStrip;
    private StyledText expLabel;
    /**
     * Width of the filled part in pixels, computed from exp and expMax in the constructor.
     */
    private int fillWidth;

    public ExpBar(int width, int height, int exp, int expMax) {
        Font font = Font.getFont(0, 2, 18);
        // With both values zero the bar shows a placeholder and computes the fill from 1 of 1, so
        // scaledValue never gets a zero maximum.
        if (expMax == 0 && exp == 0) {
            this.label = "--/--";
            this.fillWidth = RandomUtil.scaledValue(1, 1, width);
        } else {
            this.label = exp + "/" + expMax;
            // Long labels switch to the smaller font. For example, "1234567/1234567" has 15
            // characters and is drawn in FONT_12.
            if (this.label.length() > 12) {
                this.font = GameUtil.FONT_12;
            }
            this.fillWidth = RandomUtil.scaledValue(exp, expMax, width);
        }
        // The fill is clamped to width, so exp above the maximum never runs past the shadow.
        this.fillStrip = new TiledBar(loadBitmap("exp_strip.png", 5), Math.min(width, this.fillWidth));
        this.shadowStrip = new TiledBar(loadBitmap("exp_strip_shadow.png", 5), width);
        // This uses the 18-point local font declared above, not the field, so the caption size
        // does not depend on the label length.
        this.expLabel = new StyledText(font, "Exp");
        this.expLabel.setBaseColor(0xFFFFFF);
        this.setBounds(anchorX, anchorY, width, height, align);
    }

    /**
     * Changes the caption and the number label together so they keep the same color.
     */
    public void setTextColor(int color) {
        this.expLabel.setBaseColor(color);
        this.textColor = color;
    }

    @Override
    public void paint(Graphics graphics) {
        this.expLabel.setPosition(this.getX(), this.getTop() - 2, 20);
        this.expLabel.paint(graphics);
        this.fillStrip.setPosition(this.getX(), this.expLabel.getBottom() + 3, 20);
        this.shadowStrip.setPosition(this.getX(), this.expLabel.getBottom() + 3, 20);
        // The shadow is painted first so the shorter fill strip stays visible on top of it.
        this.shadowStrip.paint(graphics);
        this.fillStrip.paint(graphics);
        graphics.setColor(this.textColor);
        graphics.setFont(this.font);
        graphics.drawString(this.label, this.getLeft() - 6, this.fillStrip.getTop() - 3, 40);
        // Restores the canvas default font so later drawing does not inherit this bar's label
        // font.
        graphics.setFont(GameCanvas.font);
    }

    @Override
    public void onDestroy() {
        if (this.fillStrip != null) {
            this.fillStrip.releaseResources();
        }
        if (this.shadowStrip != null) {
            this.shadowStrip.releaseResources();
        }
    }
}
