package app.ui.pack;

import app.status.MessageWindow;
import data.stream.DataReader;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ItemDescriptionPanel extends MessageWindow {
    public ItemDescriptionPanel(PackDialog cur, boolean p_x, DataReader p_y, int p_f, int p_angle, int p_font) {
        super(p_y, p_f, p_angle, p_font);
        this.owner = cur;
        // True selects the pack title image, false the equipment one.
        this.icon = p_x ? this.loadBitmap("word_describe_pack.png", 0x07) :
                this.loadBitmap("word_describe_equipment.png", 0x07);
    }

    @Override
    public void paint(Graphics p_g) {
        super.paint(p_g);
        if (this.icon != null) {
            // The title image is drawn 32px left of the panel, outside its bounds.
            p_g.drawImage(this.icon, this.getLeft() - 32, this.getTop() + 4, 0x0A);
        }
    }

    /**
     * Used when the dialog shows a single panel.
     */
    public void hideIcon() {
        this.icon = null;
    }

    final PackDialog owner;
    private Image icon;
}
