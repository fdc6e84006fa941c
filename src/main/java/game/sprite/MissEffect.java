/*
 * A one-shot animation of twelve frames, mislight1.png to mislight12.png. Each paint draws the
 * current frame bottom-centred at anchor 33 and then advances, and the frame changes every second
 * paint. Frame 11 is reached on paint 22 and stays on screen; paint 24 sets finished.
 */
package game.sprite;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public class MissEffect extends BaseView
{
  private Image[] frames=new Image[12];
  private byte frameIndex;
  private byte tickCounter;
  private boolean finished;

  public MissEffect()
  {
    for (int i = 0; i < this.frames.length; i++)
      this.frames[i] = loadBitmap("mislight" + (i + 1) + ".png", 40);
    // Bounds use the first frame's size, assuming all frames are the same size.
    setBounds(this.anchorX, this.anchorY, this.frames[0].getWidth(), this.frames[0].getHeight(), this.align);
  }

  @Override
  public void paint(Graphics g)
  {
    g.drawImage(this.frames[this.frameIndex], getDrawX(), getBottom(), 33);
    advance();
  }

  public void advance() {
    // tickCounter alternates 0 and 1, so only every other call moves the frame.
    if (this.tickCounter < 1) {
      this.tickCounter = ((byte)(this.tickCounter + 1));
    }
    else {
      this.tickCounter = 0;

      if (this.frameIndex < this.frames.length - 1) {
        this.frameIndex = ((byte)(this.frameIndex + 1));
      }
      else if (this.frameIndex >= this.frames.length - 1)
        this.finished = true;
    }
  }

  public boolean isFinished()
  {
    return this.finished;
  }
}
