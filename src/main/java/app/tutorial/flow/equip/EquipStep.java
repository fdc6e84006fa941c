/*
 * One-step tutorial that highlights the second tab of the panel's tab bar and passes touches
 * inside it to the panel. start runs once, on the sequence's first paint, because it sets done. A
 * release inside the tab ends the flow and then forwards the release to the panel.
 */
package app.tutorial.flow.equip;

import engine.GameCanvas;
import app.tutorial.TutorialHint;
import app.tutorial.step.TutorialStep;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * Tutorial step: Guide player to open the equipment view
 * by clicking the "装备" (equip) button.
 */
public class EquipStep implements TutorialStep {

    private EquipFlow flow;
    private BaseView target;
    private TutorialHint hint;
    private boolean done;

    public EquipStep(EquipFlow flow) {
        this.flow = flow;
    }

    @Override
    public void start() {
        // Point at the equip button (index 1)
        this.target = this.flow.panel.overlay.tabBar.tabs[1];
        int hX = this.target.getX();
        int hY = this.target.getTop();
        int hW = this.target.getSpan();
        int hH = this.target.getY();
        this.hint = new TutorialHint(
                "点击“装备”按钮，进入人物装备界面。"
                        + "装备界面的功能是装备或卸载道具，"
                        + "装备了道具之后能够大幅提升玩家自身的属性，"
                        + "是游戏中非常重要的一环。",
                hX, hY, hW, hH, GameCanvas.screenWidth, GameCanvas.screenHeight);
        this.done = true;
    }

    @Override
    public void pointerPressed(int x, int y) {
        // A touch counts only if it is inside both the tab and the hint's hole. The press reaches
        // the panel through the panel's onDrag method.
        if (this.target != null
                && this.target.containsTouch(x, y)
                && this.hint != null
                && this.hint.containsTouch(x, y)) {
            this.flow.panel.onDrag(x, y);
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
        if (this.target != null
                && this.target.containsTouch(x, y)
                && this.hint != null
                && this.hint.containsTouch(x, y)) {
            // Removing the last step calls onFinished, which closes the flow and clears the scene.
            // The panel gets the release after that, so any screen it opens is not cleared.
            this.flow.removeStep(this);
            this.flow.panel.onPress(x, y);
        }
        // The hint always gets the release, so its exit button works outside the tab too.
        if (this.hint != null) {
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
