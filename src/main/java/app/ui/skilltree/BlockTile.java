/*
 * A fixed-size frame tile that draws its block image and, when one is set, a child view on the
 * same draw point; the tile's size comes from the block image alone.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class BlockTile extends BaseView {
    final EquipmentPanel owner;
    private BaseView child;
    private Image block;
    
    public BlockTile(EquipmentPanel panel, int x, int y, int anchor) {
        this.owner = panel;
        this.block = loadBitmap("block.png", 5);
        this.setBounds(x, y, this.block.getWidth(), this.block.getHeight(), anchor);
    }

    public void setChild(BaseView child) {
        this.child = child;
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.block, this.getDrawX(), this.getDrawY(), 3);
        if (this.child != null) {
            // The child is re-anchored to the tile's draw point on every paint, so any position
            // set on it elsewhere is lost.
            this.child.setPosition(this.getDrawX(), this.getDrawY(), 3);
            this.child.paint(g);
        }

    }

    public BaseView getChild() {
        return this.child;
    }

    @Override
    public void onDestroy() {
        // Destroying the tile also releases the child, so the tile owns whatever view was passed
        // to setChild.
        if (this.child != null) {
            this.child.releaseResources();
        }

    }
}
