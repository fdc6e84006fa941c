/*
 * Shared helpers: a bounded random integer, inclusive point and rectangle tests, and a guard that
 * starts an intro scene only while the static field is empty, which IntroScene clears on exit.
 */
package game.zodiac;

import engine.SceneManager;
import java.util.Random;

public class GameUtils {
  private static Random random = new Random();
  public static IntroScene introScene;

  public static final int randomBetween(int min, int max) {
    int range = 0;
    if (max > min) {
      // For (0, 100) this is the absolute value of nextInt % 101, so 0..100; when max <= min the
      // result is just min.
      range = Math.abs(random.nextInt() % (max - min + 1));
    }
    return range + min;
  }

  public static void showIntro(String badge) {
    if (introScene == null) {
      introScene = new IntroScene(badge);
      introScene.setCloseReady(true);
      SceneManager.switchScene(introScene);
    }
  }

  public static boolean containsPoint(int x, int y, int x1, int y1, int x2, int y2) {
    return x <= x2 && x >= x1 && y <= y2 && y >= y1;
  }

  public static boolean rectsOverlap(int ax1, int ay1, int ax2, int ay2, int bx1, int by1, int bx2, int by2) {
    return ax1 <= bx2 && ax2 >= bx1 && ay1 <= by2 && ay2 >= by1;
  }
}
