/*
 * Click handler that plays sound effect 4 and opens a LoginScreen. When the accountNormal store
 * exists, the screen is filled with that store's entries 1 and 2 as account and password;
 * otherwise it gets AccountInfo's empty defaults.
 */
package app.login.register;

import app.storage.DataStore;
import app.ui.login.LoginScreen;
import audio.SoundEffects;
import game.ui.GameClient;
import game.zodiac.ClickListener;

public class RegisterAccountAction implements ClickListener {
  private GameClient screen;

  public RegisterAccountAction(GameClient screen) {
    this.screen = screen;
  }

  @Override
  public void onClick() {
    SoundEffects.playSound((byte) 4, 1);
    AccountInfo info = new AccountInfo();
    if (DataStore.fileExists("accountNormal")) {
      info.setAccount(DataStore.readUTF("accountNormal", "", 1));
      info.setPassword(DataStore.readUTF("accountNormal", "", 2));
    }

    (new LoginScreen(screen, info, 0)).setListener(screen.getLoginView());
  }
}
