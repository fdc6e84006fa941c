/*
 * Enters slot editing only when the list panel has a selection, swapping itself in the window for
 * the info panel. With no selection it shows a message and stays where it is.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class SetWordButton extends WordFrameButton
{
  final TargetWindow owner;

  SetWordButton(TargetWindow window)
  {
    this.owner = window;
  }

  @Override
  public Image createLightImage()
  {
    return loadBitmap("word_set.png", 7);
  }

  @Override
  public void activate()
  {
    SoundEffects.playSound((byte)4, 1);
    if (this.owner.listPanel.hasSelection())
    {
      this.owner.listPanel.switchToSlotPanel();
      this.owner.removeItem(this);
      this.owner.addItem(this.owner.infoPanel);
      return;
    }
    GameUtil.showMessage("尚未设置战术技能", 2);
  }
}
