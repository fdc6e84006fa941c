/*
 * Battle-menu button for defending. A click clears the game's selection, hides the menu, and
 * stores this button's skill index and the button itself under the "Defenselab" key. It then
 * disables itself, plays a sound and sends a fixed byte pair through GameMain.loader. Unlike the
 * attack button, it opens no further screen.
 */
package game.battle.skill;

import app.game2.GameMain;
import audio.SoundEffects;
import game.net.BattleState;
import app.ui.layout.ImageWidget;
import game.battle.ui.widget.MenuButton;
import platform.ui.graphics.Graphics;

public class DefenseSkillButton extends MenuButton
  implements SkillButtonState
{
  private BattleState game;
  private byte skillIndex;

  public DefenseSkillButton(BattleState game, String icon, int x, int y, int title, int skillIndex)
  {
    super(x, y, title, "");
    this.icon = new ImageWidget(loadLabelImage(icon, 12), getCenterX(), getTop() + 55, 3);
    this.labelImage = loadLabelImage("word_fangyu.png", 12);
    this.game = game;
    this.skillIndex = ((byte)skillIndex);
  }

  @Override
  public void onClick()
  {
    this.game.clearSelection();
    this.game.setMenuShown(false);

    this.game.getStore().setIndex(this.skillIndex);
    this.game.getStore().putSprite("Defenselab", this);
    setEnabled(false);
    try {
      SoundEffects.playSound((byte)4, 1);
      // If playing the sound or sending throws, the exception is only printed; the button stays
      // disabled and the menu stays hidden.
      GameMain.loader.sendBytePair((byte)111, (byte)15);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  @Override
  protected void paintOverlay(Graphics g)
  {
  }

  @Override
  public int getX()
  {
    return getCenterX();
  }
  @Override
  public int getY() {
    return getCenterY();
  }
  @Override
  public int getLevel() {
    return 0;
  }

  @Override
  public void releaseImages()
  {
  }
}
