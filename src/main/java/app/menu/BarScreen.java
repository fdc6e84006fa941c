/*
 * Picks the dragon-style or the plain bar panel from a global flag, slides it down from -115 to 0
 * in steps of 10 after startAnimation, and routes paint and touch to it. State 0 means not started
 * and nothing is painted, 1 means sliding, and 2 means settled.
 */
package app.menu;

import game.ui.GameClient;
import platform.ui.graphics.Graphics;

public class BarScreen
{
  private BarControl barControl;
  private byte state;
  
  public BarScreen()
  {
    if (GameClient.dragonStyle) {
      barControl = new DragonBarPanel(0, -115);
    } else {
      barControl = new BarPanel(0, -115);
    }
  }
  
  public void tick() {
    // slide the bar down until it is fully visible
    if (state == 1)
    {
      if (barControl.getPositionY() + 10 < 0)
      {
        barControl.setPositionY(barControl.getPositionY() + 10);
      }
      else
      {
        barControl.setPositionY(0);
        state = 2;
      }
    }
    // The gears tick in every state, even before the bar is shown.
    barControl.tick();
  }
  
  public void handlePress(int x, int y)
  {
    if (barControl.containsTouch(x, y)) {
      barControl.handlePress(x, y);
    }
  }
  
  public void paint(Graphics g)
  {
    if (state > 0) {
      barControl.paint(g);
    }
  }
  
  public void startAnimation()
  {
    barControl.setPositionY(-115);
    state = 1;
  }
  
  public void handleRelease(int x, int y)
  {
    if (barControl.containsTouch(x, y))
    {
      System.out.println("upBarControl pointerReleased");
      barControl.handleRelease(x, y);
    }
  }
  
  public void handleDrag(int x, int y)
  {
    barControl.handleDrag(x, y);
  }
}
