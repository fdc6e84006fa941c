/*
 * Holds one board image at a fixed screen position and draws it there without any camera offset.
 */
package game.effect;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class BoardTile {
   private Image image;
   final BoardPanel owner;
   private int x;
   private int y;

   public BoardTile(BoardPanel owner, Image image, int x, int y) {
      this.owner = owner;
      this.image = image;
      this.x = x;
      this.y = y;
   }

   public void draw(Graphics g) {
      g.drawImage(this.image, this.x, this.y, 20);
   }
}
