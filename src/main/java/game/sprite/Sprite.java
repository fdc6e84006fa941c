/*
 * The contract SpriteManager drives. getSize and getState are read as a map row and column, the
 * resulting pixels come back through setPriority and setState, and isSettled on one sprite lets
 * the next one draw.
 */
package game.sprite;

import platform.ui.graphics.Graphics;

public abstract interface Sprite
{
  public abstract void paint(Graphics g);
  
  public abstract boolean isDead();

  public abstract void release();

  public abstract boolean isSettled();

  public abstract void setPriority(int priority);

  public abstract int getState();

  public abstract void setState(int state);

  public abstract int getSize();
}
