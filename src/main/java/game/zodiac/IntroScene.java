/*
 * Slides a framed title in from beyond the right edge to the screen centre, holds it, then slides
 * it off to the left and removes itself from the scene manager. update advances a phase byte from
 * 0 to 2, and the hold phase ends only after setCloseReady(true) and more than 800 ms since
 * arrival. On removal it clears GameUtils.introScene so that showIntro can create a new one.
 */
package game.zodiac;

import app.ui.shop.TextUtil;
import engine.GameCanvas;
import engine.Scene;
import engine.SceneManager;
import platform.ui.graphics.Graphics;

public class IntroScene extends Scene {
  private byte phase;

  private FrameLabel label;
  private long startTime;
  private boolean closeReady;

  public IntroScene(String title) {
    label = new FrameLabel(title);
    // Starts half the label span beyond the screen width.
    label.setAnchorX(GameCanvas.screenWidth + (label.getSpan() >> 1));
    label.setAnchorY((GameCanvas.screenHeight >> 1) - (label.getY() >> 1));
  }

  @Override
  public void update() {
    int baseX;

    // slide in to the centre, wait, then slide out to the left
    switch (phase) {
      case 0: {
        baseX = GameCanvas.screenWidth >> 1;
        label.setX(TextUtil.stepTowards(baseX, label.getAnchorX(), 320));
        // The phase changes only on an exact match, so this relies on stepTowards reaching its
        // target exactly.
        if (label.getAnchorX() == GameCanvas.screenWidth >> 1) {
          phase = 1;
          // Timestamp for the 800 ms hold in phase 1.
          startTime = System.currentTimeMillis();
        }
        break;
      }
      case 1: {
        if (closeReady && System.currentTimeMillis() - startTime > 800L) {
          phase = 2;
        }
        break;
      }
      case 2: {
        baseX = -label.getSpan();
        label.setX(TextUtil.stepTowards(baseX, label.getAnchorX(), 320));
        if (label.getAnchorX() == -label.getSpan()) {
          GameUtils.introScene = null;
          SceneManager.removeScene(this);
        }
      }
    }
  }

  @Override
  public void paint(Graphics g) {
    label.paint(g);
  }

  public void setCloseReady(boolean val) {
    this.closeReady = val;
  }
}
