/*
 * Plain holder of public position, grid, frame count and label fields.
 */
package game.zodiac;

public class SpriteInfo {
  public int startX;
  public int startY;
  public int rows;
  public int columns;
  public int frames;
  public String label;
}
