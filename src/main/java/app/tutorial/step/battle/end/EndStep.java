package app.tutorial.step.battle.end;

import app.tutorial.GameSettings;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.NoticeStep;
import app.tutorial.step.StepSequence;

/**
 * Last scene of the quest guide: closing it ends stage 0 and starts stage 1.
 */
public class EndStep extends StepSequence {

    public EndStep() {
        addStep(new NoticeStep(this, "任务的接受、传送和完成你都已经掌握了，继续完成任务来提升自己吧！"));
    }

    @Override
    protected void onFinished() {
        TutorialRunner.close(this);
        GameSettings.advance((byte) 0);
    }
}
