/*
 * Shows six attribute rows, each pairing an icon bitmap with a word bitmap and a value string,
 * stacked top to bottom in a fixed order. The constructor builds the rows and sizes the panel from
 * them. Each attribute setter writes a decimal string into its own row. paint lays the rows out
 * again on every frame before drawing them, so moving the panel moves them too, and onDestroy
 * releases every row's resources.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class AttributePanel extends BaseView
{
    private final byte rowHeight = 34;
    private StatRow[] rows;

    public AttributePanel() {
        this.rows = new StatRow[6];
        this.rows[0] = new StatRow(this.loadBitmap("icon_state_str.png", 6), this.loadBitmap("word_state_str.png", 7));
        this.rows[1] = new StatRow(this.loadBitmap("icon_state_con.png", 6), this.loadBitmap("word_state_con.png", 7));
        this.rows[2] = new StatRow(this.loadBitmap("icon_state_spi.png", 6), this.loadBitmap("word_state_spi.png", 7));
        this.rows[3] = new StatRow(this.loadBitmap("icon_state_wis.png", 6), this.loadBitmap("word_state_wis.png", 7));
        this.rows[4] = new StatRow(this.loadBitmap("icon_state_agi.png", 6), this.loadBitmap("word_state_agi.png", 7));
        this.rows[5] = new StatRow(this.loadBitmap("icon_state_luk.png", 6), this.loadBitmap("word_state_luk.png", 7));
        // Width comes from the first row only, and height is six rows of 34 pixels, 204 in all.
        this.setBounds(this.anchorX, this.anchorY, this.rows[0].getSpan(), this.rows.length * 34, this.align);
    }

    public void setStrength(final int value) {
        this.rows[0].setValue(String.valueOf(value));
    }

    @Override
    public void paint(final Graphics graphics) {
        for (int i = 0; i < this.rows.length; ++i) {
            // Row i sits i*34 below the panel top, so the luck row at index 5 starts 170 below it.
            this.rows[i].setPosition(this.getX(), this.getTop() + i * 34, 20);
            this.rows[i].paint(graphics);
        }
    }

    public void setConstitution(final int value) {
        this.rows[1].setValue(String.valueOf(value));
    }

    public void setSpirit(final int value) {
        this.rows[2].setValue(String.valueOf(value));
    }

    public void setWisdom(final int value) {
        this.rows[3].setValue(String.valueOf(value));
    }

    public void setAgility(final int value) {
        this.rows[4].setValue(String.valueOf(value));
    }

    public void setLuck(final int value) {
        this.rows[5].setValue(String.valueOf(value));
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < this.rows.length; ++i) {
            this.rows[i].releaseResources();
        }
    }
}
