/*
 * Word-frame button labelled with the cancel image; activating it calls switchScene(null), the
 * same call the options screen makes to close itself.
 */
package app.options;

import app.shop.select.WordFrameButton;
import engine.SceneManager;
import platform.ui.graphics.Image;

public class CancelButton
  extends WordFrameButton
{
  public CancelButton() {}
  
  @Override
  public Image createLightImage()
  {
    return loadBitmap("word_cancel.png", 7);
  }
  
  @Override
  public void activate()
  {
    engine.SceneManager.switchScene(null);
  }
}
