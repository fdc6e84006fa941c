package app.tutorial.flow.intro;

import app.game3.GameScreen;
import app.tutorial.flow.FlowStack;
import app.tutorial.step.StepSequence;

/**
 * Tutorial introduction flow.
 * Guides the player to open the character panel (GamePanel).
 */
public class IntroFlow extends StepSequence {

    public GameScreen scene;

    /**
     * Holds a single step, so finishing that step finishes the flow.
     */
    public IntroFlow(GameScreen scene) {
        this.scene = scene;
        addStep(new IntroStep(this));
    }

    @Override
    protected void onFinished() {
        FlowStack.close(this);
    }
}
