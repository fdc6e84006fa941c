/*
 * Contract for entries that ItemScroller positions, animates, selects, hit-tests and releases.
 */
package app.layout;

import platform.ui.graphics.Graphics;

public interface ListItem
{
  int getHeight();
  void setOffset(int offset);
  void setPosition(int x, int y, int angle);
  void paint(Graphics g);
  void setSelected(boolean state);
  int getY();
  boolean isHit(int x, int y);
  int getSpan();
  boolean containsPoint(int x, int y);
  void releaseResources();
  int getLeft();
  int getX();
}
