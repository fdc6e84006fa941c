/*
 * Scene for setting targeting rules at a given level. The constructor starts a
 * TacticalWordsRequest and a JobListLoader, and applyTarget and applyRule pass their loaded data
 * on to the TargetWindow. A loading animation is painted over the window until both loads report
 * done. checkDone, run after each paint, then drops the animation.
 */
package app.activity.reward;

import app.loading.LoadingAnimation;
import app.data3.SkillRepository;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import engine.GameCanvas;
import engine.Scene;

public class TargetSelectScreen extends Scene {
    int level;
    TargetWindow window;
    private LoadingAnimation effect;
    SkillRepository selectedTargets;
    private TacticalWordsRequest pendingTarget;
    private JobListLoader rule;

    public TargetSelectScreen(int level) {
        this.level = level;
        this.window = new TargetWindow(this);
        this.effect = new LoadingAnimation();

        this.selectedTargets = new SkillRepository();
        this.pendingTarget = new TacticalWordsRequest(this, level);
        this.rule = new JobListLoader(this, level);
    }

    /**
     * Maps a rule code to its description text. Codes 1 to 10 each have one, and any other code,
     * such as 0 or 11, returns the empty string; for example, 6 gives the random-target text.
     */
    String describeRule(int i) {
        String desc = "";
        switch (i) {
            case 1: {
                desc = "选择玩家选取的目标";
            }
            break;
            case 2: {
                desc = "选择生命值最高的目标";
            }
            break;
            case 3: {
                desc = "选择生命值最低的目标";
            }
            break;
            case 4: {
                desc = "选择法力值最高的目标";
            }
            break;
            case 5: {
                desc = "选择法力值最低的目标";
            }
            break;
            case 6: {
                desc = "随机选择目标";
            }
            break;
            case 7: {
                desc = "选择法师职业的目标";
            }
            break;
            case 8: {
                desc = "选择牧师职业的目标";
            }
            break;
            case 9: {
                desc = "选择战士职业的目标";
            }
            break;
            case 10: {
                desc = "选择术士职业的目标";
            }
            break;
        }
        return desc;
    }

    void applyTarget(TacticalWordsRequest request) {
        window.showTarget(request);
    }

    void applyRule(JobListLoader loader) {
        window.showLists(loader.jobs, loader.ids);
    }

    /**
     * The animation is cleared only once pendingTarget.ready and rule.loaded are both true.
     * Nothing here recreates it, so after that the check does no work.
     */
    private void checkDone() {
        if (effect != null) {
            if (pendingTarget != null && pendingTarget.ready && rule != null && rule.loaded) {
                effect = null;
            }
        }
    }

    final void dispose() {
        GameMain.removeScene(this);
    }

    /**
     * Drag events go to the window's handlePress, press events to handleRelease and release events
     * to handleDrag, the same mapping TradePanel uses.
     */
    @Override
    public void onDrag(int x, int y) {
        if (window.contains(x, y)) {
            window.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        // Shifting right by one halves each screen size, so on a 480 by 800 screen the window is
        // placed at 240, 400.
        window.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        window.paint(g);

        if (effect != null) {
            effect.paint(g);
        }

        checkDone();
    }

    @Override
    public void onPress(int x, int y) {
        window.handleRelease(x, y);
    }

    @Override
    public void onRelease(int x, int y) {
        window.handleDrag(x, y);
    }
}
