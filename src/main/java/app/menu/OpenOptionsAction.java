/*
 * Click handler that replaces the current scene with a newly built options screen through
 * SceneManager.
 */
package app.menu;

import app.options.OptionsScreen;
import engine.SceneManager;
import game.zodiac.ClickListener;

public class OpenOptionsAction
  implements ClickListener
{
  public OpenOptionsAction() {}
  
  @Override
  public void onClick() {
    SceneManager.switchScene(new OptionsScreen());
  }
}
