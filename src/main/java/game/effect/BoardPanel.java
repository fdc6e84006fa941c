/*
 * Builds a four-tile header board centred across the screen and draws a title string on it. The
 * constructor adds up the widths of the tile images (board0, board1 twice, board2), then places
 * each BoardTile edge to edge from the computed left x at row top. draw paints the tiles in array
 * order and then the title in colour 0, centred on the screen. The other Entity methods are no-ops
 * or return zero, and isDone always returns false, so the panel stays until its owner drops it.
 */
package game.effect;

import app.graphics.FrameArchive;
import engine.GameCanvas;
import game2.Renderable;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class BoardPanel implements Entity, Renderable {
   private String title;
   private BoardTile[] tiles;
   /**
    * Row y of every tile; the title is drawn 4 pixels below it.
    */
   private int top = 15;

   public BoardPanel(FrameArchive archive, String title) {
      this.title = title;
      // board1 appears twice, so the two middle tiles share one image.
      Image[] images = new Image[]{archive.getImage("board0.png"), archive.getImage("board1.png"), archive.getImage("board1.png"), archive.getImage("board2.png")};
      int totalWidth = 0;

      for(int i = 0; i < images.length; ++i) {
         totalWidth += images[i].getWidth();
      }

      // center the row of tiles horizontally
      int left = (GameCanvas.screenWidth >> 1) - (totalWidth >> 1);
      this.tiles = new BoardTile[4];
      int offset = 0;

      for(int i = 0; i < this.tiles.length; ++i) {
         this.tiles[i] = new BoardTile(this, images[i], left + offset, this.top);
         // Running x offset. For example, widths 40, 30, 30 and 40 on a 240-wide screen give left
         // = 120 - 70 = 50 and tiles at 50, 90, 120 and 150.
         offset += images[i].getWidth();
      }

   }

   @Override
   public void setFlags(byte flags) {
   }

   @Override
   public void setAlpha(byte value) {
   }

   @Override
   public void draw(Graphics g, int offsetX, int offsetY) {
      for(int i = 0; i < this.tiles.length; ++i) {
         this.tiles[i].draw(g);
      }

      g.setColor(0);
      // Drawn after the tiles so the text lands on top of them; x is the screen centre, not the
      // tiles' left edge.
      g.drawString(this.title, GameCanvas.screenWidth >> 1, this.top + 4, 17);
   }

   @Override
   public void setMode(byte mode) {
   }

   @Override
   public void setKind(byte kind) {
   }

   @Override
   public byte getKind() {
      return 0;
   }

   @Override
   public byte getPhase() {
      return 0;
   }

   @Override
   public void setLayer(int layer) {
   }

   @Override
   public void setDepthOffset(int value) {
   }

   @Override
   public void setOffsetX(int value) {
   }

   @Override
   public void setScale(int value) {
   }

   @Override
   public int getWidth() {
      return 0;
   }

   @Override
   public int getHeight() {
      return 0;
   }

   @Override
   public int getX() {
      return 0;
   }

   @Override
   public int getY() {
      return 0;
   }

   @Override
   public void setX(int x) {
   }

   @Override
   public void setY(int y) {
   }

   @Override
   public int getCenterX() {
      return 0;
   }

   @Override
   public int getCenterY() {
      return 0;
   }

   @Override
   public int getBottomY() {
      return 0;
   }

   @Override
   public void advanceFrame() {
   }

   @Override
   public boolean isDone() {
      return false;
   }

   @Override
   public void reset() {
   }
}
