/*
 * Scrollable list of server rows for the server list screen. It starts with seven rows spaced 85
 * pixels apart in a 490 by 449 list. setItem fills a row from room info or appends a new one.
 * Touch events pass through to the list, and a release turns into row clicks unless the list was
 * dragged.
 */
package app.serverlist.login;

import app.network.RoomInfo;
import app.serverlist.ServerListScreen;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalScrollList;
import game.ui.GameClient;
import platform.ui.graphics.Graphics;

public class ItemListPanel
  extends app.ui.layout.BaseView
{
  private boolean enabled = true;
  public final byte typeA = 0;
  public final byte typeB = 1;
  private final byte typeC = 2;
  private int rowHeight;
  private int baseX;
  private int baseY;
  private VerticalScrollList items;
  
  public ItemListPanel(int x, int y, GameClient client, ServerListScreen parent)
  {
    baseX = x;
    baseY = y;
    items = new VerticalScrollList(baseX, baseY, 490, 449, 20);
    items.setGap(10);
    for (int i = 0; i < 7; i++) {
      items.addChild(new ServerItem(baseX, baseY + i * 85, client, parent));
    }
    setBounds(baseX, baseY, 490, 449, 20);
    // getSpan returns this single-row height, not the height of the panel.
    rowHeight = ((ServerItem)items.getChild(0)).getSpan();
  }
  
  public int getBaseX()
  {
    return baseX;
  }
  
  @Override
  public void handlePress(int x, int y)
  {
    if (items.containsTouch(x, y)) {
      items.handlePress(x, y);
    }
  }
  
  public void setItem(int index, RoomInfo room, GameClient client, ServerListScreen parent)
  {
    ServerItem item;
    // An index past the end appends one row at position count, whatever the index; with seven
    // rows, index 7 and index 9 both add a row at anchorY + 595.
    if (index < items.getChildCount())
    {
      item = (ServerItem)items.getChild(index);
      item.setTitle(room.getName());
      item.setAmount(room.getCapacity());
      item.setEnabled(room.isLocked());
      item.setHost(room.getHost());
      item.setPort(room.getAddress());
    }
    else
    {
      // rows beyond the existing ones are appended below the last row
      item = new ServerItem(anchorX, anchorY + items.getChildCount() * 85, client, parent);
      item.setTitle(room.getName());
      item.setAmount(room.getCapacity());
      item.setEnabled(room.isLocked());
      item.setHost(room.getHost());
      item.setPort(room.getAddress());
      items.addChild(item);
    }
  }
  
  @Override
  public void paint(Graphics g)
  {
    if (enabled) {
      items.paint(g);
    }
  }
  
  @Override
  public void handleRelease(int x, int y)
  {
    items.handleRelease(x, y);
    // Each row gets onClick with the raw coordinates and no hit test here, and only when the list
    // reports no drag at y.
    for (int i = 0; i < items.getChildCount(); i++)
    {
      ServerItem tile = (ServerItem)items.getChild(i);
      if (!items.isDragged(y)) {
        tile.onClick(x, y);
      }
    }
  }
  
  @Override
  public void handleDrag(int x, int y)
  {
    items.handleDrag(x, y);
  }
  
  @Override
  public int getSpan()
  {
    return rowHeight;
  }
  
  public void setPosition(int x, int y)
  {
    anchorX = x;
    anchorY = y;
    // Moves the inner list too; otherwise painting and hit tests would still use the old place.
    items.setPosition(anchorX, anchorY, 20);
  }
}
