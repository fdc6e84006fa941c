package app.tutorial.step.stage.fight;

import app.game3.GameScreen;
import app.tutorial.step.NoticeStep;
import app.tutorial.step.StepSequence;
import app.tutorial.step.stage.StageStep;

/**
 * Field stage: shown when the player walks into the first hunting ground.
 */
public class FightStep extends StepSequence {

    public GameScreen scene;

    public FightStep(GameScreen scene) {
        this.scene = scene;
        addStep(new NoticeStep(this, "这里有怪物出没，在野外行走时会遇到怪物，战胜它们可以获得经验和道具。"));
    }

    @Override
    protected void onFinished() {
        StageStep.close(this);
    }
}
