/*
 * Battle-menu button with fixed icon and label images. Its onClick is empty and paintOverlay draws
 * nothing, so it only paints MenuButton's default look. releaseImages frees the icon and frame
 * resources.
 */
package game.battle.skill;

import app.ui.layout.ImageWidget;
import game.battle.ui.widget.MenuButton;
import platform.ui.graphics.Graphics;

public class ReturnButton extends MenuButton
{
  public ReturnButton(int x, int y, int title)
  {
    super(x, y, title, "");
    this.icon = new ImageWidget(loadLabelImage("battle_menu_6.png", 12), getCenterX(), getTop() + 55, 3);
    this.labelImage = loadLabelImage("word_fanhui.png", 12);
  }

  @Override
  public void onClick()
  {
  }

  @Override
  protected void paintOverlay(Graphics g)
  {
  }

  @Override
  public void releaseImages()
  {
    this.icon.releaseResources();
    this.frame.releaseResources();
  }
}
