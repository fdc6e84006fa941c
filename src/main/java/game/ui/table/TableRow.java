/*
 * Base for the list rows: it fixes the row size at construction and holds the font and column
 * offsets that subclasses draw with.
 */
package game.ui.table;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import platform.ui.graphics.Font;

public abstract class TableRow extends BaseView {

    protected Font font = GameUtil.FONT_18;

    protected int[] offsets;

    public TableRow(int width, int height) {
        super();
        setBounds(anchorX, anchorY, width, height, align);
    }

    public void setOffsets(int[] offsets) {
        this.offsets = offsets;
    }
}
