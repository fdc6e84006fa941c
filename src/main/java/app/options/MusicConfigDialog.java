/*
 * Two-position music switch built on an amount picker: amount 1 means off and 100 means on. Each
 * change is saved as byte 0 or 1 under ConfigMusic, and music and sound are disabled or enabled to
 * match.
 */
package app.options;

import app.shop.select.AmountPicker;
import app.storage.DataStore;
import sound.MusicPlayer;
import sound.SoundManager;

public class MusicConfigDialog
  extends AmountPicker
{
  public MusicConfigDialog(int x, int y)
  {
    super(x, y);
  }
  
  public void onValueChange()
  {
    setAmount(1);
    DataStore.writeByte("ConfigMusic", (byte)0, 1);
    MusicPlayer.disable();
    SoundManager.disable();
  }
  
  @Override
  public void onRelease()
  {
    setAmount(100);
    DataStore.writeByte("ConfigMusic", (byte)1, 1);
    MusicPlayer.enable();
    MusicPlayer.play(-1);
    SoundManager.enable();
  }
  
  @Override
  public void onDrag()
  {
    // snap to either off or on
    if (getAmount() < 50)
    {
      setAmount(1);
      DataStore.writeByte("ConfigMusic", (byte)0, 1);
      MusicPlayer.disable();
      SoundManager.disable();
    }
    else
    {
      setAmount(100);
      DataStore.writeByte("ConfigMusic", (byte)1, 1);
      MusicPlayer.enable();
      MusicPlayer.play(-1);
      SoundManager.enable();
    }
  }
}
