/*
 * Holds twenty stat rows whose label images are created once in the constructor. update fills
 * their values from an Equipment object, and clearValues resets them to zero. paint arranges the
 * rows into two columns of ten. The array index ties each row's images to the getter used in
 * update, so the constructor and update must keep the same order.
 */
package app.status;

import app.model.data.Equipment;
import app.ui.layout.BaseView;
import app.ui.skilltree.StatRow;
import platform.ui.graphics.Graphics;

class StatsListPanel extends BaseView {

    final StatusWindow owner;

    /**
     * Always twenty entries: paint splits them at index 10, and update and clearValues write every
     * index.
     */
    private StatRow[] statRows;

    public StatsListPanel(StatusWindow window, int width, int height) {
        owner = window;
        setBounds(anchorX, anchorY, width, height, align);
        // Rows are created once and reused; after that only their values change.
        statRows = new StatRow[20];

        // The two pool rows have no icon and shift their text by -12, the same as in
        // AttributeSummaryPanel.
        statRows[0] = new StatRow(null, loadBitmap("word_state_maxhp.png", 7));
        statRows[0].setTextOffset(-12);
        statRows[1] = new StatRow(null, loadBitmap("word_state_maxmp.png", 7));
        statRows[1].setTextOffset(-12);


        statRows[2] = new StatRow(loadBitmap("icon_state_str.png", 6), loadBitmap("word_state_str.png", 7));
        statRows[3] = new StatRow(loadBitmap("icon_state_con.png", 6), loadBitmap("word_state_con.png", 7));
        statRows[4] = new StatRow(loadBitmap("icon_state_spi.png", 6), loadBitmap("word_state_spi.png", 7));
        statRows[5] = new StatRow(loadBitmap("icon_state_wis.png", 6), loadBitmap("word_state_wis.png", 7));
        statRows[6] = new StatRow(loadBitmap("icon_state_agi.png", 6), loadBitmap("word_state_agi.png", 7));
        statRows[7] = new StatRow(loadBitmap("icon_state_luk.png", 6), loadBitmap("word_state_luk.png", 7));
        // Here wind and water end the left column and fire and soil end the right one, which is a
        // different order from AttributeSummaryPanel's pairs.
        statRows[8] = new StatRow(loadBitmap("icon_state_wind.png", 6), loadBitmap("word_state_wind.png", 7));
        statRows[9] = new StatRow(loadBitmap("icon_state_water.png", 6), loadBitmap("word_state_water.png", 7));
        statRows[10] = new StatRow(loadBitmap("icon_state_atk.png", 6), loadBitmap("word_state_atk.png", 7));
        statRows[11] = new StatRow(loadBitmap("icon_state_mag.png", 6), loadBitmap("word_state_mag.png", 7));
        statRows[12] = new StatRow(loadBitmap("icon_state_def.png", 6), loadBitmap("word_state_def.png", 7));
        statRows[13] = new StatRow(loadBitmap("icon_state_inv.png", 6), loadBitmap("word_state_inv.png", 7));
        statRows[14] = new StatRow(loadBitmap("icon_state_hit.png", 6), loadBitmap("word_state_hit.png", 7));
        statRows[15] = new StatRow(loadBitmap("icon_state_avo.png", 6), loadBitmap("word_state_avo.png", 7));
        statRows[16] = new StatRow(loadBitmap("icon_state_load.png", 6), loadBitmap("word_state_load.png", 7));
        statRows[17] = new StatRow(loadBitmap("icon_state_rat.png", 6), loadBitmap("word_state_rat.png", 7));
        statRows[18] = new StatRow(loadBitmap("icon_state_fire.png", 6), loadBitmap("word_state_fire.png", 7));
        statRows[19] = new StatRow(loadBitmap("icon_state_soil.png", 6), loadBitmap("word_state_soil.png", 7));
    }

    /**
     * Each value is written as decimal text. Index n must match the row built at index n; for
     * example, index 8 is wind in both places.
     */
    public void update(Equipment character) {
        statRows[0].setValue(String.valueOf(character.getMaxHp()));
        statRows[1].setValue(String.valueOf(character.getMaxMp()));

        statRows[2].setValue(String.valueOf(character.getStr()));
        statRows[3].setValue(String.valueOf(character.getCon()));
        statRows[4].setValue(String.valueOf(character.getSpi()));
        statRows[5].setValue(String.valueOf(character.getWis()));
        statRows[6].setValue(String.valueOf(character.getAgi()));
        statRows[7].setValue(String.valueOf(character.getLuk()));
        statRows[8].setValue(String.valueOf(character.getWind()));
        statRows[9].setValue(String.valueOf(character.getWater()));

        statRows[10].setValue(String.valueOf(character.getAtk()));
        statRows[11].setValue(String.valueOf(character.getMag()));
        statRows[12].setValue(String.valueOf(character.getDef()));
        statRows[13].setValue(String.valueOf(character.getInv()));
        statRows[14].setValue(String.valueOf(character.getHit()));
        statRows[15].setValue(String.valueOf(character.getAvo()));
        statRows[16].setValue(String.valueOf(character.getLoad()));
        statRows[17].setValue(String.valueOf(character.getRat()));
        statRows[18].setValue(String.valueOf(character.getFire()));
        statRows[19].setValue(String.valueOf(character.getSoil()));
    }

    @Override
    public void paint(Graphics g) {
        // First ten rows form the left column, the rest the right column
        for (int i = 0; i < statRows.length; ++i) {
            if (i < 10) {
                // i % 10 is i in the left column and i - 10 in the right, so both columns start at
                // top + 8 with 30 between rows. Index 13 gives 3 * 30 + 8 = top + 98 at getDrawX()
                // + 24, and index 3 gets the same y at getDrawX() - 24.
                statRows[i].setPosition(getDrawX() - 24, getTop() + 8 + i % 10 * 30, 24);
            } else {
                statRows[i].setPosition(getDrawX() + 24, getTop() + 8 + i % 10 * 30, 20);
            }

            statRows[i].paint(g);
        }

    }

    public void clearValues() {
        for (int i = 0; i < statRows.length; ++i) {
            // Values become the text "0" rather than empty, so the panel still shows numbers when
            // there is no character.
            statRows[i].setValue("0");
        }

    }

    @Override
    protected void onDestroy() {
        // The array and each slot are checked for null before release.
        if (statRows != null) {
            for (int i = 0; i < statRows.length; ++i) {
                if (statRows[i] != null) {
                    statRows[i].releaseResources();
                }
            }

        }
    }
}
