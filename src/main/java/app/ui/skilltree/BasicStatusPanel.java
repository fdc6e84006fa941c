/*
 * Builds eight StatRow children in a fixed order, each from an icon image and a word image, and
 * sizes itself to the first row's span and eight 34-pixel steps, 272 pixels tall. Each setter
 * turns an int into its decimal text and hands it to the row at a fixed index, so the value
 * appears on the next paint. paint repositions every row from getX and getTop on each call, so
 * moving the panel needs no other update. onDestroy asks each row to release its resources.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * The equip tab's combat stats, one 34-pixel row each: attack, defense, magic attack, magic
 * defense, and the hit, dodge, critical and block rates.
 */
public class BasicStatusPanel extends BaseView {
    /**
     * Index order is shared by the constructor, the setters and paint: index 0 is attack and index
     * 7 is block rate.
     */
    private StatRow[] rows = new StatRow[8];

    public BasicStatusPanel() {
        this.rows[0] = new StatRow(loadBitmap("icon_state_atk.png", 6), loadBitmap("word_state_atk.png", 7));
        this.rows[1] = new StatRow(loadBitmap("icon_state_def.png", 6), loadBitmap("word_state_def.png", 7));
        this.rows[2] = new StatRow(loadBitmap("icon_state_mag.png", 6), loadBitmap("word_state_mag.png", 7));
        this.rows[3] = new StatRow(loadBitmap("icon_state_inv.png", 6), loadBitmap("word_state_inv.png", 7));
        this.rows[4] = new StatRow(loadBitmap("icon_state_hit.png", 6), loadBitmap("word_state_hit.png", 7));
        this.rows[5] = new StatRow(loadBitmap("icon_state_avo.png", 6), loadBitmap("word_state_avo.png", 7));
        this.rows[6] = new StatRow(loadBitmap("icon_state_rat.png", 6), loadBitmap("word_state_rat.png", 7));
        this.rows[7] = new StatRow(loadBitmap("icon_state_guard.png", 6), loadBitmap("word_state_guard.png", 7));
        setBounds(anchorX, anchorY, this.rows[0].getSpan(), this.rows.length * 34, align);
    }

    public void setAttack(int value) {
        this.rows[0].setValue(String.valueOf(value));
    }

    public void setDefense(int value) {
        this.rows[1].setValue(String.valueOf(value));
    }

    public void setMagicAttack(int value) {
        this.rows[2].setValue(String.valueOf(value));
    }

    public void setMagicDefense(int value) {
        this.rows[3].setValue(String.valueOf(value));
    }

    public void setHitRate(int value) {
        this.rows[4].setValue(String.valueOf(value));
    }

    public void setDodgeRate(int value) {
        this.rows[5].setValue(String.valueOf(value));
    }

    public void setCritRate(int value) {
        this.rows[6].setValue(String.valueOf(value));
    }

    public void setBlockRate(int value) {
        this.rows[7].setValue(String.valueOf(value));
    }

    @Override
    public void paint(Graphics g) {
        for (int i = 0; i < this.rows.length; i++) {
            // Row i starts 34 * i below getTop, so row 7 starts 238 down and ends at the panel's
            // 272-pixel height.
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
