package app.tutorial.step.guide.steps;

import app.duel.DuelScreen;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.HintStep;
import app.tutorial.step.StepSequence;

/**
 * Quest guide, action menu over the NPC: spotlights its first button (talk).
 */
public class DuelStep extends StepSequence {

    public DuelStep(DuelScreen screen) {
        addStep(new HintStep(this, "点击“对话”按钮，与他交谈。", screen.actions.firstAction(), screen));
    }

    @Override
    protected void onFinished() {
        TutorialRunner.close(this);
    }
}
