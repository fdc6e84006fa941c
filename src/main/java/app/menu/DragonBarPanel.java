/*
 * Dragon-style top bar: a board image behind a 960-wide tile row with dragon end tiles and a line
 * tile in the middle, plus the animated gears. BarScreen moves it by changing anchorY, and every
 * part is drawn relative to that anchor.
 */
package app.menu;

import app.ui.layout.BaseView;
import game.zodiac.Tile;
import game.zodiac.TileRow;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class DragonBarPanel
  extends BaseView
  implements BarControl
{
  private Image boardImage;
  private TileRow bar;
  private GearDecoration gears;
  
  public DragonBarPanel(int x, int y)
  {
    Tile leftTile = new Tile(loadBitmap("dragonBar.png", 36));
    Tile middleTile = new Tile(loadBitmap("line3.png", 36));
    Tile rightTile = new Tile(loadBitmap("dragonBar.png", 36));
    rightTile.setHighlight(1);
    bar = new TileRow(leftTile, middleTile, rightTile, 960);
    gears = new GearDecoration();
    boardImage = loadBitmap("board1.png", 36);
    setBounds(x, y, 960, 115, 20);
  }
  
  @Override
  public void tick()
  {
    gears.tick();
  }
  
  @Override
  public void setPositionY(int y)
  {
    anchorY = y;
  }
  
  @Override
  public void paint(Graphics g)
  {
    // The board is drawn first at the back, then the bar 71 pixels below the anchor, then the
    // gears on top.
    g.drawImage(boardImage, getX(), getTop(), 20);
    bar.draw(g, anchorX, anchorY + 71);
    gears.paintGears(g, getX() + 8, getTop() + 7);
  }
}
