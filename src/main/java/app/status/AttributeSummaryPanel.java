/*
 * Builds a fixed-size panel that shows twenty stats read from an Equipment object, as ten
 * two-column rows in a vertical list inside a frame. The constructor reads every value once, so
 * the panel keeps showing the stats as they were when it was built. Layout happens in paint: the
 * frame is placed from the panel's current position, and the row list is then placed relative to
 * the frame. Touch input goes to the row list.
 */
package app.status;

import app.model.data.Equipment;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalSnapList;
import app.ui.skilltree.StatRow;
import app.ui.tiles.NinePatchFrame;
import platform.ui.graphics.Graphics;

public class AttributeSummaryPanel extends BaseView {

    private NinePatchFrame frame;

    private VerticalSnapList rows;

    public AttributeSummaryPanel(Equipment stats) {
        // The fixed 300 by 288 size has to be set first, because the frame and the row list below
        // are sized from getSpan() and getY().
        setBounds(anchorX, anchorY, 300, 288, align);
        frame = new NinePatchFrame(loadBitmap("rect4.png", 5), getSpan(), getY());
        // The list is 32 narrower and 16 shorter than the frame, which leaves a margin inside it.
        rows = new VerticalSnapList(frame.getSpan() - 32, getY() - 16);

        // The two pool rows (max HP, max MP) have no icon (null) and shift their text by -12.
        // Every other row has both an icon and a label image.
        StatRow maxHpRow = new StatRow(null, loadBitmap("word_state_maxhp.png", 7));
        maxHpRow.setValue(String.valueOf(stats.getMaxHp()));
        maxHpRow.setTextOffset(-12);

        StatRow maxMpRow = new StatRow(null, loadBitmap("word_state_maxmp.png", 7));
        maxMpRow.setValue(String.valueOf(stats.getMaxMp()));
        maxMpRow.setTextOffset(-12);

        StatRow strRow = new StatRow(loadBitmap("icon_state_str.png", 6), loadBitmap("word_state_str.png", 7));
        strRow.setValue(String.valueOf(stats.getStr()));

        StatRow conRow = new StatRow(loadBitmap("icon_state_con.png", 6), loadBitmap("word_state_con.png", 7));
        conRow.setValue(String.valueOf(stats.getCon()));

        StatRow spiRow = new StatRow(loadBitmap("icon_state_spi.png", 6), loadBitmap("word_state_spi.png", 7));
        spiRow.setValue(String.valueOf(stats.getSpi()));

        StatRow wisRow = new StatRow(loadBitmap("icon_state_wis.png", 6), loadBitmap("word_state_wis.png", 7));
        wisRow.setValue(String.valueOf(stats.getWis()));

        StatRow agiRow = new StatRow(loadBitmap("icon_state_agi.png", 6), loadBitmap("word_state_agi.png", 7));
        agiRow.setValue(String.valueOf(stats.getAgi()));

        StatRow lukRow = new StatRow(loadBitmap("icon_state_luk.png", 6), loadBitmap("word_state_luk.png", 7));
        lukRow.setValue(String.valueOf(stats.getLuk()));

        StatRow atkRow = new StatRow(loadBitmap("icon_state_atk.png", 6), loadBitmap("word_state_atk.png", 7));
        atkRow.setValue(String.valueOf(stats.getAtk()));

        StatRow magRow = new StatRow(loadBitmap("icon_state_mag.png", 6), loadBitmap("word_state_mag.png", 7));
        magRow.setValue(String.valueOf(stats.getMag()));

        StatRow defRow = new StatRow(loadBitmap("icon_state_def.png", 6), loadBitmap("word_state_def.png", 7));
        defRow.setValue(String.valueOf(stats.getDef()));

        StatRow invRow = new StatRow(loadBitmap("icon_state_inv.png", 6), loadBitmap("word_state_inv.png", 7));
        invRow.setValue(String.valueOf(stats.getInv()));

        StatRow hitRow = new StatRow(loadBitmap("icon_state_hit.png", 6), loadBitmap("word_state_hit.png", 7));
        hitRow.setValue(String.valueOf(stats.getHit()));

        StatRow avoRow = new StatRow(loadBitmap("icon_state_avo.png", 6), loadBitmap("word_state_avo.png", 7));
        avoRow.setValue(String.valueOf(stats.getAvo()));

        StatRow loadRow = new StatRow(loadBitmap("icon_state_load.png", 6), loadBitmap("word_state_load.png", 7));
        loadRow.setValue(String.valueOf(stats.getLoad()));

        StatRow ratRow = new StatRow(loadBitmap("icon_state_rat.png", 6), loadBitmap("word_state_rat.png", 7));
        ratRow.setValue(String.valueOf(stats.getRat()));

        StatRow windRow = new StatRow(loadBitmap("icon_state_wind.png", 6), loadBitmap("word_state_wind.png", 7));
        windRow.setValue(String.valueOf(stats.getWind()));

        StatRow fireRow = new StatRow(loadBitmap("icon_state_fire.png", 6), loadBitmap("word_state_fire.png", 7));
        fireRow.setValue(String.valueOf(stats.getFire()));

        StatRow waterRow = new StatRow(loadBitmap("icon_state_water.png", 6), loadBitmap("word_state_water.png", 7));
        waterRow.setValue(String.valueOf(stats.getWater()));

        StatRow soilRow = new StatRow(loadBitmap("icon_state_soil.png", 6), loadBitmap("word_state_soil.png", 7));
        soilRow.setValue(String.valueOf(stats.getSoil()));

        // The pairing order sets the layout. StatPairRow puts its first row on the left and its
        // second on the right, so max HP sits beside attack and max MP beside magic, down to water
        // beside soil.
        rows.appendChild(new StatPairRow(maxHpRow, atkRow));
        rows.appendChild(new StatPairRow(maxMpRow, magRow));
        rows.appendChild(new StatPairRow(strRow, defRow));
        rows.appendChild(new StatPairRow(conRow, invRow));
        rows.appendChild(new StatPairRow(spiRow, hitRow));
        rows.appendChild(new StatPairRow(wisRow, avoRow));
        rows.appendChild(new StatPairRow(agiRow, loadRow));
        rows.appendChild(new StatPairRow(lukRow, ratRow));
        rows.appendChild(new StatPairRow(windRow, fireRow));
        rows.appendChild(new StatPairRow(waterRow, soilRow));
    }

    @Override
    public void handlePress(int x, int y) {
        // A press is passed on only when it lands inside the list. Release and drag below go to
        // the list every time, so the list still sees the end of a gesture after the finger has
        // left it.
        if (rows.containsTouch(x, y)) {
            rows.handlePress(x, y);
        }

    }

    @Override
    public void paint(Graphics g) {
        // Positions are worked out again on every paint from where the panel is now, so moving the
        // panel needs no other update. The list is drawn after the frame, placed 4 pixels above
        // the frame's draw point.
        frame.setPosition(getX(), getTop(), 20);
        frame.paint(g);
        rows.setPosition(frame.getDrawX(), frame.getDrawY() - 4, 3);
        rows.paint(g);
    }

    @Override
    public void handleRelease(int x, int y) {
        rows.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        rows.handleDrag(x, y);
    }

    @Override
    protected void onDestroy() {
        // Each part is checked for null before it is released.
        if (frame != null) {
            frame.releaseResources();
        }

        if (rows != null) {
            rows.releaseResources();
        }
    }
}
