/*
 * Click handler that switches the game to a new HelpScreen through GameMain.
 */
package app.menu;

import app.activity.reward.HelpScreen;
import app.game2.GameMain;
import game.zodiac.ClickListener;

public class OpenSettingsAction
  implements ClickListener
{
  public OpenSettingsAction() {}
  
  @Override
  public void onClick() {
    GameMain.switchScene(new HelpScreen());
  }
}
