/*
 * Battle-menu button for special skills. When available, a click stores this button's skill index
 * and the button itself under "StunkLab" and switches to a SpellScreen given this button and the
 * game. When unavailable, a click only plays a different sound. setActive drives availability; on
 * deactivation it calls loadImage to render a grayscale copy of the button, which paint draws
 * instead of the normal look.
 */
package game.battle.skill;

import app.game2.GameMain;
import audio.SoundEffects;
import game.net.BattleState;
import app.battle.item.SpellScreen;
import app.ui.layout.ImageWidget;
import game.battle.ui.widget.MenuButton;
import app.graphics.ColorFilter;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class StunSkillButton extends MenuButton
  implements SkillButtonState
{
  private Image image;
  private BattleState game;
  private byte skillIndex;

  public StunSkillButton(BattleState game, String icon, int x, int y, int title, int skillIndex)
  {
    super(x, y, title, "");
    this.icon = new ImageWidget(loadLabelImage(icon, 12), getCenterX(), getTop() + 55, 3);
    this.labelImage = loadLabelImage("word_teji.png", 12);
    this.game = game;
    this.skillIndex = ((byte)skillIndex);
  }

  @Override
  public void onClick()
  {
    // The button is disabled before the availability check, so even a rejected click leaves it
    // disabled.
    setEnabled(false);
    if (!isAvailable())
    {
      SoundEffects.playSound((byte)3, 1);
      return;
    }
    SoundEffects.playSound((byte)4, 1);

    this.game.getStore().setIndex(this.skillIndex);
    this.game.getStore().putSprite("StunkLab", this);
    GameMain.switchScene(new SpellScreen(this, this.game));
  }

  @Override
  public void paint(Graphics g)
  {
    // When the button is unavailable and loadImage has not run, image is null and nothing is drawn
    // at all.
    if (isAvailable())
      super.paint(g);
    else if (this.image != null) {
      this.frame.setPosition(getCenterX(), getCenterY(), 3);

      // A pressed frame shifts the gray image 2 pixels right and 2 pixels down.
      if (this.frame.isPressed())
        g.drawImage(this.image, this.frame.getDrawX() + 2, this.frame.getDrawY() + 2, 3);
      else {
        g.drawImage(this.image, this.frame.getDrawX(), this.frame.getDrawY(), 3);
      }
    }
  }

  @Override
  protected void paintOverlay(Graphics g)
  {
  }

  public BattleState getGame() {
    return this.game;
  }

  public void setActive(boolean flag)
  {
    setAvailable(flag);

    // Going inactive rebuilds the gray image on every call; going active drops it.
    if (!isAvailable())
      loadImage();
    else
      this.image = null;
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

  // renders the button into a bitmap and keeps a gray copy for the unavailable state
  public void loadImage() {
    this.image = GameMain.createBitmap(getWidth(), getHeight());

    super.paintContent(this.image.getGraphics(), 0, 0, 20, 13421772);

    this.image = ColorFilter.toGrayscale(this.image, 255);
  }
}
