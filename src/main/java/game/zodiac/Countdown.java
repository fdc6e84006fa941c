/*
 * Counts a value down from the screen width to zero, one eased step per tick, reporting each
 * step's change to a login view and removing that view from the scene once zero is reached.
 */
package game.zodiac;

import app.ui.shop.TextUtil;
import engine.GameCanvas;
import game.ui.GameClient;
import app.login.LoginView;

public class Countdown {
  private GameClient scene;
  private LoginView callback;
  private int remaining;

  public Countdown(GameClient scene, LoginView callback) {
    this.scene = scene;
    this.callback = callback;
    this.remaining = GameCanvas.screenWidth;
  }

  public void tick() {
    int next = TextUtil.easeTowardsBy(0, remaining, 2);
    if (callback != null) {
      callback.setState(next - remaining);
    }
    remaining = next;
    if (remaining == 0) {
      scene.removeView(callback);
    }
  }

  public void setRemaining(int val) {
    this.remaining = val;
  }
}
