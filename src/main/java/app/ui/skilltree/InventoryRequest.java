/*
 * Asks for the inventory by registering InventoryResponseHandler and then sending message 82; the
 * handler fills items and the offsets, then passes this request to the owner's applyState.
 */
package app.ui.skilltree;

import app.game2.GameMain;
import java.util.Vector;

class InventoryRequest {
  final EquipmentPanel owner;
  
  public Vector items;
  
  public int offsetX;
  
  public int offsetY;
  
  public int index;
  
  public InventoryRequest(EquipmentPanel owner) {
    this.owner = owner;
    // -1 means no cell index is carried; the second constructor stores one afterwards.
    this.index = -1;
    this.items = new Vector();
    try {
      GameMain.loader.registerHandler(new InventoryResponseHandler(this));
      GameMain.loader.sendByte((byte) 82);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public InventoryRequest(EquipmentPanel owner, int index) {
    this(owner);
    this.index = index;
  }
}
