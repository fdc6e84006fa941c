/*
 * Shows one ChoiceButton per unit in a scroller over a tiled backdrop, as a scene that closes with
 * GameMain.switchScene(null). While loading is non-null, touches are ignored and the loading
 * animation is painted instead. A press outside the backdrop closes the scene, and reset does the
 * same; choosing a button reports its id through the listener. The battle gets this scene as a
 * handler on construction, and hide removes it and releases the backdrop and scroller.
 */
package battle.overlay;

import app.layout.ItemScroller;
import app.game2.GameMain;
import app.loading.LoadingAnimation;
import game.net.BattleState;
import app.shop.select.TiledBackdrop;
import engine.GameCanvas;
import engine.Scene;
import game.battle.skill.SkillButtonStateHandler;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;

import java.util.Enumeration;
import java.util.Vector;

public class BattleOverlay extends Scene implements SkillButtonStateHandler
{
    private LoadingAnimation loading;
    private BattleState battle;
    private SelectionListener listener;
    private TiledBackdrop tiledBackdrop;
    private ItemScroller stageList;

    public BattleOverlay(Vector units, BattleState battle, SelectionListener listener) {
        this.battle = battle;
        this.listener = listener;
        this.battle.addHandler(this);
        this.tiledBackdrop = new TiledBackdrop();
        // Starts off-screen to the right at half screen height; paint recentres it on the backdrop
        // every frame.
        this.stageList = new ItemScroller(120, GameCanvas.screenHeight>>1);
        this.stageList.setPosition(GameCanvas.screenWidth, GameCanvas.screenHeight>>1, 6);
        this.addEntries(units);
    }

    private void addEntries(Vector units) {
        Enumeration unitEnum = units.elements();

        while(unitEnum.hasMoreElements()) {
            BattleUnit unit = (BattleUnit)unitEnum.nextElement();
            stageList.addItem(new ChoiceButton(unit, GameCanvas.screenWidth, GameCanvas.screenHeight>>1, 6, listener));
        }

        // Laid out once, after all buttons are added.
        stageList.layout();
    }

    @Override
    public void update() {
        // Advances the scroller's motion each frame.
        stageList.scrollStep();
    }

    @Override
    public void onDrag(int x, int y) {
        if (this.loading == null) {
            this.stageList.handleDrag(x, y);
        }

    }

    @Override
    public void paint(Graphics g) {
        if (this.loading != null) {
            this.loading.paint(g);
        } else {
            // Recentred every frame, and the list is then placed at the backdrop's draw position.
            this.tiledBackdrop.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
            this.tiledBackdrop.paint(g);
            this.stageList.setPosition(this.tiledBackdrop.getDrawX(), this.tiledBackdrop.getDrawY(), 3);
            this.stageList.paint(g);
        }

    }

    @Override
    public void show() {
    }

    @Override
    public void onPress(int x, int y) {
        if (this.loading == null) {
            // A press outside the backdrop dismisses the overlay without a choice.
            if (this.tiledBackdrop.contains(x, y)) {
                this.stageList.handlePress(x, y);
            } else {
                GameMain.switchScene((Scene)null);
            }
        }

    }

    @Override
    public void onRelease(int x, int y) {
        // Releases outside the backdrop are dropped, so the scroller never sees them.
        if (this.loading == null && this.tiledBackdrop.contains(x, y)) {
            this.stageList.handleRelease(x, y);
        }

    }

    @Override
    public void reset() {
        GameMain.switchScene((Scene)null);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void hide() {
        this.tiledBackdrop.releaseResources();
        this.stageList.releaseResources();
        this.battle.removeHandler(this);
    }
}
