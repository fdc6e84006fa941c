/*
 * The register button's click handler. After sound effect 4, it shows a notice for an empty
 * password or for a confirmation that differs, and otherwise starts the name check.
 * CheckNameRequest and RegisterRequest read its package-visible fields.
 */
package app.login.register;

import app.home.profile.InfoLine;
import audio.SoundEffects;
import game.ui.GameClient;
import game.zodiac.ClickListener;
import game.zodiac.GameUtils;

public class PasswordCheckAction implements ClickListener {
  GameClient screen;
  AccountInfo info;
  InfoLine passwordRow;

  public PasswordCheckAction(GameClient screen, AccountInfo info, InfoLine passwordRow) {
    this.screen = screen;
    this.info = info;
    this.passwordRow = passwordRow;
  }

  @Override
  public void onClick() {
    SoundEffects.playSound((byte) 4, 1);
    if (info.getPassword().equals("")) {
      GameUtils.showIntro("请正确输入密码！");
    } else if (!info.getPassword().equals(info.getConfirmPassword())) {
      GameUtils.showIntro("两次密码不一致！");
    } else {
      (new CheckNameRequest(this)).send();
    }
  }
}
