package app.tutorial.step.flow.handler;

import app.game3.GameScreen;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.NoticeStep;
import app.tutorial.step.StepSequence;

/**
 * Quest guide, field: shown after the quest target's talk has ended; sends the player back to the
 * quest giver.
 */
public class StepHandler extends StepSequence {

    public GameScreen scene;

    public StepHandler(GameScreen scene) {
        this.scene = scene;
        addStep(new NoticeStep(this, "任务目标已经完成，回去找发布任务的人物交付任务吧。"));
    }

    @Override
    protected void onFinished() {
        TutorialRunner.close(this);
    }
}
