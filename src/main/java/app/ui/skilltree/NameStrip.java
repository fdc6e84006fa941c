/*
 * Draws a name over a strip background image; until setName is called, only the background shows.
 * Each setName call builds a new white label, placed 104 pixels along from the strip's getX at the
 * strip's vertical draw position.
 */
package app.ui.skilltree;

import app.ui.layout.ImageWidget;
import app.ui.layout.BaseView;
import app.ui.shop.StyledText;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class NameStrip extends BaseView {
    private StyledText nameLabel;
    private ImageWidget background = new ImageWidget(this.loadBitmap("name_strip.png", 5));

    public NameStrip() {
        // The bounds come from the background's getSpan and getY, so the view is exactly the size
        // of the strip.
        this.setBounds(super.anchorX, super.anchorY, this.background.getSpan(), this.background.getY(), super.align);
    }

    public void setName(String name) {
        this.nameLabel = new StyledText(Font.getFont(0, 1, 22), name);
        this.nameLabel.setBaseColor(16777215);
    }

    @Override
    public void paint(Graphics g) {
        this.background.setPosition(this.getX(), this.getTop(), 20);
        this.background.paint(g);
        if(this.nameLabel != null) {
            this.nameLabel.setPosition(this.background.getX() + 104, this.background.getDrawY(), 3);
            this.nameLabel.paint(g);
        }

    }

    @Override
    public void onDestroy() {
        this.background.releaseResources();
    }
}
