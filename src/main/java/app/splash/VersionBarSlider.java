/*
 * Owns a VersionBar placed 68 pixels above the screen bottom and forwards name, visibility and
 * painting to it. While state is 1, update moves the bar up 6 pixels per call, then snaps it to
 * screenHeight - bar.getY() and sets state to 2. state starts at 0.
 */
package app.splash;

import platform.ui.graphics.Graphics;
import engine.GameCanvas;

public class VersionBarSlider {
  private VersionBar bar;
  private byte state;

  public VersionBarSlider() {
    this.bar = new VersionBar(0, GameCanvas.screenHeight - 68);
  }

  public void update() {
    if (state == 1) {
      // For example, with a target of 68 and the bar at 80: 74 > 68 moves it to 74; then 68 is not
      // above 68, so it snaps to 68 and state becomes 2.
      if (bar.getPositionY() - 6 > GameCanvas.screenHeight - bar.getY()) {
        bar.setY(bar.getPositionY() - 6);
      } else {
        bar.setY(GameCanvas.screenHeight - bar.getY());
        state = 2;
      }
    }
  }

  public void setPlayerName(String playerName) {
    bar.setPlayerName(playerName);
  }

  public void setVisible(boolean visible) {
    bar.setVisible(visible);
  }

  public void paint(Graphics g) {
    bar.paint(g);
  }

  public void paintFallback(Graphics g) {
    bar.paintFallback(g);
  }
}
