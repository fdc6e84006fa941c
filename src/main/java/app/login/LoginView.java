/*
 * Contract for a login view: painting, per-frame update, touch down and up, a numeric state, a
 * position, a listener that is another LoginView, and disposal.
 */
package app.login;

import platform.ui.graphics.Graphics;

public interface LoginView {

  void paint(Graphics g);

  void update();

  void setState(int state);

  int getState();

  void setListener(LoginView loginSelect);

  void onTouchDown(int x, int y);

  void onTouchUp(int x, int y);

  void setPosition(int x, int y);

  int getPosition();

  void dispose();
}
