package app.tutorial.step.flow.guide;

import app.entity.SceneController;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.NoticeStep;
import app.tutorial.step.StepSequence;

/**
 * Quest guide, field: shown when the quest's characters appear on the map after the transfer.
 */
public class TutorialStep extends StepSequence {

    public SceneController scene;

    public TutorialStep(SceneController scene) {
        this.scene = scene;
        addStep(new NoticeStep(this, "你已经来到任务目标身边，点击地图上的人物完成任务目标。"));
    }

    @Override
    protected void onFinished() {
        TutorialRunner.close(this);
    }
}
