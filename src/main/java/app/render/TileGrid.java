/*
 * Draws a grid of 24-pixel tiles cut from one tile sheet. Each grid cell holds a 1-based tile
 * number counted row by row across the sheet. Each cell is clipped to its square and the whole
 * sheet is offset so that only the chosen tile shows. The caller's mode is not used.
 */
package app.render;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite2.SpriteState;

public class TileGrid extends SpriteState {
    private byte rowWidth;
    private byte[][] grid;
    
    public TileGrid(final Image data, final byte[][] grid) {
        this.data = data;
        // This is the number of 24-pixel tiles per sheet row; a sheet 96 wide gives 4.
        this.rowWidth = (byte)(this.data.getWidth() / 24);
        this.grid = grid;
    }
    
    @Override
    public void update() {
    }
    
    @Override
    public void draw(final Graphics graphics, final int posX, final int posY, final int mode) {
        for (int i = 0; i < this.grid.length; ++i) {
            for (int j = 0; j < this.grid[i].length; ++j) {
                final int tile = this.grid[i][j] - 1;
                // clip to one 24x24 cell and shift the tile sheet so the wanted tile lands in it
                graphics.setClip(j * 24 + posX, i * 24 + posY, 24, 24);
                // Example: cell value 7 gives tile 6, and with rowWidth 4 that is sheet column 2,
                // row 1. The sheet is drawn 48 left and 24 up from the cell.
                graphics.drawImage(this.data, posX - tile % this.rowWidth * 24 + j * 24, posY - tile / this.rowWidth * 24 + i * 24, 20);
            }
        }
        // This resets the clip to the full screen so that later drawing is not confined to the
        // last cell.
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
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
