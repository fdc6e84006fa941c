/*
 * Contract for HUD decorations that are drawn each frame relative to a BattleUnit's screen
 * position.
 */
package app.battle.hud;

import game2.BattleUnit;
import platform.ui.graphics.Graphics;

public interface Widget {
    void update();

    void render(Graphics graphics, BattleUnit unit);

    boolean isDone();
}
