package app.tutorial;

import app.game2.GameMain;
import app.tutorial.step.NoticeStep;
import app.tutorial.step.StepSequence;
import engine.Scene;

/**
 * Welcome card shown once per session when a new role enters the field; the guide follows it.
 */
public class TutorialScene extends StepSequence {

    public TutorialScene() {
        addStep(new NoticeStep(this, "欢迎来到游戏世界！新手指引将带你熟悉基本操作，"
                + "点击指引右上角的按钮可以随时退出指引。"));
    }

    @Override
    protected void onFinished() {
        GameMain.switchScene((Scene) null);
    }
}
