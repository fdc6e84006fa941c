/*
 * One entry in the fishing scene's hook list, drawn through an ItemSlot. A tap on the slot while
 * the entry is selected switches scenes, sends the level and the item id in a packet, and calls
 * completeGatherChan on the player controller.
 */
package game.fishing;

import app.model.item.Item;
import app.ui.itemslot.ItemSlot;
import app.game2.GameMain;
import app.entity.SceneController;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import app.layout.ListItem;
import platform.ui.graphics.Graphics;
import data.stream.DataWriter;
import app.ui.layout.BaseView;

public class HookSprite extends BaseView implements ListItem
{
  /**
   * Holds whatever setOffset last stored; getHeight returns it.
   */
  private int value;
  private boolean active;
  /**
   * Holds the level passed to the constructor; it is written into the packet.
   */
  private int fishId;
  private SceneController player;
  private ItemSlot renderer;

  public HookSprite(int x, int width, int y, int level, SceneController editor)
  {
    this.player = editor;
    this.fishId = level;

    this.renderer = new ItemSlot();

    // Bounds come from the constructor arguments plus the slot's span and Y extent.
    setBounds(x, width, this.renderer.getSpan(), this.renderer.getY(), y);
  }

  @Override
  public int getHeight()
  {
    return this.value;
  }
  @Override
  public void setOffset(int offset) {
    this.value = offset;
  }

  public void setItem(Item item) {
    this.renderer.setItem(item);
  }

  @Override
  public void paint(Graphics g) {
    this.renderer.setPosition(getDrawX(), getDrawY(), 3);
    this.renderer.paint(g);
  }

  @Override
  public void setSelected(boolean selected) {
    this.active = selected;
  }

  @Override
  public boolean isHit(int x, int y) {
    // The entry acts only after setSelected(true) and when the touch lies inside the slot.
    if ((this.active) && (this.renderer.containsTouch(x, y))) {
      // The scene is switched before the packet is built, so a write failure below still leaves
      // the scene switched.
      GameMain.switchScene(null);
      try
      {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        DataWriter pack = new DataWriter(output);
        // The packet body is byte 1, then the level as an int, then the item id as an int. It is
        // sent under message code -81.
        pack.writeByte(1);
        pack.writeInt(this.fishId);
        pack.writeInt(this.renderer.getItem().getId());

        byte[] packet = output.toByteArray();
        GameMain.loader.sendBytes((byte)-81, packet);
        this.player.completeGatherChan();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Returns true even when writing threw, because the catch block falls through to here.
      return true;
    }
    return false;
  }

  @Override
  public boolean containsPoint(int x, int y) {
    return this.renderer.containsTouch(x, y);
  }
  @Override
  protected void onDestroy() {
    this.renderer.releaseResources();
  }
}
