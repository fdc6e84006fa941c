/*
 * Wraps an image whose width serves as the repeat count that TileRow steps by, and draws it either
 * directly or, with a nonzero highlight, through GameCanvas.textBundle.
 */
package game.zodiac;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class Tile {
  private Image image;
  private int repeatCount;
  private int highlight;

  public Tile(Image image) {
    super();
    this.image = image;
    this.repeatCount = image.getWidth();
    // Keeps the count at least 1, so TileRow never divides by zero.
    if (repeatCount < 1) {
      repeatCount = 1;
    }
  }

  public int getRepeatCount() {
    return repeatCount;
  }

  public void setHighlight(int val) {
    this.highlight = val;
  }

  public void draw(Graphics g, int x, int y) {
    if (highlight == 0) {
      g.drawImage(image, x, y, 20);
    } else {
      GameCanvas.textBundle.draw(g, image, x, y, highlight);
    }
  }

  public int getHeight() {
    return image.getHeight();
  }
}
