package app.tutorial.step;

import platform.ui.graphics.Graphics;

/**
 * Interface for a single tutorial step.
 * Each step guides the player through a specific part of the UI.
 */
public interface TutorialStep {

    void start();

    void pointerPressed(int x, int y);

    void paint(Graphics g);

    void pointerReleased(int x, int y);

    /**
     * True once start() has finished its setup. Until then StepSequence calls start() on every
     * paint.
     */
    boolean isDone();

    void stop();

    void pointerDragged(int x, int y);
}
