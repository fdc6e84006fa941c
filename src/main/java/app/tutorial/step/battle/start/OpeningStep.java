package app.tutorial.step.battle.start;

import app.game3.GameScreen;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.NoticeStep;
import app.tutorial.step.StepSequence;

/**
 * First scene of the quest guide (stage 0): tells the player to talk to the NPC nearby.
 */
public class OpeningStep extends StepSequence {

    public GameScreen scene;

    public OpeningStep(GameScreen scene) {
        this.scene = scene;
        addStep(new NoticeStep(this, "点击地图上的人物，可以与他交谈。先去找附近的人物对话吧。"));
    }

    @Override
    protected void onFinished() {
        TutorialRunner.close(this);
    }
}
