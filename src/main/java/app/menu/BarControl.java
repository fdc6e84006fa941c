/*
 * Contract for the top bar panels that BarScreen slides in and draws: a per-frame tick, vertical
 * position access, painting, and touch handling with a hit test.
 */
package app.menu;

import platform.ui.graphics.Graphics;

public abstract interface BarControl
{
  public abstract void tick();
  
  public abstract void setPositionY(int y);
  
  public abstract void handlePress(int x, int y);
  
  public abstract void paint(Graphics g);
  
  public abstract void handleRelease(int x, int y);
  
  public abstract void handleDrag(int x, int y);
  
  public abstract int getPositionY();
  
  public abstract boolean containsTouch(int x, int y);
}
