/*
 * Holds the HP and MP rows of the restore dialog and fills each from three shorts read off a
 * DataReader: base, max, then the value used as the restore amount. getTotal adds the two rows'
 * amounts, and ConfirmButton compares that sum with the required gold.
 */
package game.ui.restore;

import app.ui.layout.BaseView;
import data.stream.DataReader;
import java.io.IOException;
import platform.ui.graphics.Graphics;

public class StatusPanel extends BaseView {
    private StatRow hpRow;
    private StatRow mpRow;

    public StatusPanel() {
        hpRow = new StatRow();
        mpRow = new StatRow();
        // The height is taken once from the rows' Y values plus 25, before paint has positioned
        // the rows.
        setBounds(anchorX, anchorY, hpRow.getSpan(), hpRow.getY() + mpRow.getY() + 25, align);
    }

    public void loadHpStats(DataReader buffer) {
        try {
            // All three reads finish before any setter runs, so a failed read leaves the row's
            // earlier values untouched. Example: base 80, max 120 and value 30 show 80 and 120, a
            // change of 40 and a result of 30.
            short baseVal = buffer.readShort();
            short maxVal = buffer.readShort();
            short value = buffer.readShort();

            hpRow.setTitle("体力");
            hpRow.setMaxText(maxVal);
            hpRow.setCurrentText("HP");
            hpRow.setBaseValue(baseVal);
            hpRow.setBonus(maxVal);
            hpRow.setChange(maxVal - baseVal);
            hpRow.setResult(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paint(Graphics g) {
        hpRow.setPosition(getX(), getTop(), 20);
        hpRow.paint(g);

        mpRow.setPosition(getX(), getBottom(), 36);
        mpRow.paint(g);
    }

    public void loadMpStats(DataReader buffer) {
        try {
            short baseVal = buffer.readShort();
            short maxVal = buffer.readShort();
            short value = buffer.readShort();

            mpRow.setTitle("魔力");
            mpRow.setMaxText(maxVal);
            mpRow.setCurrentText("MP");
            mpRow.setBaseValue(baseVal);
            mpRow.setBonus(maxVal);
            mpRow.setChange(maxVal - baseVal);
            mpRow.setResult(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getTotal() {
        return hpRow.getRestoreAmount() + mpRow.getRestoreAmount();
    }

    @Override
    protected void onDestroy() {
        hpRow.releaseResources();
        mpRow.releaseResources();
    }
}
