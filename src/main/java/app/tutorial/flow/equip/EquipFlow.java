package app.tutorial.flow.equip;

import app.tutorial.flow.FlowStack;
import app.tutorial.step.StepSequence;
import app.ui.equip.GamePanel;

/**
 * Tutorial flow that guides the player to the equip button
 * of the GamePanel.
 */
public class EquipFlow extends StepSequence {

    public GamePanel panel;

    /**
     * Holds a single step, so finishing that step finishes the flow.
     */
    public EquipFlow(GamePanel panel) {
        this.panel = panel;
        addStep(new EquipStep(this));
    }

    @Override
    protected void onFinished() {
        FlowStack.close(this);
    }
}
