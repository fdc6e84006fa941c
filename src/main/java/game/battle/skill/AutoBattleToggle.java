/*
 * Battle-menu button that flips the shared static BattleState.autoBattleMode between auto (1) and
 * manual (-1). It swaps its label image to match and grays its text in manual mode. Entering auto
 * while the game has a target also hides the menu and sends the new flag through GameMain.loader
 * via sendAutoFlag. Leaving auto sends nothing and also turns off auto-walk readiness. The mode
 * and selectedIndex are static, so every instance reads and changes the same state.
 */
package game.battle.skill;

import app.game2.GameMain;
import audio.SoundEffects;
import game.net.BattleState;
import game.battle.ui.widget.MenuButton;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import data.stream.DataWriter;
import game.autowalk.AutoWalkManager;

public class AutoBattleToggle extends MenuButton
{
  private StyledText label;
  private Image manualImage;
  private Image autoImage;
  private BattleState game;

  public AutoBattleToggle(BattleState game, String name, int x, int y, int title)
  {
    super(x, y, title, "");
    this.label = new StyledText(GameUtil.FONT_16, name, getCenterX(), getTop() + 55, 3);
    this.manualImage = loadLabelImage("word_shoudong.png", 12);
    this.autoImage = loadLabelImage("word_zidong.png", 12);
    // updateImage reads only the static mode, so it can run before the game field is assigned.
    updateImage();
    this.game = game;
  }

  // packet: sub-command -11 followed by the auto-battle flag
  private void sendAutoFlag(int flag)
  {
    // A failure anywhere in here is only printed, so onClick still switches the local mode even
    // when no packet goes out.
    try
    {
      ByteArrayOutputStream byteArrayBuffer = new ByteArrayOutputStream();
      DataWriter dos = new DataWriter(byteArrayBuffer);
      dos.writeByte(-11);
      dos.writeByte(flag);
      byte[] data = byteArrayBuffer.toByteArray();
      dos.close();
      byteArrayBuffer.close();
      this.game.clearSelection();
      GameMain.loader.sendBytes((byte)111, data);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  // autoBattleMode: 1 = auto, negative = manual
  @Override
  public void onClick()
  {
    // Any mode of 0 or more, not just 1, takes the else branch and returns to manual.
    if (BattleState.autoBattleMode < 0)
    {
      setEnabled(false);
      // Without a target only the local mode and image change: no packet is sent and the menu is
      // not hidden.
      if (this.game.getTarget() != null)
      {
        this.game.setMenuShown(false);
        BattleState.autoBattleMode = 1;

        sendAutoFlag(BattleState.autoBattleMode);
        updateImage();
      }
      else
      {
        BattleState.autoBattleMode = 1;
        updateImage();
      }
      // From the next turn on, the startup reply answers with the auto command at once.
      BattleState.selectedIndex = BattleState.autoBattleMode;
    }
    else
    {
      setEnabled(false);
      BattleState.autoBattleMode = -1;
      BattleState.selectedIndex = -1;
      updateImage();
      // Leaving auto mode also stops auto-walk if it was armed.
      if (AutoWalkManager.isAutoWalkReady()) {
        AutoWalkManager.setAutoWalkReady(false);
      }
    }
    SoundEffects.playSound((byte)4, 1);
  }

  @Override
  public void paint(Graphics g)
  {
    this.frame.setPosition(getCenterX(), getCenterY(), 3);
    this.frame.paint(g);

    if (this.label != null) {
      this.label.setPosition(this.frame.getDrawX() - 2, this.frame.getTop() + 54, 3);
      // Only exactly -1 grays the label; any other mode draws it white.
      if (BattleState.autoBattleMode == -1)
        this.label.setBaseColor(0x808080);
      else
        this.label.setBaseColor(0xFFFFFF);
      this.label.paint(g);
    }
    if (this.caption != null) {
      this.caption.setPosition(this.frame.getDrawX(), this.frame.getTop() + 98, 3);
      this.caption.paint(g);
    }
    if (this.labelImage != null) {
      g.drawImage(this.labelImage, this.frame.getDrawX(), this.frame.getTop() + 98, 3);
    }

    paintOverlay(g);
  }

  @Override
  protected void paintOverlay(Graphics g)
  {
  }
  public void updateImage() {
    if (BattleState.autoBattleMode == 1)
      this.labelImage = this.autoImage;
    else
      this.labelImage = this.manualImage;
  }

  @Override
  public void releaseImages()
  {
    this.label.releaseResources();
    this.frame.releaseResources();
  }
}
