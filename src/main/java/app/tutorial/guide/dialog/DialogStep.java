package app.tutorial.guide.dialog;

import app.quest.QuestDialog;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.HintStep;
import app.tutorial.step.StepSequence;

/**
 * Quest guide, first quest offered: spotlights the accept button of the quest dialog.
 */
public class DialogStep extends StepSequence {

    public DialogStep(QuestDialog dialog) {
        addStep(new HintStep(this, "这里是任务的内容和奖励，点击“接受”按钮接受任务。", dialog.acceptButton, dialog));
    }

    @Override
    protected void onFinished() {
        TutorialRunner.close(this);
    }
}
