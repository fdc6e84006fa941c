package game.sprite;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FrameAnimation
{
  private Image[] frames;
  private byte tick;
  private byte frameCount;
  private byte frameIndex;

  public void advance()
  {
    // The frame advances every third call and wraps to 0 after the last.
    if (this.tick++ % 3 == 0) {
      this.tick = 1;
      if (this.frameIndex < this.frameCount - 1) this.frameIndex = ((byte)(this.frameIndex + 1)); else
        this.frameIndex = 0;
    }
  }

  public void drawFrame(Graphics g, int x, int y, int anchor) {
    g.drawImage(this.frames[this.frameIndex], x, y, anchor);
  }
}
