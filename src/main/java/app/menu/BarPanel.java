/*
 * Plain top bar: one tile repeated three times across the screen width, plus the animated gears.
 * Its bounds are 960 by 115, so BarScreen's start position of -115 places it exactly its own
 * height above the top.
 */
package app.menu;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import game.zodiac.Tile;
import game.zodiac.TileRow;
import platform.ui.graphics.Graphics;

public class BarPanel
  extends BaseView
  implements BarControl
{
  private TileRow bar;
  private GearDecoration gears;
  
  public BarPanel(int x, int y)
  {
    Tile tile = new Tile(loadBitmap("bar2.png", 36));
    bar = new TileRow(tile, tile, tile, GameCanvas.screenWidth);
    gears = new GearDecoration();
    setBounds(x, y, 960, 115, 20);
  }
  
  @Override
  public void tick()
  {
    // Turns the gears by one degree each frame.
    gears.tick();
  }
  
  @Override
  public void setPositionY(int y) {
    anchorY = y;
  }
  
  @Override
  public void paint(Graphics g)
  {
    bar.draw(g, anchorX, anchorY + 25);
    gears.paintGears(g, getX() + 8, getTop() + 1);
  }
}
