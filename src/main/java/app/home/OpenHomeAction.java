/*
 * On click, plays sound effect 4 and passes a new GameClient to SceneManager.resetStack.
 */
package app.home;

import audio.SoundEffects;
import engine.SceneManager;
import game.ui.GameClient;
import game.zodiac.ClickListener;

public class OpenHomeAction implements ClickListener {

  public OpenHomeAction() {
  }

  @Override
  public void onClick() {
    SoundEffects.playSound((byte) 4, 1);
    SceneManager.resetStack(new GameClient(null));
  }
}
