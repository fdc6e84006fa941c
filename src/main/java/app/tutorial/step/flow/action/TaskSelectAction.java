/*
 * Spotlights the given task item with no scene underneath: the press is dropped, and the release
 * opens the item's task scene.
 */
package app.tutorial.step.flow.action;

import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.HintStep;
import app.tutorial.step.StepSequence;
import game.task.TaskItem;
import game.task.TaskPanel;

/**
 * Quest guide, task list: spotlights the accepted quest; tapping it opens the quest.
 */
public class TaskSelectAction extends StepSequence {

    public TaskSelectAction(TaskPanel panel, final TaskItem item) {
        // The scene below is null here, so both overrides replace the default forwarding to that
        // scene.
        addStep(new HintStep(this, "已接受的任务会显示在任务列表中，点击任务查看详情。", item, null) {
            @Override
            protected void pressTarget(int x, int y) {
            }

            @Override
            protected void releaseTarget(int x, int y) {
                item.openTaskScene();
            }
        });
    }

    @Override
    protected void onFinished() {
        TutorialRunner.close(this);
    }
}
