/*
 * Builds six StatRow children in a fixed order, named by text rather than word images, and sizes
 * itself to the first row's span and six 34-pixel steps, 204 pixels tall. Each setter writes an
 * int's decimal text into the row at a fixed index, and paint restacks all rows from getTop on
 * each call. onDestroy asks each row to release its resources.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * The equip tab's resistances, one 34-pixel row each: fire, ice, thunder, poison, holy and dark.
 */
public class SpecialStatusPanel extends BaseView {
    private StatRow[] rows = new StatRow[6];

    public SpecialStatusPanel() {
        this.rows[0] = new StatRow(loadBitmap("icon_state_fire.png", 6), "火抗");
        this.rows[1] = new StatRow(loadBitmap("icon_state_water.png", 6), "冰抗");
        this.rows[2] = new StatRow(loadBitmap("icon_state_wind.png", 6), "雷抗");
        this.rows[3] = new StatRow(loadBitmap("icon_state_soil.png", 6), "毒抗");
        // The holy and dark rows pass a null icon, so StatRow skips drawing one; their names start
        // at the same x as the others because no text offset is set.
        this.rows[4] = new StatRow(null, "圣抗");
        this.rows[5] = new StatRow(null, "暗抗");
        setBounds(anchorX, anchorY, this.rows[0].getSpan(), this.rows.length * 34, align);
    }

    public void setFireResist(int value) {
        this.rows[0].setValue(String.valueOf(value));
    }

    public void setIceResist(int value) {
        this.rows[1].setValue(String.valueOf(value));
    }

    public void setThunderResist(int value) {
        this.rows[2].setValue(String.valueOf(value));
    }

    public void setPoisonResist(int value) {
        this.rows[3].setValue(String.valueOf(value));
    }

    public void setHolyResist(int value) {
        this.rows[4].setValue(String.valueOf(value));
    }

    public void setDarkResist(int value) {
        this.rows[5].setValue(String.valueOf(value));
    }

    @Override
    public void paint(Graphics g) {
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i].setPosition(getX(), getTop() + i * 34, 20);
            this.rows[i].paint(g);
        }
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i].releaseResources();
        }
    }
}
