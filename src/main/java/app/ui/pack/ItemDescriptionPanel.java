/*
 * Description window built from a server reply stream, with a title image drawn beside its left
 * edge. The constructor flag picks the pack title for the first panel and the equipment title for
 * the second. hideIcon removes the title for good.
 */
package app.ui.pack;

import app.status.MessageWindow;
import data.stream.DataReader;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ItemDescriptionPanel extends MessageWindow {
    public ItemDescriptionPanel(PackDialog owner, boolean packTitle, DataReader reader, int x, int y, int anchor) {
        super(reader, x, y, anchor);
        this.owner = owner;
        this.icon = packTitle ? this.loadBitmap("word_describe_pack.png", 0x07) :
                this.loadBitmap("word_describe_equipment.png", 0x07);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (this.icon != null) {
            // The title sits 32 pixels left of the window's left edge and 4 below its top, outside
            // the window's own area.
            g.drawImage(this.icon, this.getLeft() - 32, this.getTop() + 4, 0x0A);
        }
    }

    public void hideIcon() {
        this.icon = null;
    }

    final PackDialog owner;
    private Image icon;
}
