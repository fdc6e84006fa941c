package app.tutorial.flow.inspect;

import app.tutorial.flow.FlowStack;
import app.tutorial.step.StepSequence;
import app.ui.equip.EquipScreen;

/**
 * Tutorial inspect flow for item details.
 * Guides player to tap a beginner's clothing (新手衣服) in the equipment grid.
 */
public class InspectFlow extends StepSequence {

    public EquipScreen panel;

    /**
     * Holds a single step, so finishing that step finishes the flow.
     */
    public InspectFlow(EquipScreen panel) {
        this.panel = panel;
        addStep(new InspectStep(this));
    }

    @Override
    protected void onFinished() {
        FlowStack.close(this);
    }
}
