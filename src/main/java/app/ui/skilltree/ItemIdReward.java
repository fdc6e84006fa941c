package app.ui.skilltree;

import audio.SoundEffects;

class ItemIdReward implements Reward {
  final EquipmentPanel owner;
  
  private int itemId;
  
  private String text;
  
  public ItemIdReward(EquipmentPanel owner, int itemId, String text) {
    this.owner = owner;
    this.itemId = itemId;
    this.text = text;
  }
  
  @Override
  public void apply() {
    SoundEffects.playSound((byte)10, 1);
    // Adds the id to the header collection, then refreshes the header to show it.
    this.owner.header.collection.add(this.itemId);
    this.owner.header.refresh();
  }
  
  @Override
  public String getText() {
    return this.text;
  }
}
