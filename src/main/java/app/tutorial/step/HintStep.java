package app.tutorial.step;

import app.tutorial.TutorialHint;
import app.ui.layout.BaseView;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

/**
 * Tutorial step that spotlights one view of the scene below. A press and a release on the view
 * reach that scene; the release also ends the step.
 */
public class HintStep implements TutorialStep {

    private StepSequence owner;
    private String text;
    private BaseView target;
    private Scene under;
    private TutorialHint hint;
    private boolean done;

    public HintStep(StepSequence owner, String text, BaseView target, Scene under) {
        this.owner = owner;
        this.text = text;
        this.target = target;
        this.under = under;
    }

    private boolean onTarget(int x, int y) {
        return this.target.containsTouch(x, y) && this.hint.containsTouch(x, y);
    }

    /** A press on the target goes to the scene below (scenes take a press as onDrag). */
    protected void pressTarget(int x, int y) {
        this.under.onDrag(x, y);
    }

    /** A release on the target goes to the scene below (scenes take a release as onPress). */
    protected void releaseTarget(int x, int y) {
        this.under.onPress(x, y);
    }

    @Override
    public void start() {
        if (this.target != null) {
            this.hint = new TutorialHint(this.text,
                    this.target.getX(), this.target.getTop(), this.target.getSpan(), this.target.getY(),
                    GameCanvas.screenWidth, GameCanvas.screenHeight);
            this.done = true;
        } else {
            // Nothing to point at: the step ends, which closes the guide scene.
            this.owner.removeStep(this);
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        if (this.hint != null) {
            if (onTarget(x, y)) {
                pressTarget(x, y);
            }
            this.hint.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        if (this.hint != null) {
            this.hint.paint(g);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (this.hint != null) {
            if (onTarget(x, y)) {
                // Removed first: ending the step closes the guide scene above the one that acts.
                this.owner.removeStep(this);
                releaseTarget(x, y);
            }
            this.hint.handleRelease(x, y);
        }
    }

    @Override
    public boolean isDone() {
        return this.done;
    }

    @Override
    public void stop() {
        if (this.hint != null) {
            this.hint.releaseResources();
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
    }
}
