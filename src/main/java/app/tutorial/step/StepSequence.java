/*
 * Scene that queues tutorial steps and drives only the first one. It starts that step lazily on
 * paint, paints it, and sends pointer callbacks to it. It calls onFinished once removeStep leaves
 * the queue empty.
 */
package app.tutorial.step;

import java.util.Vector;

import engine.Scene;
import platform.ui.graphics.Graphics;

/**
 * A sequence of tutorial steps.
 * Only the first step in the queue is active at a time;
 * pointer events are forwarded to it.
 */
public abstract class StepSequence extends Scene {

    private Vector steps = new Vector();

    @Override
    public void onDrag(int x, int y) {
        // Scene callbacks map onto other step methods: onDrag goes to pointerPressed, onPress to
        // pointerReleased, and onRelease to pointerDragged.
        if (!this.steps.isEmpty()) {
            ((TutorialStep) this.steps.firstElement())
                    .pointerPressed(x, y);
        }
    }

    public void addStep(TutorialStep step) {
        this.steps.addElement(step);
    }

    @Override
    public void paint(Graphics g) {
        if (!this.steps.isEmpty()) {
            TutorialStep step = (TutorialStep) this.steps.firstElement();
            // start is called on each paint while the step reports not done, so a step that never
            // sets done in start is restarted every frame.
            if (!step.isDone()) {
                step.start();
            }
            step.paint(g);
        }
    }

    @Override
    public void onPress(int x, int y) {
        if (!this.steps.isEmpty()) {
            ((TutorialStep) this.steps.firstElement())
                    .pointerReleased(x, y);
        }
    }

    public void removeStep(TutorialStep step) {
        this.steps.remove(step);
        if (step != null) {
            step.stop();
        }
        // onFinished fires on every removal that leaves the queue empty, including repeated ones.
        if (this.steps.isEmpty()) {
            onFinished();
        }
    }

    @Override
    public void onRelease(int x, int y) {
        if (!this.steps.isEmpty()) {
            ((TutorialStep) this.steps.firstElement())
                    .pointerDragged(x, y);
        }
    }

    protected abstract void onFinished();
}
