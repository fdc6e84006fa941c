/*
 * An effect played by EffectQueue: paint draws it and update advances it by one frame.
 */
package app.battle.overlay;

import platform.ui.graphics.Graphics;

public interface Effect {
     void paint(Graphics g);
     void update();
}
