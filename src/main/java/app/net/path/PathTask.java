/*
 * Scene with no behavior of its own: it appends itself to the given vector when built, removes
 * itself from GameMain on reset, and never reports active.
 */
package app.net.path;

import app.game2.GameMain;
import engine.Scene;
import game.battle.skill.SkillButtonStateHandler;
import java.util.Vector;

public class PathTask extends Scene implements SkillButtonStateHandler {
    public PathTask(Vector queue) {
        queue.addElement(this);
    }

    @Override
    public void reset() {
        GameMain.removeScene(this);
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
