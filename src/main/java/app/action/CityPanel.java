/*
 * A scene that shows an ActionBar above a city sprite on the map. The constructor derives the
 * bar's origin from the city's cell and the map's start row and column, adds one button per
 * available action, and removes itself if none qualify. paint recomputes that origin each frame so
 * the bar tracks changes to startRow and startCol. onDrag forwards presses and onPress forwards
 * releases; update activates a lone button directly.
 */
package app.action;

import app.entity.SceneController;
import app.game2.GameMain;
import app.game3.MapView;
import engine.Scene;
import sprite2.Renderable;
import platform.ui.graphics.Graphics;

/**城市面板*/
public class CityPanel extends Scene
{
  public ActionBar      bar;
  private Renderable  city;
  private MapView  tile;
  private boolean special;
  private int offsetY;
  private int unlockMask;
  private byte touched;
  private SceneController world;
  private int playerId;

  // one bit per action type
  private boolean hasUnlock(int arg)
  {
    // Shift binds tighter than &, so this tests bit arg; mask 0b1010 with arg 3 gives 8 > 0, which
    // is true.
    return (1 << arg & unlockMask) > 0;
  }
  
  public CityPanel(SceneController world, int playerId, int unlockMask, Renderable city, MapView tile)
  {
    this.unlockMask = unlockMask;
    this.city = city;
    this.tile = tile;
    this.offsetY = 30;//y轴偏移
    // Kind 16 raises the bar (offset 75 instead of 30) and sets special, which keeps the bar drawn
    // and usable even with a single button.
    if (this.city.getKind() == 16)
    {
      offsetY = 75;
      special = true;
    }
    // Cells are 48 pixels; size 10 with startRow 4 gives (10-4-3)*48+24 = 168.
    int posX = (city.getSize() - tile.startRow - 3) * 48 + 24;
    int posY = (city.getState() - tile.startCol - 3) * 48 - offsetY;
    bar = new ActionBar(posX, posY, 33);
    this.world = world;
    this.playerId = playerId;
    this.buildBar();
    if(bar != null && bar.getCount() == 0)
      GameMain.removeScene(this);
  }
  
  private boolean isAvailable(int arg)
  {
    boolean state = false;
    if (hasUnlock(arg))
    {
      switch (arg)
      {
        case 1:
        case 2:
        case 3:
        case 6:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        {
          state = true;
          break;
        }
      }
    }
    return state;
  }

  private void buildBar()
  {
    // Codes are tried from 0 to 14, so code order fixes button order and each button's animation
    // delay.
    for (int i = 0; i < 15; i++)
    {
      if (isAvailable(i))
      {
        int addIndex = bar.getCount();
        // addIndex is the current count, so the nth button added gets orderId n-1.
        bar.addChild(new ActionButton(world,playerId,i,0,0,0,addIndex));
      }
    }
    bar.layoutChildren();
  }

  @Override
  public void update()
  {
    // One button without special: it fires straight away, and paint skips drawing in the same
    // case.
    if (bar.getCount() == 1 && !special)
    {
      GameMain.switchScene((Scene) null);
      world.resetInput();
      world.hideActionPanel();
      world.getAutoBattle().reset();
      bar.getFirst().onActivate(); 
    }
    else
    {
      world.resetInput();
      world.hideActionPanel();
      world.getAutoBattle().handleRelease(0, 0); 
    }
  }

  @Override
  public void onDrag(int x, int y)
  {
    bar.handlePress(x, y);
    touched = 1;
  }

  @Override
  public void paint(Graphics g)
  {
	if(bar.getCount() == 1  && !special)
	{
      return;
	}
    int posX = (city.getSize() - tile.startRow - 3) * 48 + 24;
    int posY = (city.getState() - tile.startCol - 3) * 48 - offsetY;
    bar.setPosition(posX, posY, 33);
    bar.paint(g);
  }

  @Override
  public void onPress(int x, int y)
  {
    bar.handleRelease(x, y);
    // touched is set by onDrag, so after a press, a release that fires no button calls switchScene
    // with null.
    if (!bar.isChanged() && touched == 1)
    {
      GameMain.switchScene((Scene) null);
    }
  }

  @Override
  public void hide()
  {
    bar.releaseResources();
  }
}
