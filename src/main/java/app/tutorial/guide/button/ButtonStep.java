package app.tutorial.guide.button;

import app.quest.QuestDialog;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.HintStep;
import app.tutorial.step.StepSequence;

/**
 * Quest guide, first quest done: spotlights the complete button of the quest dialog.
 */
public class ButtonStep extends StepSequence {

    public ButtonStep(QuestDialog dialog) {
        addStep(new HintStep(this, "任务目标已经达成，点击“完成”按钮领取奖励。", dialog.completeButton, dialog));
    }

    @Override
    protected void onFinished() {
        TutorialRunner.close(this);
    }
}
