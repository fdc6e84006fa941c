package app.tutorial.guide.flow.advance;

import app.tutorial.GameSettings;
import app.tutorial.flow.FlowStack;
import app.tutorial.step.NoticeStep;
import app.tutorial.step.StepSequence;
import app.ui.equip.EquipScreen;

/**
 * Last equipment flow: closing it ends the equipment stage and starts the field stage.
 */
public class AdvanceFlow extends StepSequence {

    public EquipScreen panel;

    public AdvanceFlow(EquipScreen panel) {
        this.panel = panel;
        addStep(new NoticeStep(this, "等级提升后可以穿戴更好的装备，记得经常来装备界面看看哦！"));
    }

    @Override
    protected void onFinished() {
        FlowStack.close(this);
        GameSettings.advance((byte) 2);
    }
}
