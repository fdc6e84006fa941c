package app.net.path;

import app.game2.GameMain;
import game.battle.skill.SkillButtonStateHandler;
import java.util.Vector;

public class PathTaskQueue {
    private Vector tasks = new Vector();

    public void enqueue() {
        GameMain.switchScene(new PathTask(this.tasks));
    }

    /**
     * Calls reset on every queued task, newest first, then empties the queue so a task runs once.
     */
    public void runAll() {
        if (!this.tasks.isEmpty()) {
            for (int i = this.tasks.size() - 1; i >= 0; i--) {
                ((SkillButtonStateHandler) this.tasks.elementAt(i)).reset();
            }
            this.tasks.removeAllElements();
        }
    }
}
