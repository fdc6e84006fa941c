/*
 * Runs a path search toward a fixed cell on a background thread while a centred message dialog
 * that a click does not dismiss is shown. The searching flag stops a second startSearch from
 * starting another thread until SearchThread clears it. The MoveHandler callbacks do nothing.
 */
package ad.follow;

import app.entity.Troop;
import app.game2.GameMain;
import engine.GameCanvas;

/**
 * 寻路移动器
 */
public class PathSearcher implements MoveHandler {
    private FollowController screen;
    private short targetY;
    private short targetX;
    boolean searching;

    public PathSearcher(Troop map, FollowController screen, int y, int x) {
        this.targetX = (short) x;
        this.targetY = (short) y;
        this.screen = screen;
    }

    final void runSearch() {
        // targetY is passed before targetX, matching how the constructor stored its y and x
        // arguments.
        this.screen.setTargetPosition(this.targetY, this.targetX);
        this.screen.planPath();
    }

    public void startSearch() {
        if (!this.searching) {
            this.searching = true;
            MessageDialog dialog = new MessageDialog("搜索路径中...", GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 200, 80, 3);
            dialog.setDismissOnClick(false);
            GameMain.switchScene(dialog);
            new SearchThread(this).start();
        }
    }

    @Override
    public void setDirection(byte dir) {
    }

    @Override
    public void onPress(int x, int y) {
    }

    @Override
    public void onDrag(int x, int y) {
    }

    @Override
    public void tick() {
    }
}
