/*
 * One-step tutorial that highlights the team panel's leader slot. A press inside both that slot
 * and the hint's hole ends the flow and opens a new GamePanel. start runs once, from the
 * sequence's first paint. Releases reach only the hint, for its exit button.
 */
package app.tutorial.flow.intro;

import app.game2.GameMain;
import engine.GameCanvas;
import app.tutorial.TutorialHint;
import app.tutorial.step.TutorialStep;
import app.ui.equip.GamePanel;
import app.ui.layout.BaseView;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

/**
 * Tutorial step: guides the player to click the character portrait,
 * which opens the GamePanel.
 */
public class IntroStep implements TutorialStep {

    private BaseView target;
    private TutorialHint hint;
    private boolean done;
    private IntroFlow flow;

    public IntroStep(IntroFlow flow) {
        this.flow = flow;
    }

    @Override
    public void start() {
        // Point at the character portrait
        this.target = this.flow.scene.sidePanel.teamPanel.getLeaderSlot();
        int hX = this.target.getX();
        int hY = this.target.getTop();
        int hW = this.target.getSpan();
        int hH = this.target.getY();
        this.hint = new TutorialHint(
                "点击左上方人物头像，进入人物属性界面。",
                hX, hY, hW, hH, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Setting done keeps StepSequence.paint from calling start again and rebuilding the hint.
        this.done = true;
    }

    @Override
    public void pointerPressed(int x, int y) {
        if (this.target != null
                && this.target.containsTouch(x, y)
                && this.hint != null
                && this.hint.containsTouch(x, y)) {
            // The step is removed first. Removing the last step closes the flow, which clears the
            // scene, so the GamePanel set below stays on screen.
            this.flow.removeStep(this);
            SoundEffects.playSound((byte) 4, 1);
            GameMain.switchScene(new GamePanel());
        }
        if (this.hint != null) {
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
            // The press has already acted on the portrait, so only the exit button needs the
            // release.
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
