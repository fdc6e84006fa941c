package scene.group;

import ad.follow.FollowController;
import app.entity.Creature;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import engine.Scene;
import java.util.Vector;
import platform.ui.graphics.Graphics;

/**
 * Lets the player pick one of several creatures standing under the finger: one row per name.
 * Picking a row makes it the follow target and plans the path to it; a tap outside closes.
 */
public class GroupMoveScreen extends Scene {
    private static final int ROW_HEIGHT = 36;
    private static final int WIDTH = 240;
    private final Vector creatures;
    private final FollowController screen;

    public GroupMoveScreen(Vector creatures, FollowController screen) {
        this.creatures = creatures;
        this.screen = screen;
    }

    private int getLeft() {
        return (GameCanvas.screenWidth - WIDTH) >> 1;
    }

    private int getTop() {
        return (GameCanvas.screenHeight - ROW_HEIGHT * this.creatures.size()) >> 1;
    }

    public void paint(Graphics g) {
        int left = this.getLeft();
        int top = this.getTop();
        g.setARGBColor(0xC0000000);
        g.fillRect(left, top, WIDTH, ROW_HEIGHT * this.creatures.size());
        g.setColor(0xC8A050);
        for (int i = 0; i < this.creatures.size(); i++) {
            Creature creature = (Creature)this.creatures.elementAt(i);
            int y = top + i * ROW_HEIGHT;
            g.drawRect(left, y, WIDTH, ROW_HEIGHT);
            TextUtil.drawOutlinedText(g, GameUtil.FONT_20, creature.title, left + (WIDTH >> 1), y + 6, 17, 0xFFFFFF, 0);
        }
    }

    /**
     * Lifting the finger on a row picks that creature.
     */
    public void onPress(int x, int y) {
        int index = (y - this.getTop()) / ROW_HEIGHT;
        GameMain.switchScene(null);
        if (x >= this.getLeft() && x < this.getLeft() + WIDTH && y >= this.getTop() && index < this.creatures.size()) {
            this.screen.setTargetPlayer((Creature)this.creatures.elementAt(index));
            this.screen.replanPath();
        }
    }
}
