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
    // Scrolls the rune list to the rune that got the shard, then reloads the list to show it.
    this.owner.header.runeList.scrollToSkill(this.itemId);
    this.owner.header.reset();
  }
  
  @Override
  public String getText() {
    return this.text;
  }
}
