/*
 * Spotlights the first page of the panel's transfer box in one hint step, and closes through
 * TutorialRunner when that step ends.
 */
package app.tutorial.guide.quest.target;

import app.quest.TransferPanel;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.HintStep;
import app.tutorial.step.StepSequence;
import app.ui.layout.BaseView;

/**
 * Quest guide, transfer box: spotlights the first destination.
 */
public class TransferTargetGuide extends StepSequence {

    public TransferTargetGuide(TransferPanel panel) {
        // An empty box gives a null target, which makes the step end as soon as it starts.
        BaseView first = panel.transferBox.pages.isEmpty() ? null : (BaseView) panel.transferBox.pages.firstElement();
        addStep(new HintStep(this, "选择要传送去的目标。", first, panel));
    }

    @Override
    protected void onFinished() {
        TutorialRunner.close(this);
    }
}
