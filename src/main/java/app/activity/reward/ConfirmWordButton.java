/*
 * Leaves word-editing mode: on activation it returns the list panel to its default view and swaps
 * itself out of the window for the window's action panel.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class ConfirmWordButton extends WordFrameButton
{
  final TargetWindow owner;

  ConfirmWordButton(TargetWindow window)
  {
    this.owner = window;
  }

  @Override
  public Image createLightImage()
  {
    return loadBitmap("word_confirm.png", 7);
  }

  @Override
  public void activate()
  {
    SoundEffects.playSound((byte)4, 1);
    this.owner.listPanel.switchToDefault();
    this.owner.removeItem(this);
    this.owner.addItem(this.owner.actionPanel);
  }
}
