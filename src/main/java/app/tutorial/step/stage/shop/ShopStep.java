/*
 * Shows one notice card; when it is dismissed, onFinished closes it through StageStep and then
 * advances the settings with stage 3.
 */
package app.tutorial.step.stage.shop;

import app.game3.GameScreen;
import app.tutorial.GameSettings;
import app.tutorial.step.NoticeStep;
import app.tutorial.step.StepSequence;
import app.tutorial.step.stage.StageStep;

/**
 * Field stage, last scene of the tutorial: closing it ends stage 3.
 */
public class ShopStep extends StepSequence {

    public GameScreen scene;

    public ShopStep(GameScreen scene) {
        this.scene = scene;
        addStep(new NoticeStep(this, "战斗中消耗的药水可以在商店购买，点击城里的商人即可进入商店。新手指引到此结束，祝你旅途愉快！"));
    }

    @Override
    protected void onFinished() {
        StageStep.close(this);
        GameSettings.advance((byte) 3);
    }
}
