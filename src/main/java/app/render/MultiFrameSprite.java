/*
 * Draws several parts, one frame each, driven by two independent animation tracks. A per-part
 * index walks itemSequence to choose an x,y offset pair. A second per-part index walks rowOffset,
 * choosing extra x and y shifts and a value added to the draw mode. update steps both tracks on
 * every third call, and draw combines them. The reported size is 0.
 */
package app.render;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite2.SpriteState;

public class MultiFrameSprite extends SpriteState {
    byte tick;
    byte columnTick;
    byte[][] itemset;
    byte[][] itemSequence;
    byte[][][] itemoffset;
    byte rowNum;
    byte[] rowIndex;
    byte[][] rowOffset;
    byte[] colIndex;
    byte colNum;
    byte[][] colOffset;
    byte[][] rowOffsetY;
    
    /**
     * rowNum comes from itemset and colNum from rowOffset. draw reads colIndex[i] for every part i
     * < rowNum, so rowOffset, colOffset and rowOffsetY need at least rowNum rows, each long enough
     * for its rowOffset list.
     */
    public MultiFrameSprite(final Image[] frames, final byte[][] itemset, final byte[][] itemSequence, final byte[][][] itemoffset, final byte[][] rowOffset, final byte[][] colOffset, final byte[][] rowOffsetY) {
        this.frames = frames;
        this.itemset = itemset;
        this.itemSequence = itemSequence;
        this.itemoffset = itemoffset;
        this.rowNum = (byte)this.itemset.length;
        this.rowIndex = new byte[this.rowNum];
        this.rowOffset = rowOffset;
        this.colIndex = new byte[this.rowOffset.length];
        this.colNum = (byte)this.rowOffset.length;
        this.colOffset = colOffset;
        this.rowOffsetY = rowOffsetY;
    }
    
    /**
     * Every third call, starting with the first, each row steps through its itemSequence and
     * each column through its rowOffset list. Each index wraps to 0 after its last entry.
     */
    @Override
    public void update() {
        for (int i = 0; i < this.rowNum; ++i) {
            if (this.tick % 3 == 0) {
                this.tick = 0;
                if (this.rowIndex[i] < this.itemSequence[i].length - 1) {
                    ++this.rowIndex[i];
                }
                else {
                    this.rowIndex[i] = 0;
                }
            }
        }
        ++this.tick;
        // The column track has its own counter, columnTick. Both counters start at 0 and are
        // incremented once per call, so the two tracks advance together.
        for (int j = 0; j < this.colNum; ++j) {
            if (this.columnTick % 3 == 0) {
                this.columnTick = 0;
                if (this.colIndex[j] < this.rowOffset[j].length - 1) {
                    ++this.colIndex[j];
                }
                else {
                    this.colIndex[j] = 0;
                }
            }
        }
        ++this.columnTick;
    }
    
    @Override
    public void draw(final Graphics graphics, final int posX, final int posY, final int mode) {
        for (int i = 0; i < this.rowNum; ++i) {
            // Example: itemset (10,5), itemoffset entry (3,-1) via itemSequence, colOffset 4 and
            // rowOffsetY 2 give posX+17, posY+6, and the mode is raised by the current rowOffset
            // value.
            GameCanvas.textBundle.draw(graphics, this.frames[i], posX + this.itemset[i][0] + this.itemoffset[i][this.itemSequence[i][this.rowIndex[i]]][0] + this.colOffset[i][this.colIndex[i]], posY + this.itemset[i][1] + this.itemoffset[i][this.itemSequence[i][this.rowIndex[i]]][1] + this.rowOffsetY[i][this.colIndex[i]], mode + this.rowOffset[i][this.colIndex[i]]);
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
