/*
 * Animates several independent columns of images, each drawn at a base position plus per-frame and
 * per-step offsets. update advances one shared tick; every third call each column steps its frame
 * index and its offset-step index, and both wrap to 0. draw then reads those indices to pick the
 * image and add up the offsets. The reported width and height are 0.
 */
package app.render;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite2.SpriteState;

public class AnimatedTileGrid extends SpriteState {
    byte tick;
    Image[][] imgset;
    byte[][] y;
    byte[][] x;
    byte[][] rowOffset;
    byte[][][] colOffset;
    byte[][] colOffsetx;
    byte[][] rowOffsety;
    byte columnNum;
    byte[] colIndex;
    byte[] rowIndex;
    
    /**
     * For column i, y[i] holds the base x and y. The length of x[i] sets the frame count, and
     * imgset[i], colOffsetx[i] and rowOffsety[i] are indexed by that frame. rowOffset[i] lists
     * indices into colOffset[i], whose entries are x,y pairs.
     */
    public AnimatedTileGrid(final Image[][] imgset, final byte[][] y, final byte[][] x, final byte[][] colOffsetx, final byte[][] rowOffsety, final byte[][][] colOffset, final byte[][] rowOffset) {
        this.imgset = imgset;
        this.y = y;
        this.x = x;
        this.rowOffset = rowOffset;
        this.colOffset = colOffset;
        this.rowOffsety = rowOffsety;
        this.colOffsetx = colOffsetx;
        this.columnNum = (byte)this.y.length;
        this.colIndex = new byte[this.columnNum];
        this.rowIndex = new byte[this.columnNum];
    }
    
    @Override
    public void update() {
        for (int i = 0; i < this.columnNum; ++i) {
            // tick is shared by all columns and is reset to 0 inside the loop, so every column
            // sees 0 and advances on the same call. The sequence runs: first call advances, the
            // tick counts 1, 2, then 3 triggers the next advance.
            if (this.tick % 3 == 0) {
                this.tick = 0;
                if (this.colIndex[i] < this.x[i].length - 1) {
                    ++this.colIndex[i];
                }
                else {
                    this.colIndex[i] = 0;
                }
                if (this.rowIndex[i] < this.rowOffset[i].length - 1) {
                    ++this.rowIndex[i];
                }
                else {
                    this.rowIndex[i] = 0;
                }
            }
        }
        ++this.tick;
    }
    
    @Override
    public void draw(final Graphics graphics, final int posX, final int posY, final int mode) {
        for (int i = 0; i < this.columnNum; ++i) {
            // Example: base (10,4), colOffsetx 2, rowOffsety 1, and colOffset entry (3,-2) chosen
            // through rowOffset give a draw at posX+15, posY+3.
            GameCanvas.textBundle.draw(graphics, this.imgset[i][this.colIndex[i]], posX + this.y[i][0] + this.colOffsetx[i][this.colIndex[i]] + this.colOffset[i][this.rowOffset[i][this.rowIndex[i]]][0], posY + this.y[i][1] + this.rowOffsety[i][this.colIndex[i]] + this.colOffset[i][this.rowOffset[i][this.rowIndex[i]]][1], mode);
        }
    }
    
    @Override
    public int getWidth() {
        return 0;
    }
    
    @Override
    public int getHeight() {
        return 0;
    }
}
