/*
 * Draws the tactical word title image and sizes itself to it. The field initializer runs before
 * the constructor body, so the image already exists when setBounds reads its size.
 */
package app.activity.reward;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

class TacticalTitlePanel extends BaseView
{
  final TargetWindow owner;
  private ImageWidget title = new ImageWidget(loadBitmap("title_tacticalword.png", 5));

  public TacticalTitlePanel(TargetWindow window)
  {
    this.owner = window;
    setBounds(this.anchorX, this.anchorY, this.title.getSpan(), this.title.getY(), this.align);
  }

  @Override
  public void paint(Graphics g)
  {
    this.title.setPosition(getX(), getTop(), 20);
    this.title.paint(g);
  }
}
