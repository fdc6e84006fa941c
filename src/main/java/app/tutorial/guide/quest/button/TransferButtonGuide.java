/*
 * Spotlights the panel's summary view in one hint step; a release there reaches the panel and ends
 * the step, and onFinished then closes this guide.
 */
package app.tutorial.guide.quest.button;

import app.quest.TransferPanel;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.HintStep;
import app.tutorial.step.StepSequence;

/**
 * Quest guide, quest menu: spotlights the transfer button.
 */
public class TransferButtonGuide extends StepSequence {

    public TransferButtonGuide(TransferPanel panel) {
        addStep(new HintStep(this, "点击“传送”按钮，可以直接传送到任务目标的身边。", panel.summary, panel));
    }

    @Override
    protected void onFinished() {
        TutorialRunner.close(this);
    }
}
