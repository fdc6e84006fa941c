/*
 * Draws a horizontal strip: a left tile, the centre tile repeated to fill the given spacing, and a
 * right tile.
 */
package game.zodiac;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;

public class TileRow {
  private Tile first;
  private Tile second;
  private Tile third;
  private int gap;
  private int count;
  private int remainder;

  public TileRow(Tile left, Tile center, Tile right, int spacing) {
    this.first = left;
    this.second = center;
    this.third = right;
    // Example: spacing 100 with 10-wide ends and a 16-wide centre gives gap 80, count 6 and
    // remainder 0; the sixth copy is clipped to zero width and the right tile lands at x + 90.
    this.gap = spacing - left.getRepeatCount() - right.getRepeatCount();
    this.count = gap / center.getRepeatCount() + 1;
    this.remainder = gap - (gap / center.getRepeatCount() * center.getRepeatCount());
  }

  public void draw(Graphics g, int x, int y) {
    first.draw(g, x, y);
    for (int i = 0; i < count; i++) {
      if (i == count - 1) {
        // clip the last middle tile to the remaining width
        g.setClip(first.getRepeatCount() + x + (i * second.getRepeatCount()), y, remainder, second.getHeight());
      }
      second.draw(g, first.getRepeatCount() + x + (i * second.getRepeatCount()), y);
    }
    g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    third.draw(g, first.getRepeatCount() + x + gap, y);
  }
}
